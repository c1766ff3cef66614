package lib.client.main.listener;

import android.content.DialogInterface;
import android.view.View;

import com.taltazo.hand_keyuan.ui.VipCenterActivity;

import app.lib.util.ToastUtil;
import lib.core.common.widget.dialog.ConfirmDialog;
import core.app.main.util.AccountInfo;

/**
 * The agent button: tells how to become an agent (the customer-service WeChat from the remote
 * config) and copies that WeChat id.
 */
public class VipAgentClickListener implements View.OnClickListener {
    public final VipCenterActivity activity;

    public VipAgentClickListener(VipCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String wechat = AccountInfo.getKefuWechat();
        ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.title = "成为代理";
        dialog.message = "联系客服微信：" + wechat;
        dialog.negativeText = "取消";
        dialog.positiveText = "复制微信号";
        dialog.positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                ToastUtil.copyToClipboard(activity, wechat);
                ToastUtil.showToast("已复制");
            }
        };
        dialog.show();
    }
}
