package com.privevia.user.login.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.privevia.assemble.base.H5WebviewActivity;
import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.R;

import app.lib.net.http.ApiRequestFactory;
import app.lib.util.ToastUtil;
import app.lib.util.env.AppContext;
import app.lib.util.security.codec.DeviceInfoEncoder;
import app.user.UserMarketHelper;
import app.user.api.QuestionApi;
import app.user.api.RawObjectCallback;
import app.user.api.UserDoResultCallback;
import app.user.api.UserDoResultType;
import app.user.api.VoidResultType;

/**
 * The login screen (also reached as LoginV4Activity from the splash: one screen). A phone number
 * and the code the server sends for it log the user in: the user is saved through
 * UserMarketHelper, {@link #loginListener} is told and the screen closes.
 */
public class LoginBaseActivity extends Activity {
    public interface OnLoginListener {
        void onLoginSuccess();
    }

    /** Told after a login; set by the opener before the screen starts. */
    public static OnLoginListener loginListener;
    public static String agreementUrl;
    public static String protocolUrl;

    private EditText phoneEdit;
    private EditText codeEdit;

    /**
     * Opens the login screen; the listener is told after a login. The three flags choose page
     * variants (back button, page style) that this plain screen does not have.
     */
    public static void start(Context context, OnLoginListener listener, boolean a, boolean b, boolean c) {
        loginListener = listener;
        Intent intent = new Intent(context, LoginBaseActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        phoneEdit = findViewById(R.id.et_phone);
        codeEdit = findViewById(R.id.et_code);
        findViewById(R.id.tv_send_code).setOnClickListener(v -> sendCode());
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        showLink(R.id.tv_agreement, agreementUrl);
        showLink(R.id.tv_protocol, protocolUrl);
    }

    /** A link the opener handed over opens the web screen with its address; without one it hides. */
    private void showLink(int id, String url) {
        View link = findViewById(id);
        link.setVisibility(url == null ? View.GONE : View.VISIBLE);
        link.setOnClickListener(v -> H5WebviewActivity.start(this, url));
    }

    private void sendCode() {
        String phone = phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast("请输入手机号");
            return;
        }
        QuestionApi api = new QuestionApi();
        ApiRequestFactory factory = ApiRequestFactory.create("https://api.example/user/sendLoginCode");
        factory.addParam("phone", phone);
        factory.addParam("app_package", ToastUtil.getPackageName(AppContext.context));
        factory.build();
        api.request(factory, new VoidResultType(api), new RawObjectCallback(api, new QuestionApi.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                ToastUtil.showToast("验证码已发送");
            }

            @Override
            public void onError(int errCode, String msg) {
                ToastUtil.showToast(msg);
            }
        }));
    }

    private void login() {
        String phone = phoneEdit.getText().toString().trim();
        String code = codeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            ToastUtil.showToast("请输入手机号和验证码");
            return;
        }
        QuestionApi api = new QuestionApi();
        ApiRequestFactory factory = ApiRequestFactory.create("https://api.example/user/loginByCode");
        factory.addParam("phone", phone);
        factory.addParam("code", code);
        factory.addParam("app_package", ToastUtil.getPackageName(AppContext.context));
        factory.addParam("app_name", ToastUtil.getAppName(AppContext.context));
        factory.addParam("channel", ToastUtil.getChannel(AppContext.context));
        factory.addParam("device_info", DeviceInfoEncoder.encode(ToastUtil.getDeviceInfo(AppContext.context)));
        factory.build();
        api.request(factory, new UserDoResultType(api), new UserDoResultCallback(api, new QuestionApi.ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                UserMarketHelper.saveCurrentUser((UserDO) data);
                ToastUtil.showToast("登录成功");
                if (loginListener != null) {
                    loginListener.onLoginSuccess();
                }
                finish();
            }

            @Override
            public void onError(int errCode, String msg) {
                ToastUtil.showToast(msg);
            }
        }));
    }
}
