package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;


import app.common.dialog.MessageDialog;
import app.lib.util.ToastUtil;
import app.user.sync.UserTrackReporter;
import lib.core.util.net.url.ConfigStore;

/**
 * "数据定制" on the number result screens: a contact dialog; one button copies the service WeChat ID, the
 * other opens the dialer with the service phone (both from the remote config).
 */
public class DataCustomizeClickListener implements View.OnClickListener {
    public final Activity activity;

    public DataCustomizeClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserTrackReporter.trackUserAction("点击了 数据定制");
        final String wechat = ConfigStore.getString("kefu_wechat");
        final String phone = ConfigStore.getString("kefu_phone");
        MessageDialog dialog = new MessageDialog(activity);
        dialog.title = "数据定制";
        dialog.message = "搜索慢！不会搜！怎么办？我们可以根据您的需求定制您所需要的数据，方便、快捷、数据量大、准确度高！如有需求请联系我们！";
        dialog.positiveText = "复制微信";
        dialog.positiveListener = (d, which) -> {
            d.dismiss();
            ToastUtil.copyToClipboard(activity, wechat);
            ToastUtil.showToast("微信号已复制，请打开微信APP进行添加好友");
        };
        dialog.negativeText = "拨打电话";
        dialog.negativeListener = (d, which) -> activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
        dialog.show();
    }
}
