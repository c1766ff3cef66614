package core.app.main.ui;

import android.Manifest;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.view.View;

import com.taltazo.hand_keyuan.ui.SendSMSActivity;

import java.util.ArrayList;
import java.util.List;

import app.lib.common.permission.PermissionCallback;
import app.lib.util.ToastUtil;
import lib.common.base.PermissionUtil;

/**
 * Send button of the group-SMS screen: after the SEND_SMS permission is granted, sends the message
 * in the edit box to every recipient still listed, through the platform's SmsManager, and reports
 * how many went.
 */
public class SendSmsClickListener implements View.OnClickListener {
    public final SendSMSActivity activity;

    public SendSmsClickListener(SendSMSActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final String message = activity.messageInput.getText().toString().trim();
        if (TextUtils.isEmpty(message)) {
            ToastUtil.showToast("短信内容不能为空");
            return;
        }
        final List<SendSMSActivity.PhoneEntity> recipients = new ArrayList<>(activity.adapter.dataList);
        if (recipients.isEmpty()) {
            ToastUtil.showToast("没有接收短信的号码");
            return;
        }
        PermissionUtil.requestPermissions(activity, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                int sent = send(recipients, message);
                ToastUtil.showToast("已发送" + sent + "条短信");
            }

            @Override
            public void onPermissionDenied() {
                ToastUtil.showToast("没有发送短信的权限");
            }
        }, Manifest.permission.SEND_SMS);
    }

    /** Sends the message to each recipient with a number; returns how many were sent. */
    public int send(List<SendSMSActivity.PhoneEntity> recipients, String message) {
        SmsManager smsManager = SmsManager.getDefault();
        // one SMS holds 70 Chinese characters; a longer text goes as a multipart message
        ArrayList<String> parts = message.length() > 70 ? smsManager.divideMessage(message) : null;
        int sent = 0;
        for (SendSMSActivity.PhoneEntity entity : recipients) {
            if (TextUtils.isEmpty(entity.phone)) {
                continue;
            }
            try {
                if (parts != null && parts.size() > 1) {
                    smsManager.sendMultipartTextMessage(entity.phone, null, parts, null, null);
                } else {
                    smsManager.sendTextMessage(entity.phone, null, message, null, null);
                }
                sent++;
            } catch (RuntimeException e) {
                // this number could not be handed to the platform; go on with the others
            }
        }
        return sent;
    }
}
