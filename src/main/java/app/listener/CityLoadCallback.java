package app.listener;

import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.CityAndMobileDO;
import com.taltazo.hand_keyuan.entity.ProvinceBean;
import com.taltazo.hand_keyuan.ui.MobileSearchNewActivity;

import app.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the activity's province and city lists from the API result, then builds the city picker
 * from them.
 */
public class CityLoadCallback implements Api.Callback {
    public final MobileSearchNewActivity activity;
    public CityLoadCallback(MobileSearchNewActivity activity){
        this.activity = activity;
    }
    @Override
    public void onFial(int code, String msg) {
        ToastUtil.showLong(msg);
        // A failure leaves the picker unbuilt.
        activity.loadingDialog.dismiss();
    }
    @Override
    public void onSuccess(Object result) {
        //noinspection unchecked
        List<CityAndMobileDO> list = (List<CityAndMobileDO>)result;
        activity.loadingDialog.dismiss();

        // The provinces, cities and midCodes lists each gain exactly one entry per province, in
        // the same order. The picker's selection indexes rely on that order. Entries are appended,
        // not cleared first.
        for(CityAndMobileDO item : list){
            ProvinceBean province = new ProvinceBean(String.valueOf(item.getProvince_code()), item.getProvince());
            activity.provinces.add(province);
            ArrayList<CityAndMobileDO.ListCityDTO> cities = new ArrayList<>();
            ArrayList<String> cityNames = new ArrayList<>();

            for(CityAndMobileDO.ListCityDTO ctemp : item.getListCity()){
                // Copies only the city code and name.
                CityAndMobileDO.ListCityDTO c = new CityAndMobileDO.ListCityDTO();
                c.setCity_code(ctemp.getCity_code());
                c.setCity(ctemp.getCity());
                cities.add(c);
                cityNames.add(ctemp.getCity());
            }
            activity.cities.add(cities);
            activity.midCodes.add(cityNames);
        }

        CityPickerSelectListener selectListener = new CityPickerSelectListener(activity);
        a.f.a.c.a_2 options = new a.f.a.c.a_2(1);
        options.m = activity;
        options.a = selectListener;
        options.n = "城市选择";
        options.f = 0;
        options.g = 0;
        options.h = true;
        options.s = false;
        options.o = 0;
        options.e = new CityWheelChangeListener(activity);
        activity.cityPicker = new a.f.a.f.d_2<>(options);

        // These are the two lists filled above, in matching order.
        activity.cityPicker.i(activity.provinces, activity.midCodes, null);
    }
}
