package com.lib.accessibility.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hjq.toast.ToastUtils;
import com.lib.accessibility.activity.addfriend.MailListAddActivity;
import com.lib.accessibility.base.BaseSwipeActivity;
import com.lib.accessibility.view.RoundTextView;
import com.taltazo.hand_keyuan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.assist.core.util.JsonUtils;
import app.main.core.AppPrefs;

/**
 * 复制解析: picks the mobile numbers out of copied text (the clipboard fills the box). From the
 * WeChat hub (extra isWx) they join the pending list "sp_maillist" and the list opens; otherwise
 * the numbers found replace the text.
 */
public class CopyAnalActivity extends BaseSwipeActivity {

    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    public EditText contentEditText;
    public RoundTextView parseButton;
    public boolean isWx;

    @Override
    public int getLayoutId() {
        return R.layout.activity_copy_anal;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setHeaderTitleRes(R.string.activity_copy_anal);
        contentEditText = findViewById(R.id.content_et);
        parseButton = findViewById(R.id.parse_rtv);
    }

    @Override
    public void readIntent(Bundle intent) {
        isWx = intent != null && intent.getBoolean("isWx", false);
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0).getText() != null) {
            contentEditText.setText(clip.getItemAt(0).getText());
        }
    }

    @Override
    public void bindListeners() {
        parseButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.parse_rtv) {
            List<String> found = new ArrayList<>();
            Matcher matcher = PHONE.matcher(contentEditText.getText().toString());
            while (matcher.find()) {
                if (!found.contains(matcher.group())) {
                    found.add(matcher.group());
                }
            }
            if (found.isEmpty()) {
                ToastUtils.show("没有识别到手机号");
                return;
            }
            if (!isWx) {
                contentEditText.setText(TextUtils.join("\n", found));
                return;
            }
            String json = AppPrefs.getString(activity, "sp_maillist");
            List<String> list = JsonUtils.fromJson(json, String.class);
            list.addAll(0, found);
            AppPrefs.putString(activity, "sp_maillist", JsonUtils.toJson(list));
            finish();
            startActivity(MailListAddActivity.class, null);
        }
    }
}
