package com.privevia.user.login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.privevia.assemble.image.ImageUtil;
import com.privevia.user.api.domain.UserDO;
import com.taltazo.hand_keyuan.R;

import lib.common.biz.permission.BackClickListener;
import lib.common.user.LoginChecker;

/**
 * The logged-in user's details: avatar, nickname, phone, member state and registration time.
 */
public class PersonalInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        findViewById(R.id.iv_back).setOnClickListener(new BackClickListener(this));
        UserDO user = LoginChecker.getUser();
        if (user == null) {
            finish();
            return;
        }
        ImageView head = findViewById(R.id.iv_headimg);
        if (TextUtils.isEmpty(user.getHeadimg())) {
            head.setImageResource(R.drawable.img_photo_default);
        } else {
            ImageUtil.getInstance().loadImage(this, user.getHeadimg(), head);
        }
        ((TextView) findViewById(R.id.tv_nickname)).setText(TextUtils.isEmpty(user.getNickname()) ? "未设置" : user.getNickname());
        ((TextView) findViewById(R.id.tv_phone)).setText(user.getPhone());
        ((TextView) findViewById(R.id.tv_vip)).setText(user.isVip() ? "会员" : "普通用户");
        ((TextView) findViewById(R.id.tv_reg_time)).setText(user.getCreate_time());
    }
}
