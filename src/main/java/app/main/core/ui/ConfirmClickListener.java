package app.main.core.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.QuanguoSelectCityActivity;

import app.lib.util.ToastUtil;

/** Confirm of the nationwide region picker: hands the chosen region to the opener. */
public class ConfirmClickListener implements View.OnClickListener {
    public final QuanguoSelectCityActivity activity;

    public ConfirmClickListener(QuanguoSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (QuanguoSelectCityActivity.selectedProvince == null) {
            ToastUtil.showToast("请选择地区，或选择全国");
            return;
        }
        if (QuanguoSelectCityActivity.callback != null) {
            QuanguoSelectCityActivity.callback.onSelected(QuanguoSelectCityActivity.selectedProvince,
                    QuanguoSelectCityActivity.selectedCity, QuanguoSelectCityActivity.selectedCounty);
        }
        activity.finish();
    }
}
