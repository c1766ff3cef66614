package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.api.UserVipDO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.user.UserMarketHelper;
import lib.core.common.data.cache.CacheStore;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class JrdkActivityTest {

    @Test
    public void loanPackagesGatedByLifetimeVip() {
        StubServer stub = TestSupport.server();
        CacheStore.Holder.INSTANCE.remove("VIP_NFO");
        JrdkActivity activity = Robolectric.buildActivity(JrdkActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.adapter.getItemCount() == 2);
        assertEquals("金融贷款", stub.requests.get(stub.requests.size() - 1).param("category"));
        String url = activity.adapter.getDataList().get(0).getData_url();
        View row = ZhaopinTest.row(activity.recyclerView, 0);
        assertEquals(url, ((TextView) row.findViewById(R.id.tv_data_url)).getText().toString());
        assertEquals("75", ((TextView) row.findViewById(R.id.tv_download)).getText().toString());

        row.findViewById(R.id.item_view).performClick();
        assertEquals("正在启动登录界面", ShadowToast.getTextOfLatestToast());

        // a member who is not a lifetime member gets the offer, which opens the VIP centre
        UserDO user = TestSupport.login(95, "13800000095");
        user.vip = 1;
        UserMarketHelper.saveCurrentUser(user);
        row.findViewById(R.id.tv_download).performClick();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("开通永久会员", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(VipCenterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        UserVipDO vip = new UserVipDO();
        vip.vip = 1;
        vip.is_long_vip = 1;
        CacheStore.Holder.INSTANCE.put("VIP_NFO", vip);
        row.findViewById(R.id.tv_download).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("下载链接已复制", ShadowToast.getTextOfLatestToast());

        row.findViewById(R.id.tv_download).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(url, open.getDataString());
        CacheStore.Holder.INSTANCE.remove("VIP_NFO");
        assertTrue(activity.adapter.getDataList().get(1).getData_title().contains("华东"));
    }
}
