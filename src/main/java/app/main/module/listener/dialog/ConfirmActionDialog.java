package app.main.module.listener.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Chooser of the bulk actions on the selected numbers; the chosen one is reported to callback.
 */
public class ConfirmActionDialog {
    public static final String[] ACTIONS = {"导出Excel", "群发短信", "保存到通讯录", "群发邮件", "自动加微信"};

    public interface ConfirmActionCallback {
        void onExport();

        void onSendSms();

        void onSaveContacts();

        void onSendEmail();

        void onAddWechat();
    }

    public final Context context;
    public ConfirmActionCallback callback;
    public AlertDialog dialog;

    public ConfirmActionDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setTitle("请选择操作")
                .setItems(ACTIONS, (d, which) -> {
                    d.dismiss();
                    if (callback == null) {
                        return;
                    }
                    switch (which) {
                        case 0: callback.onExport(); break;
                        case 1: callback.onSendSms(); break;
                        case 2: callback.onSaveContacts(); break;
                        case 3: callback.onSendEmail(); break;
                        default: callback.onAddWechat(); break;
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
