package app.main.core.ui;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.ProvinceDO;
import com.taltazo.hand_keyuan.ui.TradeSearchActivity;

import java.util.List;

import app.lib.util.ToastUtil;
import lib.core.common.loading.LoadingDialog;

/** Provinces (with their cities and counties) for the trade search's city panel. */
public class CityListCallback implements Api.Callback<List<ProvinceDO>> {
    public final TradeSearchActivity activity;
    public final LoadingDialog loadingDialog;

    public CityListCallback(TradeSearchActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onSuccess(List<ProvinceDO> provinces) {
        loadingDialog.dismiss();
        activity.provinceList = provinces;
    }

    @Override
    public void onFial(int errorCode, String errorMsg) {
        loadingDialog.dismiss();
        ToastUtil.showToast(errorMsg);
    }
}
