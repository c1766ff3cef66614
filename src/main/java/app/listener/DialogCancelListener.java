package app.listener;

import android.app.Activity;
import android.content.DialogInterface;

/** "取消": closes the dialog. */
public class DialogCancelListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DialogCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
