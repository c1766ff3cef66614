package core.feature.app.listener;

import android.widget.CompoundButton;

import com.taltazo.hand_keyuan.ui.MobileSearchResultActivity;

/** Checks or unchecks every loaded number. */
public class SelectAllListener implements CompoundButton.OnCheckedChangeListener {
    public final MobileSearchResultActivity activity;

    public SelectAllListener(MobileSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.adapter.selectAll(isChecked);
    }
}
