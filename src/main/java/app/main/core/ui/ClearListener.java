package app.main.core.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.QuanguoActivity;

/** "清空": empties the collected list. */
public class ClearListener implements View.OnClickListener {
    public final QuanguoActivity activity;

    public ClearListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.adapter.clear();
        activity.adapter.updateSelectAllText();
        SearchListener.showTotal(activity);
    }
}
