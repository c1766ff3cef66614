package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.mobile.auth.gatewayauth.model.TokenRet;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Aliyun phone-number auth SDK's PhoneNumberAuthHelper (a sign-in service, not
 * rebuilt here). getLoginToken reads this device's phone number (TelephonyManager line 1): with one
 * it opens the auth page (LoginAuthActivity: the masked number, the privacy box, the login button
 * and the app's registered layout) and reports 600001; the login button delivers code 600000 with a
 * token for that number ("onekey:" + number, Base64), which the app's server turns into the number.
 * Without a number it reports failure 600011 through onTokenFailed. Results arrive on the main
 * thread.
 */
public class PhoneNumberAuthHelper {
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    public static final String CODE_GET_TOKEN_FAIL = "600011";

    private static PhoneNumberAuthHelper instance;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    TokenResultListener listener;
    final PnsReporter reporter = new PnsReporter();
    final List<AuthRegisterXmlConfig> xmlConfigs = new ArrayList<>();
    AuthUIConfig uiConfig = new AuthUIConfig();
    String sdkInfo;
    String phoneNumber;
    LoginAuthActivity page;

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    static PhoneNumberAuthHelper current() {
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        sdkInfo = info;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void removeAuthRegisterXmlConfig() {
        xmlConfigs.clear();
    }

    /** Views added by code; this stand-in only takes layouts, so there is none to remove. */
    public void removeAuthRegisterViewConfig() {
    }

    public void addAuthRegisterXmlConfig(AuthRegisterXmlConfig config) {
        xmlConfigs.add(config);
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        uiConfig = config;
    }

    public void getLoginToken(Context context, int timeout) {
        phoneNumber = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            phoneNumber = tm == null ? null : tm.getLine1Number();
        } catch (SecurityException e) {
            // no permission to read the number: same as no number
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            deliver(false, CODE_GET_TOKEN_FAIL, "无法获取本机号码，请使用其他方式登录", null);
            return;
        }
        Intent intent = new Intent(context, LoginAuthActivity.class);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The login button of the auth page: the token for this device's number. */
    void onLoginClicked() {
        String token = Base64.encodeToString(("onekey:" + phoneNumber).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        deliver(true, CODE_SUCCESS, "获取token成功", token);
    }

    void deliver(boolean success, String code, String msg, String token) {
        TokenRet ret = new TokenRet();
        ret.code = code;
        ret.msg = msg;
        ret.token = token;
        final String json = ret.toJsonString();
        MAIN.post(() -> {
            TokenResultListener l = listener;
            if (l == null) {
                return;
            }
            if (success) {
                l.onTokenSuccess(json);
            } else {
                l.onTokenFailed(json);
            }
        });
    }

    public void hideLoginLoading() {
        if (page != null) {
            page.setLoading(false);
        }
    }

    public void quitLoginPage() {
        if (page != null) {
            page.finish();
            page = null;
        }
    }
}
