/*
 * Drives a one-key phone-number login. startOneKeyLogin records the context and listener, checks
 * that some network is connected, configures the auth helper with a custom layout and UI settings,
 * and asks it for a token; without a network it opens the other login screen at once. The token
 * arrives at OneKeyTokenListener, which calls requestLoginToken to exchange it on the server, and
 * LoginResultCallback finishes the login; fallbackToOtherLogin is the exit used when the token
 * fails. These collaborators read the manager's public fields, so startOneKeyLogin must run before
 * any of them.
 */
package app.login.onekey;

import app.lib.net.http.ApiRequestFactory;
import app.user.api.QuestionApi;
import app.user.api.UserDoResultCallback;
import app.user.api.UserDoResultType;
import app.lib.util.ToastUtil;
import app.lib.util.env.AppContext;
import app.lib.util.log.AppLog;
import app.lib.util.security.codec.DeviceInfoEncoder;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;

import com.taltazo.hand_keyuan.R;
import com.privevia.user.login.ui.LoginBaseActivity;
import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.TokenResultListener;

public class OneKeyLoginManager {
    public PhoneNumberAuthHelper authHelper;
    public Context context;
    public LoginBaseActivity.OnLoginListener loginCallback;
    public boolean privacyState;

    public static OneKeyLoginManager instance;
    /**
     * Static, so each startOneKeyLogin call overwrites it for every manager.
     */
    public static String authSDKInfo = "";
    public TokenResultListener tokenListener;


    // 用一键登录的token向服务端换取登录用户
    public static void requestLoginToken(OneKeyLoginManager manager, String token) {
        // Sends the token together with the app package, name, channel and the encoded device
        // info; the response is parsed as a UserDO by UserDoResultType and handed to a
        // LoginResultCallback bound to this manager.
        final QuestionApi api = new QuestionApi();
        final LoginResultCallback callback = new LoginResultCallback(manager);
        final String url = "https://api.example/user/loginByOneKey";
        ApiRequestFactory factory = ApiRequestFactory.create(url);
        String info = ToastUtil.getDeviceInfo(AppContext.context);
        AppLog.debug("deviceInfo:"+info);
        // Only the encoded form is sent; the raw device info string is just written to the debug
        // log.
        String d_info = DeviceInfoEncoder.encode(info);
        factory.addParam("phone_token", token);
        factory.addParam("app_package", ToastUtil.getPackageName(AppContext.context));
        factory.addParam("app_name", ToastUtil.getAppName(AppContext.context));
        factory.addParam("channel", ToastUtil.getChannel(AppContext.context));
        factory.addParam("device_info",d_info);
        factory.build();
        api.request(factory, new UserDoResultType(api), new UserDoResultCallback(api, callback));
    }

    public static void fallbackToOtherLogin(OneKeyLoginManager manager) {
        // Reuses the manager's saved listener, so the other login screen reports to the same
        // caller that started one-key login.
        LoginBaseActivity.start(manager.context, manager.loginCallback, false, false, true);
    }

    public void startOneKeyLogin(Context c, String sdkInfo, LoginBaseActivity.OnLoginListener callback) {
        authSDKInfo = sdkInfo;
        context = c;
        loginCallback = callback;

        //判断当前网络环境是否支持认证
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network counts as ready if any entry is available and connected or connecting; a
        // null array or no such entry leads to the fallback branch.
        NetworkInfo[] info = connManager.getAllNetworkInfo();
        boolean isNetWorkReady = false;
        if (info != null) {
            for (NetworkInfo anInfo : info) {
                if (anInfo != null && anInfo.isAvailable() && anInfo.isConnectedOrConnecting()) {
                    isNetWorkReady = true;
                    break;
                }
            }
        }
        if (isNetWorkReady) {
            tokenListener = new OneKeyTokenListener(this);
            // This first instance, taken with the application context, receives the logger and SDK
            // info settings; the helper is then fetched again with the caller's context, and all
            // later configuration goes to that reference.
            authHelper = PhoneNumberAuthHelper.getInstance(AppContext.context, tokenListener);

            authHelper.getReporter().setLoggerEnable(
                    true);    //打开日志
            authHelper.setAuthSDKInfo(authSDKInfo);

            authHelper = PhoneNumberAuthHelper.getInstance(context, tokenListener);

            // Clears XML and view configs registered by an earlier call before the new layout is
            // added.
            authHelper.removeAuthRegisterXmlConfig();
            authHelper.removeAuthRegisterViewConfig();

            int screenOrientation;
            // Android 8.0 (API 26) gets SCREEN_ORIENTATION_BEHIND; every other version gets sensor
            // portrait.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) { // 8.0 版本
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
            } else {
                screenOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            }

            AuthRegisterXmlConfig authRegisterXmlConfig = new AuthRegisterXmlConfig.Builder()
                    .setLayout(R.layout.layout_one_key_login_auth_page, new AuthPageListener(this))
                    .build();
            authHelper.addAuthRegisterXmlConfig(authRegisterXmlConfig);

            // privacyState is the consent ContactUtils.startLogin assigns before the page opens.
            authHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                    .setNavHidden(true)
                    .setLogoHidden(true)
                    .setSloganHidden(true)
                    .setSwitchAccHidden(true)
                    .setPrivacyState(privacyState)
                    .setCheckboxHidden(false)
                    .setLightColor(true)
                    .setStatusBarColor(Color.TRANSPARENT)
                    .setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                    .setWebNavTextSize(20)
                    .setNumberSize(20)
                    .setNumberColor(Color.BLACK)
                    .setVendorPrivacyPrefix("《").setVendorPrivacySuffix("》")
                    .setPageBackgroundPath("page_background_color")
                    .setLogoImgPath("mytel_app_launcher")

                    .setLogBtnBackgroundPath("login_v2_button")
                    .setLogBtnHeight(45)
                    .setScreenOrientation(screenOrientation)

                    .create());

            // Requests the token with a 5000 ms timeout; the outcome arrives through the
            // OneKeyTokenListener passed to getInstance.
            authHelper.getLoginToken(context, 5000);
        } else {
            ToastUtil.showToast("没有打开移动网络，无法使用一键登录，自动帮您切换到了其他登录方式");
            // Same screen and flags as fallbackToOtherLogin.
            LoginBaseActivity.start(context, loginCallback, false, false, true);
        }

    }

}
