package core.app.main.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.RecordActivity;

/**
 * Back button of the export-records screen: closes it.
 */
public class RecordBackClickListener implements View.OnClickListener {
    public final RecordActivity activity;

    public RecordBackClickListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
