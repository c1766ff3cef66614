package lib.client.app.ui;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.ProvinceGaodeDO;
import com.taltazo.hand_keyuan.ui.MapCitySelectActivity;

import java.util.List;

import app.lib.util.ToastUtil;

/** Province tree of the map region picker: fills the province column. */
public class CitySelectCallback implements Api.Callback<List<ProvinceGaodeDO>> {
    public final MapCitySelectActivity activity;

    public CitySelectCallback(MapCitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ProvinceGaodeDO> provinces) {
        activity.loadingDialog.dismiss();
        if (provinces != null) {
            activity.provinceAdapter.setDataList(provinces);
        }
    }

    @Override
    public void onFial(int errorCode, String errorMsg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(errorMsg);
    }
}
