package lib.client.main.listener;

import android.view.View;

import com.taltazo.hand_keyuan.ui.VipCenterActivity;

/**
 * The pay button: pays the chosen plan at the price it shows.
 */
public class VipPayClickListener implements View.OnClickListener {
    public final VipCenterActivity activity;

    public VipPayClickListener(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        VipCenterActivity.startPayment(activity);
    }
}
