package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.telephony.SmsManager;
import android.widget.TextView;

import com.taltazo.hand_keyuan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import lib.kit.app.util.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SendSMSActivityTest {

    private SendSMSActivity open(ArrayList<SendSMSActivity.PhoneEntity> list) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        SendSMSActivity.start(app, list);
        Intent intent = shadowOf(app).getNextStartedActivity();
        SendSMSActivity activity = Robolectric.buildActivity(SendSMSActivity.class, intent).setup().get();
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 480, 800);
        return activity;
    }

    @Test
    public void removedRecipientIsNotTextedAndCountFollows() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SEND_SMS);
        ArrayList<SendSMSActivity.PhoneEntity> list = new ArrayList<>();
        AppUtils.addPhoneEntity("张三", "13800000001", list);
        AppUtils.addPhoneEntity("李四", "13800000002", list);
        AppUtils.addPhoneEntity("王五", "13800000003", list);
        SendSMSActivity activity = open(list);
        assertEquals("3", activity.countView.getText().toString());
        assertEquals("李四", ((TextView) activity.recyclerView.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        activity.recyclerView.getChildAt(2).findViewById(R.id.iv_delete).performClick();
        assertEquals("2", activity.countView.getText().toString());

        activity.messageInput.setText("您好，新品到店");
        activity.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        ShadowSmsManager sms = shadowOf(SmsManager.getDefault());
        assertEquals("13800000002", sms.getLastSentTextMessageParams().getDestinationAddress());
        assertEquals("您好，新品到店", sms.getLastSentTextMessageParams().getText());
        assertEquals("已发送2条短信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyMessageOrRefusedPermissionSendsNothing() {
        ArrayList<SendSMSActivity.PhoneEntity> list = new ArrayList<>();
        AppUtils.addPhoneEntity("张三", "13800000001", list);
        SendSMSActivity activity = open(list);
        activity.sendButton.performClick();
        assertEquals("短信内容不能为空", ShadowToast.getTextOfLatestToast());

        activity.messageInput.setText("hello");
        activity.sendButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }
}
