package lib.common.user;

import com.privevia.user.api.domain.UserDO;

import app.user.UserMarketHelper;

/**
 * Login state of the app, on top of UserMarketHelper (the user store).
 */
public class LoginChecker {

    public static boolean isLoggedIn() {
        return UserMarketHelper.isLoggedIn();
    }

    /** The saved user, or null when logged out. */
    public static UserDO getUser() {
        return UserMarketHelper.getCurrentUser();
    }

    public static void logout() {
        UserMarketHelper.resetLoginCache();
    }
}
