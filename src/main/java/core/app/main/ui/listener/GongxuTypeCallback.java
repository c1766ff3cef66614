package core.app.main.ui.listener;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.GongxuTypeDO;
import com.taltazo.hand_keyuan.ui.fragment.GongxuFragment;

import java.util.List;

import app.lib.util.ToastUtil;

/**
 * Fills the 供需 type grid of GongxuFragment with the types the server sends.
 */
public class GongxuTypeCallback implements Api.Callback<List<GongxuTypeDO>> {
    private final GongxuFragment fragment;

    public GongxuTypeCallback(GongxuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<GongxuTypeDO> types) {
        if (types != null) {
            fragment.typeAdapter.setDataList(types);
        }
    }

    @Override
    public void onFial(int errorCode, String errorMsg) {
        ToastUtil.showLong(errorMsg);
    }
}
