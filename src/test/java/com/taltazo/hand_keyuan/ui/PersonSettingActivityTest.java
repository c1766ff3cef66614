package com.taltazo.hand_keyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.privevia.assemble.base.H5WebviewActivity;
import com.privevia.user.feedback.FeedbackActivity;
import com.privevia.user.login.ui.LoginBaseActivity;
import com.privevia.user.login.ui.PersonalInfoActivity;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.api.UserVipDO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.lib.util.ToastUtil;
import core.app.main.config.Constant;
import lib.common.user.LoginChecker;
import lib.core.common.data.cache.CacheStore;

@RunWith(RobolectricTestRunner.class)
public class PersonSettingActivityTest {
    private PersonSettingActivity activity;

    @Before
    public void setUp() {
        TestSupport.server();
    }

    private void open() {
        activity = Robolectric.buildActivity(PersonSettingActivity.class).setup().get();
    }

    private Intent click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The page the web screen, opened by this intent, loads from the server replacement. */
    private static String servedPage(Intent intent) {
        H5WebviewActivity web = Robolectric.buildActivity(H5WebviewActivity.class, intent).setup().get();
        return TestSupport.fetch(shadowOf(web.webView).getLastLoadedUrl());
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void guestOpensAgreementAndPrivacyButIsAskedToLogInForFeedbackAndInfo() {
        open();
        assertEquals(View.GONE, activity.exitText.getVisibility());
        assertEquals("V1.0", activity.versionText.getText().toString());
        Intent page = click(R.id.rl_user_yhxy);
        assertEquals(H5WebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://cms.example/content/page?id=266", page.getStringExtra("url"));
        assertTrue(servedPage(page).contains("<h1>用户协议</h1>"));
        Intent privacy = click(R.id.rl_user_yszc);
        assertEquals(Constant.PROTOCOL_URL, privacy.getStringExtra("url"));
        assertTrue(servedPage(privacy).contains("<h1>隐私政策</h1>"));
        assertEquals("HTTP 404", TestSupport.fetch(TestSupport.server().baseUrl() + "/content/page?id=1"));

        assertNull(click(R.id.rl_user_yjfk));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        // no number on this device: the login flow falls back to the login screen
        assertEquals(LoginBaseActivity.class.getName(), click(R.id.rl_user_info).getComponent().getClassName());
    }

    @Test
    public void loggedInUserOpensFeedbackAndPersonalInfo() {
        TestSupport.login(11, "13800000011");
        open();
        Intent feedback = click(R.id.rl_user_yjfk);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        FeedbackActivity feedbackPage = Robolectric.buildActivity(FeedbackActivity.class, feedback).setup().get();
        ListView questions = feedbackPage.findViewById(R.id.lv_questions);
        TestSupport.waitFor(() -> questions.getAdapter() != null);
        assertEquals(3, questions.getAdapter().getCount());
        assertTrue(questions.getAdapter().getItem(0).toString().startsWith("搜索到的号码为什么显示星号？\n非会员"));
        feedbackPage.findViewById(R.id.btn_send_feedback).performClick();
        Intent mail = shadowOf(feedbackPage).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", send.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        feedbackPage.findViewById(R.id.iv_back).performClick();
        assertTrue(feedbackPage.isFinishing());

        Intent info = click(R.id.rl_user_info);
        assertEquals(PersonalInfoActivity.class.getName(), info.getComponent().getClassName());
        PersonalInfoActivity infoPage = Robolectric.buildActivity(PersonalInfoActivity.class, info).setup().get();
        assertEquals("13800000011", ((TextView) infoPage.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals(ContactManagerActivity.class.getName(), click(R.id.rl_contact_manager).getComponent().getClassName());
    }

    @Test
    public void feedbackShowsTheServersMessageWhenTheQuestionsFailToLoad() {
        List<JSONObject> questions = TestSupport.server().table("questions");
        List<JSONObject> kept = new ArrayList<>(questions);
        questions.clear();
        try {
            Robolectric.buildActivity(FeedbackActivity.class).setup();
            TestSupport.waitFor(() -> "暂无常见问题".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            questions.addAll(kept);
        }
    }

    @Test
    public void prefixEnteredInSettingsIsStored() {
        open();
        click(R.id.rl_contact_prefix);
        ((EditText) shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getView()).setText("同行-");
        confirm();
        assertEquals("同行-", ToastUtil.getString("contact", "prifix", ""));
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutAfterConfirmingClearsTheUserAndTheCachedVipRecord() {
        TestSupport.login(12, "13800000012");
        CacheStore.Holder.INSTANCE.put("VIP_NFO", new UserVipDO());
        open();
        assertEquals(View.VISIBLE, activity.exitText.getVisibility());
        click(R.id.tv_exit);
        assertTrue(LoginChecker.isLoggedIn()); // nothing before confirming
        confirm();
        assertFalse(LoginChecker.isLoggedIn());
        assertFalse(CacheStore.Holder.INSTANCE.contains("VIP_NFO"));
        assertTrue(activity.isFinishing());
    }
}
