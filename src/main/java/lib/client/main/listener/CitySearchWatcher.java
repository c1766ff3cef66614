package lib.client.main.listener;

import android.text.Editable;
import android.text.TextWatcher;

import com.taltazo.hand_keyuan.api.ZhaopinCityDO;
import com.taltazo.hand_keyuan.ui.ZhaopinCityActivity;

import java.util.ArrayList;
import java.util.List;

/** Typing in the picker's search box keeps the cities whose name contains the text. */
public class CitySearchWatcher implements TextWatcher {
    public final ZhaopinCityActivity activity;

    public CitySearchWatcher(ZhaopinCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (activity.cities == null) {
            return;
        }
        String text = s.toString().trim();
        List<ZhaopinCityDO> shown = new ArrayList<>();
        for (ZhaopinCityDO city : activity.cities) {
            if (city.city != null && city.city.contains(text)) {
                shown.add(city);
            }
        }
        activity.adapter.setDataList(shown);
    }
}
