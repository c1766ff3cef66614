package lib.app.core.ui.ffh;

import android.view.View;

import com.taltazo.hand_keyuan.ui.ffh.FfhPersonalActivity;

/** Back icon of the account screen: closes it. */
public class FfhPersonalBackListener implements View.OnClickListener {
    public final FfhPersonalActivity activity;

    public FfhPersonalBackListener(FfhPersonalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
