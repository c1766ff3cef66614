package lib.client.app.ui;

import android.content.DialogInterface;
import android.view.View;

import com.taltazo.hand_keyuan.ui.MainActivity;

import app.common.dialog.MessageDialog;
import app.lib.util.ToastUtil;

/**
 * The floating customer-service entry: a dialog with the configured title and message whose button
 * copies the service WeChat id.
 */
public class FloatKefuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String title;
    public final String msg;
    public final String wx;

    public FloatKefuClickListener(MainActivity activity, String title, String msg, String wx) {
        this.activity = activity;
        this.title = title;
        this.msg = msg;
        this.wx = wx;
    }

    @Override
    public void onClick(View v) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.title = title;
        dialog.message = msg;
        dialog.positiveText = "复制微信号";
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                d.dismiss();
                ToastUtil.copyToClipboard(activity, wx);
                ToastUtil.showToast("微信号已复制，请打开微信APP进行添加好友");
            }
        };
        dialog.negativeText = "取消";
        dialog.show();
    }
}
