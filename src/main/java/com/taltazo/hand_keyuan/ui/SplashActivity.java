/*
 * Startup screen that launches three independent steps in onCreate. It requests the remote app
 * config, uploads any crash info saved by an earlier run, and then either asks for privacy consent
 * or moves on to login. checkLoginAndNavigate opens MainActivity after a short delay for a
 * logged-in user; otherwise it registers a login listener and opens LoginBaseActivity. On both
 * paths, MainActivity is started and the splash finishes. The config and crash requests wait
 * neither for each other nor for navigation.
 */
package com.taltazo.hand_keyuan.ui;

import core.app.main.config.Constant;
import app.lib.util.ToastUtil;
import app.lib.util.env.AppContext;
import core.lib.base.util.ActivityHelper;
import core.lib.base.util.ExecutorHolder;
import app.lib.util.log.AppLog;
import core.lib.config.ApiUrls;
import core.lib.config.crash.CrashReportApi;
import core.lib.config.crash.CrashReportCallback;
import core.lib.config.crash.CrashReportParser;
import core.lib.config.crash.CrashReporter;
import core.lib.config.crash.CrashUploadListener;
import core.lib.config.remote.AppConfigApi;
import core.lib.config.remote.AppConfigCallback;
import core.lib.config.remote.AppConfigParser;
import app.lib.net.http.ApiRequestFactory;
import lib.common.user.LoginChecker;
import core.lib.user.privacy.PrivacyDialog;
import core.lib.user.stat.event.Analytics;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;
import com.privevia.user.login.ui.LoginBaseActivity;

public class SplashActivity extends AppCompatActivity {

    public PrivacyDialog privacyDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ActivityHelper.setup(this);

        AppConfigApi appConfigApi = new AppConfigApi();
        // The request carries the package name and the key appConfig, and both are logged along
        // with the full parameter map.
        ApiRequestFactory configRequest = new ApiRequestFactory(ApiUrls.resolve("http://cms.example/api/appConfigEncrypt"), ApiRequestFactory.GET);
        String packageName = ToastUtil.getPackageName(AppContext.context);
        configRequest.addParam("package", packageName);
        configRequest.addParam("key", "appConfig");
        AppLog.log("package: " + packageName);
        AppLog.log("key: appConfig");
        AppLog.log("loadAppConfig : " + configRequest.getParams().toString());
        appConfigApi.request(configRequest, new AppConfigParser(appConfigApi), new AppConfigCallback(appConfigApi, null));

        // upload the crash info stored by an earlier run, if there is any
        if (CrashReporter.instance == null) {
            // The shared reporter is created on first use, so the reads of context, userId and
            // userPhone below always have an instance to read from.
            CrashReporter.instance = new CrashReporter();
        }
        CrashReporter crashReporter = CrashReporter.instance;
        String crashInfo = ToastUtil.getString("sp_name_crash_info", "sp_key_crash_info", "");
        // An empty or missing preference string means no crash was stored, and in that case no
        // upload request is built.
        if (!TextUtils.isEmpty(crashInfo)) {
            String deviceInfo = ToastUtil.getDeviceInfo(crashReporter.context);
            CrashReportApi crashReportApi = new CrashReportApi();
            String userId = crashReporter.userId;
            String userPhone = crashReporter.userPhone;
            CrashUploadListener uploadListener = new CrashUploadListener(crashReporter);
            // The upload identifies the user (id and phone) and the app build (package, name,
            // version code and version name). It also sends the device info and the stored crash
            // text.
            ApiRequestFactory crashRequest = ApiRequestFactory.create(crashReportApi.url);
            String appPackage = ToastUtil.getPackageName(AppContext.context);
            String appName = ToastUtil.getAppName(AppContext.context);
            String versionCode = String.valueOf(ToastUtil.getVersionCode(AppContext.context));
            String versionName = ToastUtil.getVersionName(AppContext.context);
            crashRequest.addParam("user_id", userId);
            crashRequest.addParam("user_phone", userPhone);
            crashRequest.addParam("app_package", appPackage);
            crashRequest.addParam("app_name", appName);
            crashRequest.addParam("version_code", versionCode);
            crashRequest.addParam("version_name", versionName);
            crashRequest.addParam("device_info", deviceInfo);
            crashRequest.addParam("crash_info", crashInfo);
            crashReportApi.request(crashRequest, new CrashReportParser(crashReportApi),
                    new CrashReportCallback(crashReportApi, uploadListener));
        }

        // Consent is stored in the privacy_policy preferences under is_agree with a default of
        // false, so the first launch always shows the dialog.
        if (ToastUtil.getBoolean("privacy_policy", "is_agree", false)) {
            checkLoginAndNavigate();
        } else {
            if (privacyDialog == null) {
                synchronized (SplashActivity.class) {
                    if (privacyDialog == null) {
                        privacyDialog = new PrivacyDialog(this, "https://cms.example/content/page?id=266",
                                Constant.PROTOCOL_URL, new PrivacyDialog.OnPrivacyListener() {
                            @Override
                            public void onAgree() {
                                checkLoginAndNavigate();
                            }

                            @Override
                            public void onDisagree() {
                                finish();
                            }
                        });
                    }
                }
            }
            // The dialog is not cancelable, so the back key or a touch outside cannot close it
            // without a choice.
            privacyDialog.setCancelable(false);
            privacyDialog.show();
        }
    }

    /**
     * 检查用户登录
     */
    public final void checkLoginAndNavigate() {
        // A logged-in user waits 1500 ms on the splash before MainActivity opens. The splash then
        // finishes so it is not left in the back stack.
        if (LoginChecker.isLoggedIn()) {
            ExecutorHolder.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                }
            }, 1500L);

        } else {
            // The splash stays open under the login screen and finishes only in onLoginSuccess,
            // after MainActivity is started.
            LoginBaseActivity.OnLoginListener listener = new LoginBaseActivity.OnLoginListener() {
                @Override
                public void onLoginSuccess() {
                    Analytics.onEvent("登录成功");
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    SplashActivity.this.startActivity(intent);
                    SplashActivity.this.finish();
                }
            };
            // The listener and both urls are static fields assigned before the login activity
            // starts, so they are already set when it opens. The agreement url matches the one
            // given to the privacy dialog.
            LoginBaseActivity.loginListener = listener;
            LoginBaseActivity.agreementUrl = "https://cms.example/content/page?id=266";
            LoginBaseActivity.protocolUrl = Constant.PROTOCOL_URL;
            Intent intent = new Intent(SplashActivity.this, LoginBaseActivity.class);
            SplashActivity.this.startActivity(intent);
        }


    }

    @Override
    public void onResume() {

        super.onResume();
    }
}
