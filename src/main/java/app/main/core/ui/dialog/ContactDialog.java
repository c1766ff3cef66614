package app.main.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.taltazo.hand_keyuan.ui.VipCenterActivity;

/**
 * Tells a non-member that the function is for members; "开通会员" opens the VIP centre (which asks
 * a guest to log in first).
 */
public class ContactDialog {
    public final Context context;
    public AlertDialog dialog;

    public ContactDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle("会员专享")
                .setMessage("该功能仅对会员开放，开通会员即可查看完整号码并使用全部功能")
                .setPositiveButton("开通会员", (d, which) -> VipCenterActivity.openVipCenter(context))
                .setNegativeButton("取消", null)
                .show();
    }
}
