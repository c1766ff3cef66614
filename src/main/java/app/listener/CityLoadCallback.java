/*
 * Takes the province and city list returned by the API and fills the mobile search screen's
 * province and city lists. It then builds a two-wheel options picker over that data and stores it
 * on the activity for later display. On failure, the server message is shown as a long toast and
 * the loading dialog is closed. On success, the dialog is closed before the lists are filled.
 */
package app.listener;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.CityAndMobileDO;
import com.taltazo.hand_keyuan.entity.ProvinceBean;
import com.taltazo.hand_keyuan.ui.MobileSearchNewActivity;

import app.lib.util.ToastUtil;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class CityLoadCallback implements Api.Callback<List<CityAndMobileDO>> {
    public final MobileSearchNewActivity activity;
    public CityLoadCallback(MobileSearchNewActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFial(int code, String msg) {
        ToastUtil.showLong(msg);
        activity.loadingDialog.dismiss();
    }
    @Override
    public void onSuccess(List<CityAndMobileDO> list) {
        activity.loadingDialog.dismiss();

        // The provinces, cities and cityNames lists each gain exactly one entry per province, in
        // the same order. The picker's selection indexes rely on that order. Entries are appended,
        // not cleared first.
        for(CityAndMobileDO item : list){
            // The numeric province code is kept as text, so a code of 11 becomes "11".
            ProvinceBean province = new ProvinceBean(String.valueOf(item.getProvince_code()), item.getProvince());
            activity.provinces.add(province);
            ArrayList<CityAndMobileDO.ListCityDTO> cities = new ArrayList<>();
            ArrayList<String> cityNames = new ArrayList<>();

            for(CityAndMobileDO.ListCityDTO ctemp : item.getListCity()){
                // A fresh DTO is made per city, and only the code and name are copied into it.
                CityAndMobileDO.ListCityDTO c = new CityAndMobileDO.ListCityDTO();
                c.setCity_code(ctemp.getCity_code());
                c.setCity(ctemp.getCity());
                cities.add(c);
                cityNames.add(ctemp.getCity());
            }
            activity.cities.add(cities);
            activity.cityNames.add(cityNames);
        }

        CityPickerSelectListener selectListener = new CityPickerSelectListener(activity);
        // The picker starts on the first province and first city. isRestoreItem makes the picker
        // return lower wheels to their first item when an upper wheel changes. isDialog false
        // keeps the picker out of dialog mode.
        PickerOptions options = new PickerOptions(PickerOptions.TYPE_PICKER_OPTIONS);
        options.context = activity;
        options.optionsSelectListener = selectListener;
        options.textContentTitle = "城市选择";
        options.option1 = 0;
        options.option2 = 0;
        options.isRestoreItem = true;
        options.isDialog = false;
        options.option3 = 0;
        options.optionsSelectChangeListener = new CityWheelChangeListener(activity);
        activity.cityPicker = new OptionsPickerView<>(options);

        // Passing null as the third list leaves a province–city picker with no third wheel. The
        // wheel labels come from the parallel provinces and cityNames lists.
        activity.cityPicker.setPicker(activity.provinces, activity.cityNames, null);
    }
}
