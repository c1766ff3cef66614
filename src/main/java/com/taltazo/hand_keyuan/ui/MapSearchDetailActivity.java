package com.taltazo.hand_keyuan.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.MapInfoPageDO;

import app.contact.ContactUtils;
import app.lib.util.ToastUtil;
import app.main.core.ui.dialog.ContactDialog;
import core.lib.base.util.ActivityHelper;
import lib.client.app.data.MemberChecker;

/** One map place: its fields (full numbers for VIPs) and a call button. */
public class MapSearchDetailActivity extends AppCompatActivity {
    public MapInfoPageDO.MapInfoDO info;

    public static void start(Context context, MapInfoPageDO.MapInfoDO info) {
        context.startActivity(new Intent(context, MapSearchDetailActivity.class).putExtra("extra_json", JSON.toJSONString(info)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String json = getIntent().getStringExtra("extra_json");
        if (TextUtils.isEmpty(json)) {
            finish();
            return;
        }
        info = JSON.parseObject(json, MapInfoPageDO.MapInfoDO.class);
        setContentView(R.layout.activity_map_search_detail);
        ActivityHelper.setup(this);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_name)).setText(info.name);
        ((TextView) findViewById(R.id.tv_type)).setText(info.type);
        ((TextView) findViewById(R.id.tv_phone)).setText(MemberChecker.isVip() ? info.getTel() : info.getTelHide());
        ((TextView) findViewById(R.id.tv_address)).setText(join(info.pname, info.cityname, info.adname, info.address));
        ((TextView) findViewById(R.id.tv_location)).setText(info.location);
        findViewById(R.id.tv_call).setOnClickListener(v -> {
            if (!MemberChecker.isVip()) {
                new ContactDialog(this).show();
            } else if (TextUtils.isEmpty(info.tel)) {
                ToastUtil.showToast("暂无号码");
            } else {
                ContactUtils.showPhoneCallDialog(this, info.tel);
            }
        });
    }

    private static String join(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
