package com.privevia.user.friend;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;

import app.common.user.api.FriendApi;
import app.common.user.api.model.FeedInfo;
import app.lib.util.ToastUtil;
import core.lib.base.util.ActivityHelper;
import lib.core.common.loading.LoadingDialog;

/**
 * New friend-circle post: a text and its label (说说, 推广, 需求), published as the logged-in user.
 */
public class FriendCicleAddActivity extends AppCompatActivity {
    public static final String[] LABELS = {"说说", "推广", "需求"};
    /** Index in LABELS of the label last chosen. */
    public static int labelType = 0;

    public EditText contentEdit;
    public RadioGroup labelGroup;

    public static void start(Context context) {
        context.startActivity(new Intent(context, FriendCicleAddActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_add);
        ActivityHelper.setup(this);
        contentEdit = findViewById(R.id.et_content);
        labelGroup = findViewById(R.id.rg_label);
        labelGroup.check(labelType == 1 ? R.id.rb_tuiguang : labelType == 2 ? R.id.rb_xuqiu : R.id.rb_shuoshuo);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_publish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    void publish() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("请输入内容");
            return;
        }
        int checked = labelGroup.getCheckedRadioButtonId();
        labelType = checked == R.id.rb_tuiguang ? 1 : checked == R.id.rb_xuqiu ? 2 : 0;
        new FriendApi(new LoadingDialog(this)).requestAddFeed(ToastUtil.getAppCode(this), content, LABELS[labelType],
                new FriendApi.Callback<FeedInfo>() {
                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.showToast(msg);
                    }

                    @Override
                    public void onSuccess(FeedInfo data) {
                        ToastUtil.showToast("发布成功");
                        finish();
                    }
                });
    }
}
