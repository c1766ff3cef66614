package com.privevia.user.friend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.taltazo.hand_keyuan.R;

import core.lib.base.util.ActivityHelper;

/**
 * Friend-circle settings: the title shown above the feed.
 */
public class FriendSettingActivity extends AppCompatActivity {
    public static String title = "朋友圈";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_setting);
        ActivityHelper.setup(this);
        final EditText titleEdit = findViewById(R.id.et_title);
        titleEdit.setText(title);
        findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = titleEdit.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    title = text;
                }
                finish();
            }
        });
    }
}
