package app.main.core.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.QuanguoActivity;

/** Back of the nationwide collection screen: stops collecting and closes it. */
public class BackListener implements View.OnClickListener {
    public final QuanguoActivity activity;

    public BackListener(QuanguoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.collecting = false;
        activity.finish();
    }
}
