package com.lib.accessibility.activity.addfriend;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lib.accessibility.base.BaseSwipeActivity;
import com.lib.accessibility.service.AutoWechatAccessibilityService;
import com.lib.accessibility.view.RoundTextView;
import com.lib.accessibility.view.XRadioGroup;
import com.taltazo.hand_keyuan.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.assist.core.util.JsonUtils;
import app.friend.wechat.WxCustomRemarkListener;
import app.friend.wechat.WxReadyCancelAction;
import app.friend.wechat.WxReadyConfirmAction;
import app.friend.wechat.WxRemarkChoiceListener;
import app.friend.wechat.WxRemarkGroupListener;
import app.main.core.AppPrefs;
import app.main.core.dialog.AccessibilityDialog;
import app.main.core.dialog.ConfirmCallbacks;
import app.status.ServiceHelper;

/**
 * 自动加好友: the numbers chosen on the pending list (extra "json"), the greeting and the remark,
 * handed to the WeChat helper service.
 */
public class WxReadyAddActivity extends BaseSwipeActivity {

    public TextView numbersText;
    public EditText remarkEt;
    public EditText customRemarkEt;
    public RadioGroup customRemarkGroup;
    public XRadioGroup remarkGroup;
    public RadioGroup wxRemarkGroup;
    public RoundTextView startButton;

    public List<String> numbers = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_ready_add;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setHeaderTitleRes(R.string.activity_wx_ready_add);
        numbersText = findViewById(R.id.numbers_tv);
        remarkEt = findViewById(R.id.remark_et);
        customRemarkEt = findViewById(R.id.custom_remark_et);
        customRemarkGroup = findViewById(R.id.custom_remark_group);
        remarkGroup = findViewById(R.id.remark_group);
        wxRemarkGroup = findViewById(R.id.wx_remark_group);
        startButton = findViewById(R.id.start_rtv);
    }

    @Override
    public void readIntent(Bundle intent) {
        if (intent != null) {
            numbers = JsonUtils.fromJson(intent.getString("json"), String.class);
        }
        numbersText.setText(String.format("共%d个号码：%s", numbers.size(), String.join("，", numbers)));
    }

    @Override
    public void bindListeners() {
        remarkGroup.setOnCheckedChangeListener(new WxRemarkChoiceListener(this));
        wxRemarkGroup.setOnCheckedChangeListener(new WxRemarkGroupListener(this));
        customRemarkGroup.setOnCheckedChangeListener(new WxCustomRemarkListener(this));
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.start_rtv) {
            if (!AppPrefs.isAccessibilityEnabled(activity)) {
                AccessibilityDialog dialog = new AccessibilityDialog(activity);
                dialog.callback = new WxReadyCancelAction(this);
                dialog.create().show();
                return;
            }
            if (!AppPrefs.hasFloatPermission(activity)) {
                ConfirmCallbacks dialog = new ConfirmCallbacks(activity);
                dialog.callback = new WxReadyConfirmAction(this);
                dialog.create().show();
                return;
            }
            ServiceHelper.recordTask(activity, AutoWechatAccessibilityService.TASK_ADD_FRIEND);
            AppPrefs.launchWechat(activity);
            AutoWechatAccessibilityService service = AutoWechatAccessibilityService.getInstance();
            Objects.requireNonNull(service);
            int mode = wxRemarkGroup.getCheckedRadioButtonId();
            AutoWechatAccessibilityService.taskType = AutoWechatAccessibilityService.TASK_ADD_FRIEND;
            AutoWechatAccessibilityService.addList = numbers;
            AutoWechatAccessibilityService.greeting = remarkEt.getText().toString();
            AutoWechatAccessibilityService.remarkText = mode == R.id.wx_remark3_group ? customRemarkEt.getText().toString()
                    : mode == R.id.wx_remark2_group ? "手机号" : "";
            service.stopped = false;
        }
    }
}
