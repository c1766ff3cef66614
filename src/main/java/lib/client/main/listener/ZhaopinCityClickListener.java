package lib.client.main.listener;

import android.content.Intent;
import android.view.View;

import com.taltazo.hand_keyuan.ui.ZhaopinActivity;
import com.taltazo.hand_keyuan.ui.ZhaopinCityActivity;

/**
 * The form's city field: hands the city picker a selector that leads back to this form, then opens
 * the picker (a tapped city is written into the form's cityText).
 */
public class ZhaopinCityClickListener implements View.OnClickListener {
    public final ZhaopinActivity activity;

    public ZhaopinCityClickListener(ZhaopinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ZhaopinCityActivity.citySelectListener = new CitySelectorImpl(this);
        activity.startActivity(new Intent(activity, ZhaopinCityActivity.class));
    }

    public static class CitySelectorImpl implements ZhaopinCityActivity.CitySelectListener {
        public final ZhaopinCityClickListener cityClickListener;

        public CitySelectorImpl(ZhaopinCityClickListener cityClickListener) {
            this.cityClickListener = cityClickListener;
        }
    }
}
