package core.app.main.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.SelectSearchActivity;

/**
 * The search menu's back button: closes the menu.
 */
public class SelectSearchBackClickListener implements View.OnClickListener {

    public final SelectSearchActivity activity;

    public SelectSearchBackClickListener(SelectSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
