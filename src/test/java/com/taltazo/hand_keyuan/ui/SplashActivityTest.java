package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.privevia.user.login.ui.LoginBaseActivity;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import app.lib.util.ToastUtil;
import app.user.UserMarketHelper;
import core.app.main.config.Constant;
import core.lib.config.crash.CrashReporter;
import core.lib.user.privacy.PrivacyDialog;
import lib.core.util.net.url.ConfigStore;
import stub.server.LoginEndpoints;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final StubServer server = TestSupport.server();
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        UserMarketHelper.resetLoginCache();
    }

    private static String nextScreen(SplashActivity splash) {
        Intent next = shadowOf(splash).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartAsksForConsentThenLoginThenMainAndTheNextStartSkipsTheDialog() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the config reply is stored where every config getter reads
        TestSupport.waitFor(() -> !ConfigStore.getString("kefu_phone").isEmpty());
        assertEquals("4008001234", ConfigStore.getString("kefu_phone"));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        dialog.onBackPressed();
        assertTrue("not cancelable", dialog.isShowing());
        dialog.findViewById(R.id.btn_agree).performClick();
        assertTrue(ToastUtil.getBoolean("privacy_policy", "is_agree", false));
        assertEquals("1", ConfigStore.getString("privacy_state"));

        // logged out: the login screen opens; after login MainActivity opens and the splash ends
        assertEquals(LoginBaseActivity.class.getName(), nextScreen(splash));
        LoginBaseActivity login = Robolectric.buildActivity(LoginBaseActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        login.findViewById(R.id.tv_agreement).performClick(); // the two links the splash hands over
        assertEquals("https://cms.example/content/page?id=266", shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        login.findViewById(R.id.tv_protocol).performClick();
        assertEquals(Constant.PROTOCOL_URL, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        ((EditText) login.findViewById(R.id.et_phone)).setText("13600001111");
        login.findViewById(R.id.tv_send_code).performClick();
        TestSupport.waitFor(() -> LoginEndpoints.latestCode(server, "13600001111") != null);
        ((EditText) login.findViewById(R.id.et_code)).setText(LoginEndpoints.latestCode(server, "13600001111").getString("code"));
        login.findViewById(R.id.btn_login).performClick();
        TestSupport.waitFor(() -> MainActivity.class.getName().equals(nextScreen(splash)));
        assertTrue(splash.isFinishing());
        shadowOf(splash).getNextStartedActivity();

        // next start: no dialog; logged in, MainActivity opens after the delay
        ShadowDialog.reset();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(nextScreen(again));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(MainActivity.class.getName(), nextScreen(again));
        assertTrue(again.isFinishing());
    }

    @Test
    public void disagreeLeavesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(ToastUtil.getBoolean("privacy_policy", "is_agree", false));
        assertNull(nextScreen(splash));
    }

    @Test
    public void aCrashStoredByAnEarlierRunIsSentOnceWithTheUserAndAppFields() {
        TestSupport.login(77, "13700007777");
        CrashReporter.instance = null;
        app.getSharedPreferences("sp_name_crash_info", Context.MODE_PRIVATE).edit()
                .putString("sp_key_crash_info", "java.lang.IllegalStateException: boom").commit();
        List<JSONObject> reports = server.table("crash_reports");
        int before = reports.size();

        Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.waitFor(() -> reports.size() == before + 1);
        JSONObject sent = reports.get(before);
        assertEquals("77", sent.getString("user_id"));
        assertEquals("13700007777", sent.getString("user_phone"));
        assertEquals("com.taltazo.hand_keyuan", sent.getString("app_package"));
        assertEquals("手机客源", sent.getString("app_name"));
        assertEquals("1", sent.getString("version_code"));
        assertEquals("1.0", sent.getString("version_name"));
        assertEquals("java.lang.IllegalStateException: boom", sent.getString("crash_info"));
        TestSupport.waitFor(() -> ToastUtil.getString("sp_name_crash_info", "sp_key_crash_info", "").isEmpty());

        // nothing stored: nothing sent
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(before + 1, reports.size());
    }
}
