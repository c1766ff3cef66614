package app.main.core.ui;

import com.taltazo.hand_keyuan.api.CityDO;
import com.taltazo.hand_keyuan.api.CountyDO;
import com.taltazo.hand_keyuan.api.ProvinceDO;
import com.taltazo.hand_keyuan.ui.TradeSearchActivity;

/**
 * The region chosen in the city panel: stored on the screen, shown on "选择城市", then searched.
 * city and county may be null (whole province / whole city).
 */
public class CitySelectListener {
    public final TradeSearchActivity activity;

    public CitySelectListener(TradeSearchActivity activity) {
        this.activity = activity;
    }

    public void onSelected(ProvinceDO province, CityDO city, CountyDO county) {
        activity.province = province;
        activity.city = city;
        activity.county = county;
        StringBuilder text = new StringBuilder(province.province);
        if (city != null) {
            text.append(' ').append(city.city);
        }
        if (county != null) {
            text.append(' ').append(county.county);
        }
        activity.selectCityView.setText(text.toString());
        TradeSearchActivity.hideCityFragment(activity);
        activity.searchTrades();
    }
}
