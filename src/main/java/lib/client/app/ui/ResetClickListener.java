package lib.client.app.ui;

import android.view.View;

import com.taltazo.hand_keyuan.api.ProvinceGaodeDO;
import com.taltazo.hand_keyuan.ui.MapCitySelectActivity;

/** Reset of the map region picker: no province, city or county chosen. */
public class ResetClickListener implements View.OnClickListener {
    public final MapCitySelectActivity activity;

    public ResetClickListener(MapCitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (ProvinceGaodeDO province : activity.provinceAdapter.dataList) {
            province.isSelect = false;
        }
        for (ProvinceGaodeDO.City city : activity.cityAdapter.dataList) {
            city.isSelect = false;
        }
        for (ProvinceGaodeDO.County county : activity.countyAdapter.dataList) {
            county.isSelect = false;
        }
        activity.selectedProvince = null;
        activity.selectedCity = null;
        activity.selectedCounty = null;
        activity.provinceAdapter.notifyDataSetChanged();
        activity.cityAdapter.clear();
        activity.countyAdapter.clear();
        activity.updateSelectedText();
    }
}
