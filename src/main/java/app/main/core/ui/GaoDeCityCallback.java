package app.main.core.ui;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.ProvinceGaodeDO;
import com.taltazo.hand_keyuan.ui.QuanguoSelectCityActivity;

import java.util.List;

import app.lib.util.ToastUtil;

/** Province tree of the nationwide region picker: kept in cachedProvinces and shown. */
public class GaoDeCityCallback implements Api.Callback<List<ProvinceGaodeDO>> {
    public final QuanguoSelectCityActivity activity;

    public GaoDeCityCallback(QuanguoSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ProvinceGaodeDO> provinces) {
        activity.loadingDialog.dismiss();
        if (provinces != null) {
            QuanguoSelectCityActivity.cachedProvinces = provinces;
            activity.provinceAdapter.setDataList(provinces);
        }
    }

    @Override
    public void onFial(int errorCode, String errorMsg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(errorMsg);
    }
}
