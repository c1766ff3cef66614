package app.listener.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Asks to confirm deleting the selected contacts; "确定" hands the dialog to the callback.
 */
public class ContactImportDialog {
    public interface ContactImportDialogCallback {
        void onConfirm(DialogInterface dialog, int which);
    }

    public final Context context;
    public ContactImportDialogCallback callback;

    public ContactImportDialog(Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("确定要删除选中的联系人吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onConfirm(dialog, which);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
