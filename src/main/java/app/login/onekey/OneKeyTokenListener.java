/*
 * Receives the auth SDK's token callbacks for OneKeyLoginManager. Success JSON is parsed into a
 * TokenRet: code 600000 hands the token to requestLoginToken, while 600001 only logs that the auth
 * page opened. Failure shows the SDK message and switches to the other login screen, then detaches
 * the listener.
 */
package app.login.onekey;

import app.lib.util.ToastUtil;
import app.lib.util.log.AppLog;

import android.util.Log;

import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

public class OneKeyTokenListener implements TokenResultListener {
    public final OneKeyLoginManager manager;

    public OneKeyTokenListener(OneKeyLoginManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTokenSuccess(final String ret) {
        // Loading is hidden first for every code, including 600001.
        if (manager.authHelper != null) {
            manager.authHelper.hideLoginLoading();
        }
        AppLog.debug("onTokenSuccess");
        try {
            TokenRet tokenRet = TokenRet.fromJson(ret);
            // 拉起一键登录页面成功
            if ("600001".equals(tokenRet.getCode())) {
                Log.i("TAG", "唤起授权页成功：" + ret);
            }

            // 获取Token成功
            if ("600000".equals(tokenRet.getCode())) {
                Log.i("TAG", "获取token成功");
                String token = tokenRet.getToken();
                OneKeyLoginManager.requestLoginToken(manager, token);

                // The listener is removed once the token has been handed off for the server
                // exchange.
                if (manager.authHelper != null) {
                    manager.authHelper.setAuthListener(null);
                    manager.authHelper.hideLoginLoading();
                }
            }
        } catch (Exception e) {
            // A parse error here only hides loading; unlike onTokenFailed it does not fall back to
            // the other login screen.
            e.printStackTrace();
            if (manager.authHelper != null) {
                manager.authHelper.hideLoginLoading();
            }
        }
    }

    @Override
    public void onTokenFailed(String ret) {
        if (manager.authHelper != null) {
            manager.authHelper.hideLoginLoading();
        }
        Log.e("OneKeyLoginManager", "获取token失败：" + ret);
        try {
            TokenRet tokenRet = TokenRet.fromJson(ret);
            ToastUtil.showToast(tokenRet.getMsg());

            OneKeyLoginManager.fallbackToOtherLogin(manager);

        } catch (Exception e) {
            e.printStackTrace();
            // If the failure JSON cannot be parsed, the exception message is shown instead and the
            // same fallback runs.
            ToastUtil.showToast("出现异常,切换到其他登录方式：" + e.getMessage());
            OneKeyLoginManager.fallbackToOtherLogin(manager);
        }
        manager.authHelper.setAuthListener(null);
    }
}
