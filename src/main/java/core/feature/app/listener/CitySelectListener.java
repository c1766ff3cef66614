package core.feature.app.listener;

import com.taltazo.hand_keyuan.api.CityDO;
import com.taltazo.hand_keyuan.api.CountyDO;
import com.taltazo.hand_keyuan.api.FilterParamJsonDO;
import com.taltazo.hand_keyuan.api.ProvinceDO;
import com.taltazo.hand_keyuan.ui.NewCompanySearchActivity;

import lib.core.common.data.cache.CacheStore;

/**
 * The region picker's result: puts the chosen province (city, county may be null) into the filter,
 * shows it as "P > C > X", remembers it under "provinceDO"/"cityDO"/"countyDO" (read on the next
 * start) and closes the drawer.
 */
public class CitySelectListener {
    public final NewCompanySearchActivity activity;

    public CitySelectListener(NewCompanySearchActivity activity) {
        this.activity = activity;
    }

    public void onCitySelected(ProvinceDO province, CityDO city, CountyDO county) {
        FilterParamJsonDO.City filterCity = new FilterParamJsonDO.City();
        filterCity.province = province.province;
        filterCity.province_code = province.province_code;
        StringBuilder text = new StringBuilder(province.province);
        if (city != null) {
            filterCity.city = city.city;
            filterCity.city_code = city.city_code;
            text.append(" > ").append(city.city);
        }
        if (county != null) {
            filterCity.county = county.county;
            filterCity.county_code = county.county_code;
            text.append(" > ").append(county.county);
        }
        activity.filterParamJson.city = filterCity;
        activity.selectCityText.setText(text);
        CacheStore cacheStore = CacheStore.Holder.INSTANCE;
        put(cacheStore, "provinceDO", province);
        put(cacheStore, "cityDO", city);
        put(cacheStore, "countyDO", county);
        activity.drawerLayout.closeDrawer(activity.slideRightLayout, true);
    }

    private static void put(CacheStore cacheStore, String key, Object value) {
        if (value == null) {
            cacheStore.remove(key);
        } else {
            cacheStore.put(key, value);
        }
    }
}
