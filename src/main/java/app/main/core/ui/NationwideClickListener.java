package app.main.core.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.QuanguoSelectCityActivity;

/** "全国" of the nationwide region picker: no province, city or county, handed to the opener. */
public class NationwideClickListener implements View.OnClickListener {
    public final QuanguoSelectCityActivity activity;

    public NationwideClickListener(QuanguoSelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new ResetClickListener(activity).onClick(v);
        if (QuanguoSelectCityActivity.callback != null) {
            QuanguoSelectCityActivity.callback.onSelected(null, null, null);
        }
        activity.finish();
    }
}
