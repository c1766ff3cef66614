package app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.privevia.user.api.domain.UserDO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserMarketHelperTest {

    @Test
    public void savedUserIsReadFromStorageAndResetLogsOut() {
        assertFalse(UserMarketHelper.isLoggedIn());
        UserDO user = new UserDO();
        user.id = 12;
        user.phone = "13800001111";
        UserMarketHelper.saveCurrentUser(user);

        // What a restarted app reads: the stored JSON, not the object above.
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("sp_name_user_login_info", Context.MODE_PRIVATE)
                .getString("user_login_info", "");
        assertTrue(stored.contains("13800001111"));
        assertEquals(12, UserMarketHelper.getCurrentUser().getId());
        assertEquals("13800001111", UserMarketHelper.getCurrentUser().getPhone());
        assertTrue(UserMarketHelper.isLoggedIn());

        UserMarketHelper.resetLoginCache();
        assertNull(UserMarketHelper.getCurrentUser());
        assertFalse(UserMarketHelper.isLoggedIn());
    }
}
