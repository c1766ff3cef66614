package app.listener;

import android.app.Activity;
import android.content.DialogInterface;

import app.main.core.AppPrefs;

/** "点击跳转": closes the dialog and opens WeChat, where the copied numbers are pasted. */
public class JumpConfirmListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public JumpConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppPrefs.launchWechat(activity);
    }
}
