package app.client.main.page;

import android.content.DialogInterface;

import com.taltazo.hand_keyuan.ui.OutImportActivity;

/**
 * "取消" of the add-on-WeChat dialog: closes it (the numbers stay on the clipboard).
 */
public class CancelClickListener implements DialogInterface.OnClickListener {
    public final OutImportActivity activity;

    public CancelClickListener(OutImportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
