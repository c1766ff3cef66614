/*
 * Each click records a tracking event, then reads the service phone number and WeChat ID and opens
 * a MessageDialog. One button copies the WeChat ID and the other opens the dialer.
 */
package app.listener;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import android.app.Activity;

import app.lib.util.ToastUtil;
import app.common.dialog.MessageDialog;
import lib.kit.app.util.AppUtils;
import app.user.sync.UserTrackReporter;
import core.app.main.util.AccountInfo;

/**
 * Shows the data-customisation contact dialog on the result screens. One button copies the service
 * WeChat ID and the other dials the service phone number (both from the remote config).
 */
public class CustomDataClickListener implements View.OnClickListener {
    public final Activity activity;
    public CustomDataClickListener(Activity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        UserTrackReporter.trackUserAction("点击了 数据定制");

        // Both values are read once per click and captured by the button handlers below. A config
        // change while the dialog is open does not reach them.
        String phone = AccountInfo.getKefuPhone();
        String wechat = AccountInfo.getKefuWechat();
        MessageDialog dialog = new MessageDialog(activity);
        dialog.title = "数据定制";
        dialog.message = "搜索慢！不会搜！怎么办？我们可以根据您的需求定制您所需要的数据，方便、快捷、数据量大、准确度高！如有需求请联系我们！";
        dialog.positiveText = "复制微信";
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog closes before the copy, and the toast then tells the user to add the
                // ID in WeChat.
                dialog.dismiss();
                ToastUtil.copyToClipboard(activity, wechat);
                ToastUtil.showToast("微信号已复制，请打开微信APP进行添加好友");
            }
        };
        dialog.negativeText = "拨打电话";
        dialog.negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // ACTION_VIEW on a tel: URI opens the dialer with the number filled in rather than
                // placing the call. For example, a number "400123" becomes "tel:400123". This
                // handler does not dismiss the dialog.
                Intent phoneIntent = new Intent();
                phoneIntent.setAction(Intent.ACTION_VIEW);
                phoneIntent.setData(Uri.parse(AppUtils.newBuilder("tel:").append(phone).toString()));
                activity.startActivity(phoneIntent);
            }
        };
        dialog.show();
    }
}
