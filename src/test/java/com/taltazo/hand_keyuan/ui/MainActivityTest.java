package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.RealTabHost;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.lib.util.ToastUtil;
import app.user.UserMarketHelper;
import lib.common.user.sync.SyncManager;
import lib.core.common.data.cache.CacheStore;
import lib.core.util.net.url.ConfigStore;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {RealTabHost.class, RealTabHost.RealTabSpec.class})
public class MainActivityTest {
    private final StubServer server = TestSupport.server();
    private final Context app = RuntimeEnvironment.getApplication();
    private JSONObject config;

    @Before
    public void setUp() {
        config = server.table("app_configs").get(0).getJSONObject("values");
        app.getSharedPreferences("privacy_policy", Context.MODE_PRIVATE).edit().putBoolean("is_agree", true).commit();
    }

    @After
    public void tearDown() {
        config.put("zhinengtuoke_auto_jump", "0");
        config.put("more_down", "0");
    }

    /** Starts the program as a returning user: the splash loads the config, then the main screen. */
    static MainActivity start() {
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigStore.PREFS, Context.MODE_PRIVATE).edit().clear().commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> !ConfigStore.getString("kefu_phone").isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, main).setup().get();
    }

    private static String title(MainActivity main, int tab) {
        return ((TextView) main.tabHost.getTabWidget().getChildAt(tab).findViewById(R.id.tv_title)).getText().toString();
    }

    private static int colour(MainActivity main, int tab) {
        return ((TextView) main.tabHost.getTabWidget().getChildAt(tab).findViewById(R.id.tv_title)).getCurrentTextColor();
    }

    @Test
    public void fourTabsSwitchWithTheirColoursAndBackTwiceExits() {
        TestSupport.loginAtServer("13800001234");
        MainActivity main = start();
        assertEquals("首页 任务 供需 我的", title(main, 0) + " " + title(main, 1) + " " + title(main, 2) + " " + title(main, 3));
        int selected = app.getResources().getColor(R.color.tab_text_color_selected);
        int normal = app.getResources().getColor(R.color.tab_text_color);
        assertEquals(selected, colour(main, 0));
        main.tabHost.setCurrentTab(2);
        assertEquals(2, main.currentTabIndex);
        assertEquals(selected, colour(main, 2));
        assertEquals(normal, colour(main, 0));

        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void withMoreDownAnExitSyncsANonMemberThenTheResetTaskFinishes() {
        config.put("more_down", "1");
        TestSupport.loginAtServer("13800004321");
        MainActivity main = start();
        SyncManager.instance = null;
        main.onBackPressed();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(main.isFinishing());
        TestSupport.waitFor(() -> SyncManager.instance.state == 2);
    }

    @Test
    public void theConfigReplyDrivesTheFloatingServiceEntryAndTheAutoJump() {
        TestSupport.loginAtServer("13800005678");
        MainActivity main = start();
        View floatKefu = main.findViewById(R.id.ll_float_kefu);
        assertEquals(View.VISIBLE, floatKefu.getVisibility());
        assertEquals("联系客服", ((TextView) main.findViewById(R.id.tv_float_kefu)).getText().toString());
        floatKefu.performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(config.getString("float_kefu_msg"), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("keyuan_kefu", app.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString());
        assertNull(shadowOf(main).getNextStartedActivity());

        // a VIP does not see the entry; zhinengtuoke_auto_jump = 1 opens the smart-prospecting screen
        UserDO user = TestSupport.login(9, "13900009999");
        user.vip = 1;
        UserMarketHelper.saveCurrentUser(user);
        config.put("zhinengtuoke_auto_jump", "1");
        MainActivity vipMain = start();
        assertEquals(View.GONE, vipMain.findViewById(R.id.ll_float_kefu).getVisibility());
        assertEquals(ZhinengtuokeActivity.class.getName(), shadowOf(vipMain).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void resumeRefreshesTheUserAndVipRecordAndASignInElsewhereLogsOut() {
        UserDO user = TestSupport.loginAtServer("13800002468");
        server.table("users").stream().filter(r -> r.getIntValue("id") == user.getId()).findFirst().get().put("nickname", "新昵称");
        MainActivity main = start();
        // the tutorial shows on every start until "不再提示"
        AlertDialog tutorial = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("使用教程", shadowOf(tutorial).getTitle().toString());
        tutorial.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ToastUtil.getBoolean("user_config", "auto_show_jiaocheng", true));

        TestSupport.waitFor(() -> "新昵称".equals(UserMarketHelper.getCurrentUser().getNickname()));
        TestSupport.waitFor(() -> CacheStore.Holder.INSTANCE.get("VIP_NFO") != null);

        user.token = "stale";
        UserMarketHelper.saveCurrentUser(user);
        Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> !UserMarketHelper.isLoggedIn());
        assertTrue(ShadowToast.showedToast("该账号已经被其他设备登录，请重新登录"));
    }
}
