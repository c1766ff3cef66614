package lib.client.app.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.MapCitySelectActivity;

/** Back of the map region picker: closes it without a choice. */
public class MapBackClickListener implements View.OnClickListener {
    public final MapCitySelectActivity activity;

    public MapBackClickListener(MapCitySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
