/*
 * Handles the result of refreshing the current user: success stores the returned user, and error
 * code 7 clears the login cache and restarts login from the target's context.
 */
package app.user.sync;

import app.contact.ContactUtils;
import app.user.UserMarketHelper;
import app.user.api.QuestionApi;
import app.lib.util.ToastUtil;
import app.lib.util.log.AppLog;

import com.privevia.user.api.domain.UserDO;

public class UserSyncCallback implements QuestionApi.ResultCallback {
    public final SyncTarget callback;

    public UserSyncCallback(SyncTarget callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object r) {
        // The raw callback type means r is cast unchecked; a value that is not a UserDO throws
        // ClassCastException.
        final UserDO userDO = (UserDO) r;
        AppLog.debug("syncUserInfo: SUCCESS");
        UserMarketHelper.saveCurrentUser(userDO);
    }

    @Override
    public void onError(int errorCode, String errorDesc) {
        AppLog.debug("syncUserInfo: " + errorDesc);
        // Without a target, or for any code other than 7, the error is only logged.
        if (callback != null) {
            if (errorCode == 7) { // 用户被顶
                ToastUtil.showToast("该账号已经被其他设备登录，请重新登录");
                UserMarketHelper.resetLoginCache();
                ContactUtils.startLogin(callback.getContext(), null);
            }
        }
    }
}
