package lib.app.main.ui.contact.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

import com.taltazo.hand_keyuan.util.ContactManager;

/**
 * Asks for the prefix put before the names of contacts the app adds; shows the current one.
 */
public class ContactPrefixDialog {
    public interface PrefixListener {
        void onConfirm(String prefix);

        void onCancel();
    }

    public final Context context;
    public PrefixListener listener;
    public EditText input;

    public ContactPrefixDialog(Context context) {
        this.context = context;
    }

    public void show() {
        input = new EditText(context);
        input.setSingleLine(true);
        input.setHint("例如：客户-");
        input.setText(ContactManager.getPrefix());
        new AlertDialog.Builder(context)
                .setTitle("通讯录前缀")
                .setMessage("添加到通讯录的联系人名字前会加上此前缀")
                .setView(input)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm(input.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .show();
    }
}
