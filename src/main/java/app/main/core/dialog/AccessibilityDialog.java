package app.main.core.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import app.main.core.AppPrefs;

/**
 * Prompt shown when the app's accessibility service is off: "去开启" opens the accessibility
 * settings, "取消" hands over to {@link #callback}.
 */
public class AccessibilityDialog {

    public interface CancelCallback {
        void onCancel();
    }

    public final Context context;
    public CancelCallback callback;

    public AccessibilityDialog(Context context) {
        this.context = context;
    }

    /** Builds the dialog; the caller shows it. */
    public Dialog create() {
        return new AlertDialog.Builder(context)
                .setTitle("开启无障碍服务")
                .setMessage("自动操作微信需要开启本应用的无障碍服务。是否现在去开启？")
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                })
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AppPrefs.goToAccessibilitySettings(context);
                    }
                })
                .create();
    }
}
