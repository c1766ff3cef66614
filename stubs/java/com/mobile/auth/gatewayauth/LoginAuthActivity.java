package com.mobile.auth.gatewayauth;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the Aliyun phone-number auth SDK's auth page (a sign-in service, not rebuilt here):
 * the masked number of this device, the privacy check box (checked when AuthUIConfig's
 * privacyState is true), the login button, and below them each registered app layout, handed to
 * its delegate. The login button needs the box checked.
 */
public class LoginAuthActivity extends Activity {
    private Button loginButton;
    private CheckBox privacyBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        AuthUIConfig config = helper.uiConfig;
        helper.page = this;
        setRequestedOrientation(config.screenOrientation);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int bg = drawable(config.pageBackgroundPath);
        if (bg != 0) {
            root.setBackgroundResource(bg);
        }
        TextView number = new TextView(this);
        String phone = helper.phoneNumber;
        number.setText(phone.length() >= 11 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone);
        number.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.numberSize);
        number.setTextColor(config.numberColor);
        root.addView(number);

        loginButton = new Button(this);
        loginButton.setText("本机号码一键登录");
        int btnBg = drawable(config.logBtnBackgroundPath);
        if (btnBg != 0) {
            loginButton.setBackgroundResource(btnBg);
            loginButton.setTextColor(android.graphics.Color.WHITE);
        }
        loginButton.setTag("auth_login_button");
        root.addView(loginButton);

        privacyBox = new CheckBox(this);
        privacyBox.setText("同意" + config.vendorPrivacyPrefix + "认证服务条款" + config.vendorPrivacySuffix);
        privacyBox.setChecked(config.privacyState);
        privacyBox.setVisibility(config.checkboxHidden ? View.GONE : View.VISIBLE);
        privacyBox.setTag("auth_privacy_checkbox");
        root.addView(privacyBox);

        loginButton.setOnClickListener(v -> {
            if (!privacyBox.isChecked()) {
                Toast.makeText(this, "请先阅读并同意服务条款", Toast.LENGTH_SHORT).show();
                return;
            }
            setLoading(true);
            helper.onLoginClicked();
        });

        for (AuthRegisterXmlConfig xml : helper.xmlConfigs) {
            View view = LayoutInflater.from(this).inflate(xml.layoutId, root, false);
            root.addView(view);
            if (xml.delegate != null) {
                xml.delegate.attach(view);
            }
        }
        setContentView(root);
        helper.deliver(true, PhoneNumberAuthHelper.CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null);
    }

    void setLoading(boolean loading) {
        loginButton.setEnabled(!loading);
        loginButton.setText(loading ? "登录中…" : "本机号码一键登录");
    }

    private int drawable(String name) {
        return name == null ? 0 : getResources().getIdentifier(name, "drawable", getPackageName());
    }

    @Override
    protected void onDestroy() {
        PhoneNumberAuthHelper helper = PhoneNumberAuthHelper.current();
        if (helper != null && helper.page == this) {
            helper.page = null;
        }
        super.onDestroy();
    }
}
