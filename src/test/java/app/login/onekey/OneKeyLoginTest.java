package app.login.onekey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import com.mobile.auth.gatewayauth.LoginAuthActivity;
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
import lib.core.util.net.url.ConfigStore;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginTest {
    private final StubServer server = TestSupport.server();
    private Activity host;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("13911112222");
        UserMarketHelper.resetLoginCache();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private LoginAuthActivity openAuthPage(boolean[] told) {
        ContactUtils.startLogin(host, () -> told[0] = true);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginAuthActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginAuthActivity.class, next).setup().get();
    }

    @Test
    public void oneKeyLoginExchangesTheTokenSavesTheUserAndClosesThePage() {
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigStore.PREFS, Context.MODE_PRIVATE)
                .edit().putString("privacy_state", "1").commit();
        boolean[] told = {false};
        LoginAuthActivity page = openAuthPage(told);
        assertTrue(((CheckBox) page.getWindow().getDecorView().findViewWithTag("auth_privacy_checkbox")).isChecked());
        page.getWindow().getDecorView().findViewWithTag("auth_login_button").performClick();
        TestSupport.waitFor(() -> told[0]);
        assertEquals("13911112222", UserMarketHelper.getCurrentUser().getPhone());
        assertFalse(UserMarketHelper.getCurrentUser().getToken().isEmpty());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutPrivacyConsentTheLoginButtonRefusesAndOtherLoginOpensTheLoginScreen() {
        RuntimeEnvironment.getApplication().getSharedPreferences(ConfigStore.PREFS, Context.MODE_PRIVATE)
                .edit().putString("privacy_state", "0").commit();
        boolean[] told = {false};
        LoginAuthActivity page = openAuthPage(told);
        page.getWindow().getDecorView().findViewWithTag("auth_login_button").performClick();
        TestSupport.waitFor(() -> true);
        assertEquals("请先阅读并同意服务条款", ShadowToast.getTextOfLatestToast());
        assertFalse(UserMarketHelper.isLoggedIn());

        page.findViewById(com.taltazo.hand_keyuan.R.id.tv_other_login).performClick();
        assertTrue(page.isFinishing());
        assertEquals("com.privevia.user.login.ui.LoginBaseActivity",
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }
}
