package app.main.core.ui;

import android.content.Intent;
import android.view.View;

import com.taltazo.hand_keyuan.api.ProvinceGaodeDO;
import com.taltazo.hand_keyuan.ui.QuanguoActivity;
import com.taltazo.hand_keyuan.ui.QuanguoSelectCityActivity;

/** Region of the nationwide collection: opens the picker, whose choice comes back here. */
public class SelectCityListener implements View.OnClickListener {
    public final QuanguoActivity activity;

    public SelectCityListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        QuanguoSelectCityActivity.callback = new QuanguoSelectCityActivity.SelectionCallback() {
            @Override
            public void onSelected(ProvinceGaodeDO province, ProvinceGaodeDO.City city, ProvinceGaodeDO.County county) {
                activity.selectedProvince = province;
                activity.selectedCity = city;
                activity.selectedCounty = county;
                if (province == null) {
                    activity.selectCityView.setText(SearchListener.NATIONWIDE);
                    return;
                }
                StringBuilder label = new StringBuilder(province.name);
                if (city != null) {
                    label.append(" ").append(city.name);
                }
                if (county != null) {
                    label.append(" ").append(county.name);
                }
                activity.selectCityView.setText(label.toString());
            }
        };
        activity.startActivity(new Intent(activity, QuanguoSelectCityActivity.class));
    }
}
