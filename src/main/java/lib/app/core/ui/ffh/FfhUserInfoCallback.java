package lib.app.core.ui.ffh;

import app.lib.util.ToastUtil;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.FfhUserInfoDO;
import com.taltazo.hand_keyuan.ui.ffh.FfhPersonalActivity;

/** ffhUserInfo's reply: the account screen shows it. */
public class FfhUserInfoCallback implements Api.Callback<FfhUserInfoDO> {
    public final FfhPersonalActivity activity;

    public FfhUserInfoCallback(FfhPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FfhUserInfoDO userInfo) {
        activity.userInfo = userInfo;
        activity.refreshUserInfo();
    }

    @Override
    public void onFial(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}
