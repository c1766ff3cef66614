package lib.client.main.listener;

import android.view.View;

import com.taltazo.hand_keyuan.ui.VipCenterActivity;

/**
 * Closes the VIP center.
 */
public class VipBackClickListener implements View.OnClickListener {
    public final VipCenterActivity activity;

    public VipBackClickListener(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
