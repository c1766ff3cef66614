/*
 * Handles the server's answer to a one-key login: on success it stores the returned user, notifies
 * the listener held by the manager and closes the auth page; on error it shows the server's
 * description.
 */
package app.login.onekey;

import app.user.UserMarketHelper;
import app.user.api.QuestionApi;
import app.lib.util.ToastUtil;

import com.privevia.user.api.domain.UserDO;

public class LoginResultCallback implements QuestionApi.ResultCallback<UserDO> {
    public final OneKeyLoginManager manager;

    public LoginResultCallback(OneKeyLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSuccess(final UserDO userDO) {
        // The user is saved before onLoginSuccess runs, and the auth page closes only after that.
        UserMarketHelper.saveCurrentUser(userDO);
        manager.authHelper.hideLoginLoading();
        ToastUtil.showToast("登录成功");
        if (manager.loginCallback != null)
            manager.loginCallback.onLoginSuccess();
        manager.authHelper.quitLoginPage();
    }

    @Override
    public void onError(final int err, final String desc) {
        // Unlike onSuccess, quitLoginPage is not called here, so the auth page stays open after an
        // error.
        ToastUtil.showToast(desc);
        manager.authHelper.hideLoginLoading();
    }
}
