package core.app.main.ui;

import android.view.View;

import com.taltazo.hand_keyuan.ui.SendSMSActivity;

/**
 * Back button of the group-SMS screen: closes it.
 */
public class SendSmsBackClickListener implements View.OnClickListener {
    public final SendSMSActivity activity;

    public SendSmsBackClickListener(SendSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
