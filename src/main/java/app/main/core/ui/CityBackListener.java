package app.main.core.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.QuanguoSelectCityActivity;

/** Back of the nationwide region picker: closes it, the opener keeps its region. */
public class CityBackListener implements View.OnClickListener {
    public final QuanguoSelectCityActivity activity;

    public CityBackListener(QuanguoSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
