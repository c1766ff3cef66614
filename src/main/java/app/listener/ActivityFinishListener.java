/*
 * Closes the map search result screen held since construction whenever the view this listener is
 * attached to is clicked.
 */
package app.listener;

import android.view.View;

import com.taltazo.hand_keyuan.ui.MapSearchResultActivity;

public class ActivityFinishListener implements View.OnClickListener {
    public final MapSearchResultActivity activity;
    public ActivityFinishListener(MapSearchResultActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
