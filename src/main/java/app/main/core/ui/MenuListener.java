package app.main.core.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.QuanguoActivity;

import app.listener.MapSearchExportClickListener;

/** Menu of the nationwide collection screen: the bulk actions on the selected places. */
public class MenuListener implements View.OnClickListener {
    public final QuanguoActivity activity;

    public MenuListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new MapSearchExportClickListener(activity, activity).onClick(v);
    }
}
