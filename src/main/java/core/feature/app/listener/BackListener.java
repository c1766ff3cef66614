package core.feature.app.listener;

import android.view.View;

import com.taltazo.hand_keyuan.ui.MobileSearchResultActivity;

/** Back closes the results. */
public class BackListener implements View.OnClickListener {
    public final MobileSearchResultActivity activity;

    public BackListener(MobileSearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
