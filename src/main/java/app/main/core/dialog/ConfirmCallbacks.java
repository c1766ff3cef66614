package app.main.core.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Prompt shown when the floating-window (overlay) permission is missing; "去开启" hands over to
 * {@link #callback}.
 */
public class ConfirmCallbacks {

    public interface ConfirmCallback {
        void onConfirm();
    }

    public final Context context;
    public ConfirmCallback callback;
    public String title = "权限提示";
    public String message = "自动操作需要开启悬浮窗权限，用于显示任务进度和停止按钮。是否现在去开启？";

    public ConfirmCallbacks(Context context) {
        this.context = context;
    }

    /** Builds the dialog; the caller shows it. */
    public Dialog create() {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onConfirm();
                        }
                    }
                })
                .create();
    }
}
