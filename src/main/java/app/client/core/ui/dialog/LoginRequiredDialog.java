package app.client.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;

import lib.client.app.data.MemberChecker;

/**
 * Tells the user the function needs a login; "去登录" starts the login flow.
 */
public class LoginRequiredDialog {
    public final Context context;

    public LoginRequiredDialog(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("请先登录")
                .setPositiveButton("去登录", (dialog, which) -> MemberChecker.startLogin(context))
                .setNegativeButton("取消", null)
                .show();
    }
}
