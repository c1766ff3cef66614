package core.feature.app.listener;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.FilterParamsDO;
import com.taltazo.hand_keyuan.ui.NewCompanySearchActivity;

import app.lib.util.ToastUtil;

/**
 * The filter options from the server: kept on the activity and handed to the region and
 * founding-date pickers.
 */
public class SearchParamCallback implements Api.Callback<FilterParamsDO> {
    public final NewCompanySearchActivity activity;

    public SearchParamCallback(NewCompanySearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(FilterParamsDO params) {
        activity.loadingDialog.dismiss();
        activity.filterParams = params;
        activity.selectCityFragment.setProvinces(params.citys);
        activity.openDateFragment.setDates(params.start_dates, params.end_dates);
    }

    @Override
    public void onFial(int errorCode, String errorMsg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(errorMsg);
    }
}
