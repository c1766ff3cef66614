package lib.client.app.data;

import android.content.Context;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.api.UserVipDO;

import app.contact.ContactUtils;
import app.user.UserMarketHelper;
import lib.core.common.data.cache.CacheStore;

/**
 * Membership of the saved user: VIP from the user, lifetime VIP from the VIP record cached under
 * "VIP_NFO"; login entry for screens that need a user.
 */
public class MemberChecker {

    public static boolean isVip() {
        UserDO user = UserMarketHelper.getCurrentUser();
        return user != null && user.isVip();
    }

    public static boolean isLifetimeVip() {
        Object record = CacheStore.Holder.INSTANCE.get("VIP_NFO");
        return isVip() && record instanceof UserVipDO && ((UserVipDO) record).is_long_vip == 1;
    }

    public static void toLogin(Context context) {
        startLogin(context);
    }

    /** Starts the login flow (one-key login, else the login screen). */
    public static void startLogin(Context context) {
        ContactUtils.startLogin(context, null);
    }

    /** A mainland mobile number: 11 digits starting 13-19. */
    public static boolean isMobile(String phone) {
        return phone != null && phone.trim().matches("1[3-9]\\d{9}");
    }
}
