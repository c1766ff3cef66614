/*
 * Applies a confirmed picker choice to the mobile search screen. It sets the city label text and
 * colour and records the chosen city name, city code and province code.
 */
package app.listener;

import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import com.taltazo.hand_keyuan.ui.MobileSearchNewActivity;

public class CityPickerSelectListener implements OnOptionsSelectListener {
    public final MobileSearchNewActivity activity;
    public CityPickerSelectListener(MobileSearchNewActivity activity){
        this.activity = activity;
    }
    @Override
    public void onOptionsSelect(int options1, int option2, int options3, View v) {
        // options1 indexes a province and option2 indexes a city within it. The label joins both
        // names with no separator, so "A" and "B" show as "AB".
        String result = activity.provinces.get(options1).getPickerViewText() + activity.cities.get(options1).get(option2).getCity();
        activity.cityView.setText(result);
        activity.cityView.setTextColor(Color.BLACK);
        activity.cityName = activity.cities.get(options1).get(option2).getCity();
        activity.cityCode = String.valueOf(activity.cities.get(options1).get(option2).getCity_code());
        activity.provinceCode = activity.provinces.get(options1).getProvince_code();
    }
}
