package com.taltazo.hand_keyuan.ui.ffh;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;
import lib.app.core.account.UserSession;
import lib.core.common.loading.LoadingDialog;

import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.Api;
import com.taltazo.hand_keyuan.api.FfhWebDialDO;

/**
 * FFH (防封号) hub: shows the bound account and leads to the account screen and the bind screen.
 * Started with "extra_phone" holding a number, it dials that number through the bound account's
 * web-dial line (fetchFfhWebDial); with no account bound it opens the bind screen first.
 */
public class FfhActivity extends AppCompatActivity {

    public TextView accountText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ffh);
        ActivityHelper.setup(this);
        accountText = findViewById(R.id.tv_account);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.rl_personal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean bound = !TextUtils.isEmpty(UserSession.getAccount());
                startActivity(new Intent(FfhActivity.this, bound ? FfhPersonalActivity.class : FfhBindAccountActivity.class));
            }
        });
        findViewById(R.id.rl_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FfhActivity.this, FfhBindAccountActivity.class));
            }
        });
        String phone = getIntent().getStringExtra("extra_phone");
        if (!TextUtils.isEmpty(phone)) {
            dial(phone);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String account = UserSession.getAccount();
        accountText.setText(TextUtils.isEmpty(account) ? "未绑定" : account);
    }

    public void dial(final String phone) {
        String account = UserSession.getAccount();
        if (TextUtils.isEmpty(account)) {
            ToastUtil.showToast("请先绑定防封号账号");
            startActivity(new Intent(this, FfhBindAccountActivity.class));
            return;
        }
        new Api(new LoadingDialog(this)).fetchFfhWebDial(account, new Api.Callback<FfhWebDialDO>() {
            @Override
            public void onSuccess(FfhWebDialDO webDial) {
                // The line answers, then takes the callee's digits after the pause (",").
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + webDial.dial_number + "," + phone));
                startActivity(intent);
            }

            @Override
            public void onFial(int errorCode, String errorMsg) {
                ToastUtil.showToast(errorMsg);
            }
        });
    }
}
