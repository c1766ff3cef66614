package app.main.core.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The batch menu of the trade and business search lists: export, add contacts, auto dial, send
 * messages, add WeChat, batch dial. The chosen entry goes to menuActionListener.
 */
public class BusinessMenuDialog {
    public static final String[] ITEMS = {"导出EXCEL", "自动加客户", "自动拨号", "自动发短信", "自动加微信", "批量拨号"};

    public final Context context;
    public MenuActionListener menuActionListener;
    public AlertDialog dialog;

    public interface MenuActionListener {
        void onExportExcel();

        void onAddContact();

        void onAutoDial();

        void onSendMessage();

        void onAddWechat();

        void onBatchDial();
    }

    public BusinessMenuDialog(Context context) {
        this.context = context;
    }

    public void show() {
        dialog = new AlertDialog.Builder(context)
                .setItems(ITEMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (menuActionListener == null) {
                            return;
                        }
                        switch (which) {
                            case 0:
                                menuActionListener.onExportExcel();
                                break;
                            case 1:
                                menuActionListener.onAddContact();
                                break;
                            case 2:
                                menuActionListener.onAutoDial();
                                break;
                            case 3:
                                menuActionListener.onSendMessage();
                                break;
                            case 4:
                                menuActionListener.onAddWechat();
                                break;
                            default:
                                menuActionListener.onBatchDial();
                                break;
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
