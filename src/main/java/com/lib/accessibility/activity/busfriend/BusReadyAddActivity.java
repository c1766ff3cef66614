package com.lib.accessibility.activity.busfriend;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import app.friend.bus.BusReadyCancelAction;
import app.friend.bus.BusReadyConfirmAction;
import app.friend.bus.BusRemarkChoiceListener;
import app.main.core.AppPrefs;
import app.main.core.dialog.AccessibilityDialog;
import app.main.core.dialog.ConfirmCallbacks;
import app.status.ServiceHelper;

/**
 * Business-list variant of the add-friend preparation: the chosen numbers (extra "json") and the
 * greeting, handed to the WeChat helper service.
 */
public class BusReadyAddActivity extends BaseSwipeActivity {

    public TextView numbersText;
    public EditText remarkEditText;
    public XRadioGroup remarkGroup;
    public RoundTextView startButton;
    public List<String> numbers = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bus_ready_add;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setHeaderTitleRes(R.string.activity_wx_ready_add);
        numbersText = findViewById(R.id.numbers_tv);
        remarkEditText = findViewById(R.id.remark_et);
        remarkGroup = findViewById(R.id.remark_group);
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
        remarkGroup.setOnCheckedChangeListener(new BusRemarkChoiceListener(this));
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.start_rtv) {
            if (!AppPrefs.isAccessibilityEnabled(activity)) {
                AccessibilityDialog dialog = new AccessibilityDialog(activity);
                dialog.callback = new BusReadyCancelAction(this);
                dialog.create().show();
                return;
            }
            if (!AppPrefs.hasFloatPermission(activity)) {
                ConfirmCallbacks dialog = new ConfirmCallbacks(activity);
                dialog.callback = new BusReadyConfirmAction(this);
                dialog.create().show();
                return;
            }
            ServiceHelper.recordTask(activity, AutoWechatAccessibilityService.TASK_ADD_FRIEND);
            AppPrefs.launchWechat(activity);
            AutoWechatAccessibilityService service = AutoWechatAccessibilityService.getInstance();
            Objects.requireNonNull(service);
            AutoWechatAccessibilityService.taskType = AutoWechatAccessibilityService.TASK_ADD_FRIEND;
            AutoWechatAccessibilityService.addList = numbers;
            AutoWechatAccessibilityService.greeting = remarkEditText.getText().toString();
            AutoWechatAccessibilityService.remarkText = "";
            service.stopped = false;
        }
    }
}
