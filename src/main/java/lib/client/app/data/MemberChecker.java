package lib.client.app.data;

import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.api.UserVipDO;

import app.user.UserMarketHelper;
import lib.core.common.data.cache.CacheStore;

/**
 * Membership of the saved user: VIP from the user, lifetime VIP from the VIP record cached under
 * "VIP_NFO".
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

    /** A mobile number (11 digits starting with 1), by which a WeChat account can be found. */
    public static boolean isMobile(String text) {
        return text != null && text.matches("1\\d{10}");
    }
}
