package app.main.core.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.TradeSearchActivity;

import app.lib.util.ToastUtil;

/** "选择城市": opens the province/city/county panel (or closes it when open). */
public class SelectCityClickListener implements View.OnClickListener {
    public final TradeSearchActivity activity;

    public SelectCityClickListener(TradeSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.cityFragmentShowing) {
            TradeSearchActivity.hideCityFragment(activity);
            return;
        }
        if (activity.provinceList == null) {
            ToastUtil.showToast("城市列表加载中，请稍候");
            return;
        }
        TradeSearchActivity.hideFilterFragment(activity);
        activity.cityFragment.setProvinces(activity.provinceList);
        FilterClickListener.showPanel(activity, activity.cityFragment, "TradeSelectCityFragment");
        activity.cityFragmentShowing = true;
    }
}
