package lib.app.core.ui.ffh;

import android.view.View;

import com.taltazo.hand_keyuan.ui.ffh.FfhBindAccountActivity;

/** Back icon of the bind screen: closes it. */
public class FfhBindBackListener implements View.OnClickListener {
    public final FfhBindAccountActivity activity;

    public FfhBindBackListener(FfhBindAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
