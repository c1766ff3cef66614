/*
 * Takes typed text, splits it into lines and puts them at the front of the list stored under
 * "sp_maillist". MailListAddActivity opens next and reads that list. When the caller asked for
 * phone filtering, only lines that AppPrefs.isValidPhone accepts are kept.
 */
package com.lib.accessibility.activity.addfriend;

import app.main.core.AppPrefs;
import app.assist.core.util.JsonUtils;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.taltazo.hand_keyuan.R;
import com.hjq.toast.ToastUtils;
import com.lib.accessibility.base.BaseSwipeActivity;
import com.lib.accessibility.view.RoundTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 手动输入
 */
public class HandInputActivity extends BaseSwipeActivity {

    public EditText contentEditText;
    public RoundTextView startupButton;
    /**
     * Comes from the "isPhone" intent extra and stays false when there is no intent or no extra.
     */
    public boolean isPhone;


    @Override
    public int getLayoutId() {
        return R.layout.activity_hand_input;
    }

    @Override
    public void readIntent(Bundle intent) {

    }

    @Override
    public void bindListeners() {
        startupButton.setOnClickListener(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setHeaderTitleRes(R.string.activity_hand_input);

        Intent intent = getIntent();
        if (intent != null) {
            isPhone = intent.getBooleanExtra("isPhone", false);
        }

        contentEditText = (EditText) findViewById(R.id.contentx_et);
        startupButton = (RoundTextView) findViewById(R.id.startup_rtv);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.startup_rtv) {
            String content = contentEditText.getText().toString();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("输入内容不能为空");
                return;
            }
            String json = AppPrefs.getString(activity, "sp_maillist");
            // New entries are added to whatever list is already stored, so earlier input is kept
            // behind them.
            List<String> list = TextUtils.isEmpty(json) ? new ArrayList<>() : JsonUtils.fromJson(json, String.class);
            // Each line is inserted at index 0, so the last line ends up first. For example, input
            // "a\nb" with a stored list [x] becomes [b, a, x].
            if (content.contains("\n")) {
                String[] strs = content.split("\n");
                for (String s : strs) {
                    if (isPhone) {
                        // 电话
                        if (AppPrefs.isValidPhone(s)) {
                            list.add(0, s);
                        }
                    } else {
                        list.add(0, s);
                    }
                }
            } else {
                // 一行
                if (isPhone) {
                    // 电话
                    if (AppPrefs.isValidPhone(content)) {
                        list.add(0, content);
                    }
                } else {
                    list.add(0, content);
                }
            }
            // Saves before finishing and opening the mail list screen, so that screen's
            // loadList(false) reads the updated "sp_maillist".
            AppPrefs.putString(activity, "sp_maillist", JsonUtils.toJson(list));
            finish();
            startActivity(MailListAddActivity.class, null);
        }
    }


}
