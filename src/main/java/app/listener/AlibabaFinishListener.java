/*
 * Finishes the activity passed at construction each time the view this listener is attached to is
 * clicked.
 */
package app.listener;

import android.view.View;

import com.taltazo.hand_keyuan.ui.AlibabaActivity;

public class AlibabaFinishListener implements View.OnClickListener {
    public final AlibabaActivity activity;
    public AlibabaFinishListener(AlibabaActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
