package com.privevia.user.login.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.EditText;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.contact.ContactUtils;
import app.user.UserMarketHelper;
import stub.server.LoginEndpoints;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginBaseActivityTest {
    private final StubServer server = TestSupport.server();
    private Activity host;

    @Before
    public void setUp() {
        UserMarketHelper.resetLoginCache();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private String sendCode(LoginBaseActivity screen, String phone) {
        ((EditText) screen.findViewById(R.id.et_phone)).setText(phone);
        screen.findViewById(R.id.tv_send_code).performClick();
        TestSupport.waitFor(() -> LoginEndpoints.latestCode(server, phone) != null);
        return LoginEndpoints.latestCode(server, phone).getString("code");
    }

    private void enterCode(LoginBaseActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        screen.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void withNoTokenTheLoginScreenOpensAndTheSentCodeLogsInWhileAWrongCodeIsRefused() {
        boolean[] told = {false};
        // this device has no phone number: the auth service fails and the login screen opens
        ContactUtils.startLogin(host, () -> told[0] = true);
        TestSupport.waitFor(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginBaseActivity.class.getName(), next.getComponent().getClassName());
        LoginBaseActivity screen = Robolectric.buildActivity(LoginBaseActivity.class, next).setup().get();

        String code = sendCode(screen, "13522223333");
        enterCode(screen, code.equals("000000") ? "111111" : "000000");
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserMarketHelper.isLoggedIn());
        assertFalse(told[0]);

        enterCode(screen, code);
        TestSupport.waitFor(() -> told[0]);
        assertEquals("13522223333", UserMarketHelper.getCurrentUser().getPhone());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withNoNetworkTheLoginScreenOpensAtOnce() {
        for (NetworkInfo info : RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class).getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        ContactUtils.startLogin(host, null);
        assertEquals(LoginBaseActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals("没有打开移动网络，无法使用一键登录，自动帮您切换到了其他登录方式", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void startedAsTheSplashStartsItTheListenerRunsAfterLogin() {
        boolean[] told = {false};
        LoginBaseActivity.loginListener = () -> told[0] = true;
        LoginBaseActivity.agreementUrl = "http://cms.example/content/page?id=266";
        LoginBaseActivity.protocolUrl = "http://cms.example/protocol";
        LoginBaseActivity screen = Robolectric.buildActivity(LoginBaseActivity.class,
                new Intent(host, LoginBaseActivity.class)).setup().get();
        enterCode(screen, sendCode(screen, "13800000001"));
        TestSupport.waitFor(() -> told[0]);
        assertEquals(1, UserMarketHelper.getCurrentUser().getId());
        assertEquals("客源用户", UserMarketHelper.getCurrentUser().getNickname());
    }
}
