package app.main.core.ui;

import android.view.View;

import com.taltazo.hand_keyuan.api.ProvinceGaodeDO;
import com.taltazo.hand_keyuan.ui.QuanguoSelectCityActivity;

/** Reset of the nationwide region picker: no province, city or county chosen. */
public class ResetClickListener implements View.OnClickListener {
    public final QuanguoSelectCityActivity activity;

    public ResetClickListener(QuanguoSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (ProvinceGaodeDO province : activity.provinceAdapter.dataList) {
            province.isSelect = false;
            if (province.list == null) {
                continue;
            }
            for (ProvinceGaodeDO.City city : province.list) {
                city.isSelect = false;
                if (city.list == null) {
                    continue;
                }
                for (ProvinceGaodeDO.County county : city.list) {
                    county.isSelect = false;
                }
            }
        }
        QuanguoSelectCityActivity.selectedProvince = null;
        QuanguoSelectCityActivity.selectedCity = null;
        QuanguoSelectCityActivity.selectedCounty = null;
        activity.provinceAdapter.notifyDataSetChanged();
        activity.cityAdapter.clear();
        activity.countyAdapter.clear();
        activity.updateSelectedPath();
    }
}
