package app.listener;

import com.taltazo.hand_keyuan.ui.VipCenterActivity;
import com.privevia.user.payment.ui.PayActivity;

/**
 * Holds the VIP center activity, and declares no methods here.
 */
public class VipPayListener implements PayActivity.PayCallback {
    public final VipCenterActivity activity;
    public VipPayListener(VipCenterActivity activity){
        this.activity = activity;
    }
}
