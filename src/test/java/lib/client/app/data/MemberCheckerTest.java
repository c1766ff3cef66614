package lib.client.app.data;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.TestSupport;
import com.taltazo.hand_keyuan.api.UserVipDO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.user.UserMarketHelper;
import lib.common.user.LoginChecker;
import lib.core.common.data.cache.CacheStore;

@RunWith(RobolectricTestRunner.class)
public class MemberCheckerTest {

    @Test
    public void vipComesFromTheUserAndLifetimeAlsoNeedsTheCachedVipRecord() {
        UserVipDO record = new UserVipDO();
        record.is_long_vip = 1;
        CacheStore.Holder.INSTANCE.put("VIP_NFO", record);
        UserDO user = TestSupport.login(5, "13700005555");
        assertTrue(LoginChecker.isLoggedIn());
        assertFalse(MemberChecker.isVip());
        assertFalse(MemberChecker.isLifetimeVip());

        user.vip = 1; // a paid order, marked from test code
        UserMarketHelper.saveCurrentUser(user);
        assertTrue(MemberChecker.isVip());
        assertTrue(MemberChecker.isLifetimeVip());
        record.is_long_vip = 0;
        CacheStore.Holder.INSTANCE.put("VIP_NFO", record);
        assertFalse(MemberChecker.isLifetimeVip());

        LoginChecker.logout();
        assertFalse(LoginChecker.isLoggedIn());
        assertFalse(MemberChecker.isVip());
    }
}
