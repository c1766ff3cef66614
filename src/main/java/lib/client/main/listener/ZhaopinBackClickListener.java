package lib.client.main.listener;

import android.view.View;

import com.taltazo.hand_keyuan.ui.ZhaopinActivity;

/** Back on the recruitment form: closes it. */
public class ZhaopinBackClickListener implements View.OnClickListener {
    public final ZhaopinActivity activity;

    public ZhaopinBackClickListener(ZhaopinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
