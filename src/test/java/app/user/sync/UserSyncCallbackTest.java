package app.user.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.privevia.user.api.domain.UserDO;
import com.privevia.user.login.ui.LoginBaseActivity;
import com.taltazo.hand_keyuan.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.lib.net.http.ApiRequestFactory;
import app.user.UserMarketHelper;
import app.user.api.QuestionApi;
import app.user.api.UserDoResultCallback;
import app.user.api.UserDoResultType;
import stub.server.LoginEndpoints;
import stub.server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UserSyncCallbackTest {
    private final StubServer server = TestSupport.server();

    /** The user refresh as the main screen sends it, its reply going to UserSyncCallback. */
    private void refresh(Activity activity) {
        UserDO user = UserMarketHelper.getCurrentUser();
        QuestionApi api = new QuestionApi();
        ApiRequestFactory factory = ApiRequestFactory.create("https://api.example/user/fetchUserInfo");
        factory.addParam("user_id", String.valueOf(user.getId()));
        factory.addParam("token", user.getToken());
        factory.build();
        api.request(factory, new UserDoResultType(api), new UserDoResultCallback(api, new UserSyncCallback(() -> activity)));
    }

    @Test
    public void refreshSavesTheUserAndCode7LogsOutAndStartsLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserDO user = TestSupport.loginAtServer("13611114444");
        for (JSONObject row : server.table("users")) {
            if (row.getIntValue("id") == user.id) {
                row.put("nickname", "新昵称");
            }
        }
        refresh(activity);
        TestSupport.waitFor(() -> "新昵称".equals(UserMarketHelper.getCurrentUser().getNickname()));

        LoginEndpoints.login(server, "13611114444"); // signed in on another device: new token
        refresh(activity);
        TestSupport.waitFor(() -> !UserMarketHelper.isLoggedIn());
        assertTrue(ShadowToast.showedToast("该账号已经被其他设备登录，请重新登录"));
        TestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(LoginBaseActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(UserMarketHelper.isLoggedIn());
    }
}
