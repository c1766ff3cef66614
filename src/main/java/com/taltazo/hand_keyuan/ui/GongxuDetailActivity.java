package com.taltazo.hand_keyuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.assemble.image.ImageUtil;
import com.taltazo.hand_keyuan.R;
import com.taltazo.hand_keyuan.api.GongxuDO;

import app.lib.util.ToastUtil;
import lib.kit.app.util.AppUtils;

/**
 * One 供需 post (the extra "GongxuDO"): picture, title, description and phone, with call and copy.
 */
public class GongxuDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gongxu_detail);
        GongxuDO item = (GongxuDO) getIntent().getSerializableExtra("GongxuDO");
        if (item == null) {
            finish();
            return;
        }
        ImageUtil.getInstance().loadImage(this, item.image, (ImageView) findViewById(R.id.iv_image), R.drawable.ic_launcher);
        ((TextView) findViewById(R.id.tv_title)).setText(item.title);
        ((TextView) findViewById(R.id.tv_desc)).setText(item.desc);
        ((TextView) findViewById(R.id.tv_phone)).setText(item.phone);
        findViewById(R.id.tv_call).setOnClickListener(v -> {
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            AppUtils.setDataUri(AppUtils.newBuilder("tel:"), item.phone, dialIntent);
            startActivity(dialIntent);
        });
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            ToastUtil.showToast("已复制");
            ToastUtil.copyToClipboard(this, item.phone);
        });
    }
}
