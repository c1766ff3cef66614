/*
 * The shared instance is built at class load, and construction just calls getCurrentUser.
 */
package app.user.sync;

import app.user.UserMarketHelper;

public class UserSessionHolder {
    public static UserSessionHolder instance = new UserSessionHolder();

    public UserSessionHolder() {
        UserMarketHelper.getCurrentUser();
    }

}
