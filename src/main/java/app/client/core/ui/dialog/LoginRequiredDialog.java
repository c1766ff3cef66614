package app.client.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import com.taltazo.hand_keyuan.ui.VipCenterActivity;

/**
 * Shown where a function is for members only (every caller shows it to a user who is not VIP):
 * "开通会员" opens the VIP centre (which sends a logged-out user to login first).
 */
public class LoginRequiredDialog {
    public final Context context;

    public LoginRequiredDialog(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("该功能仅限会员使用，开通会员后即可使用")
                .setPositiveButton("开通会员", (dialog, which) -> VipCenterActivity.openVipCenter(context))
                .setNegativeButton("取消", null)
                .show();
    }
}
