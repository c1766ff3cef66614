package app.client.main.page;

import android.content.DialogInterface;

import com.taltazo.hand_keyuan.ui.OutImportActivity;

import app.main.core.AppPrefs;

/**
 * "点击跳转" of the add-on-WeChat dialog: the numbers are already copied, so it closes the dialog
 * and opens WeChat, where the user pastes them.
 */
public class JumpClickListener implements DialogInterface.OnClickListener {
    public final OutImportActivity activity;

    public JumpClickListener(OutImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        AppPrefs.launchWechat(activity);
    }
}
