package lib.client.app.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.MapCitySelectActivity;

import app.lib.util.ToastUtil;

/** Confirm of the map region picker: hands the chosen province/city/county to the opener. */
public class ConfirmClickListener implements View.OnClickListener {
    public final MapCitySelectActivity activity;

    public ConfirmClickListener(MapCitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedProvince == null) {
            ToastUtil.showToast("请选择地区");
            return;
        }
        if (MapCitySelectActivity.citySelectListener != null) {
            MapCitySelectActivity.citySelectListener.onCitySelected(activity.selectedProvince, activity.selectedCity, activity.selectedCounty);
        }
        activity.finish();
    }
}
