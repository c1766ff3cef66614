/*
 * Collects settings for a batch run (message text, send count, interval, a start index and a
 * target mode of all, chosen labels or chosen parts) and publishes them to
 * AutoWechatAccessibilityService through its static fields. The start and force-open views both go
 * through onClick, which checks that accessibility is enabled, records task 13, launches WeChat
 * and then calls applySettings. The start view also checks float permission first. onEvent
 * receives group selections as a ContactEvent, shows them joined in the matching text view, and
 * merges each group's stored members into labelList or partList. applySettings hands those lists
 * to the service by reference.
 */
package com.lib.accessibility.fragment;

import app.main.core.AppPrefs;
import app.fragment.action.FavFriendStopAction;
import app.fragment.action.FavFriendZanAction;
import app.main.core.dialog.AccessibilityDialog;
import app.main.core.dialog.ConfirmCallbacks;
import app.assist.core.model.ContactEvent;
import app.status.ServiceHelper;
import app.assist.core.util.JsonUtils;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.taltazo.hand_keyuan.R;
import com.lib.accessibility.activity.addfriend.FriendRemarkActivity;
import com.lib.accessibility.base.BaseFragment;
import com.lib.accessibility.service.AutoWechatAccessibilityService;
import com.lib.accessibility.view.RoundTextView;
import com.lib.accessibility.view.XRadioGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavFriendFragment extends BaseFragment {


    /**
     * View references are bound in initView and stay null until it runs; setListeners dereferences
     * them, so it must run after initView.
     */
    public EditText messageEdit;
    public XRadioGroup selectGroup;
    public EditText allIndexEdit;
    public TextView labelCheckText;
    public TextView partCheckText;
    public EditText sendNumEdit;
    public EditText spaceTimeEdit;
    public RoundTextView startButton;

    /**
     * These lists accumulate member names across selection events and nothing here clears them.
     * applySettings gives the service these same list objects, so names merged later are visible
     * there too.
     */
    public List<String> labelList = new ArrayList<>();
    public List<String> partList = new ArrayList<>();

    /**
     * The radio listener sets this to 0 for all_check, 1 for label_check and 2 for part_check. It
     * stays 0, the int default, until the listener first fires, and any other checked id leaves it
     * unchanged.
     */
    public int checkMode;

    @Override
    public void initView(ViewGroup group, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_fav_friend, group);
        messageEdit = (EditText) findView(R.id.msg_et);
        selectGroup = (XRadioGroup) findView(R.id.select_group);
        allIndexEdit = (EditText) findView(R.id.all_index_et);
        labelCheckText = (TextView) findView(R.id.label_check_tv);
        partCheckText = (TextView) findView(R.id.part_check_tv);
        sendNumEdit = (EditText) findView(R.id.send_num_et);
        spaceTimeEdit = (EditText) findView(R.id.space_time_et);
        startButton = (RoundTextView) findView(R.id.start_rtv);
        // The force-open view is only needed for its click listener, so it stays a local and is
        // wired here rather than in setListeners.
        TextView forceOpenText = (TextView) findView(R.id.force_open_tv);
        forceOpenText.setOnClickListener(this);
        // setFlags replaces every paint flag with the underline flag alone, which is why
        // antialiasing is turned back on right after.
        forceOpenText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forceOpenText.getPaint().setAntiAlias(true);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {

    }

    @Override
    public void setListeners() {
        startButton.setOnClickListener(this);
        labelCheckText.setOnClickListener(this);
        partCheckText.setOnClickListener(this);
        selectGroup.setOnCheckedChangeListener(new XRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(XRadioGroup group, int checkedId) {
                if (checkedId == R.id.all_check) {
                    checkMode = 0;
                } else if (checkedId == R.id.label_check) {
                    checkMode = 1;
                } else if (checkedId == R.id.part_check) {
                    checkMode = 2;
                }
            }
        });
    }

    /**
     * Empty or exactly "0" input falls back to 1 send, an interval of 2 and a start index of 1.
     * "00" is not caught by the equality test and parses to 0. The start index is stored
     * zero-based: an entry of 5 becomes allIndex 4, and a blank entry becomes 0.
     */
    public final void applySettings() {
        String message = messageEdit.getText().toString();
        String sendNumStr = sendNumEdit.getText().toString();
        String spaceTimeStr = spaceTimeEdit.getText().toString();
        if (TextUtils.isEmpty(sendNumStr) || TextUtils.equals("0", sendNumStr)) {
            sendNumStr = "1";
        }
        if (TextUtils.isEmpty(spaceTimeStr) || TextUtils.equals("0", spaceTimeStr)) {
            spaceTimeStr = "2";
        }
        String allIndexStr = allIndexEdit.getText().toString();
        if (TextUtils.isEmpty(allIndexStr) || TextUtils.equals("0", allIndexStr)) {
            allIndexStr = "1";
        }
        AutoWechatAccessibilityService wechatService = AutoWechatAccessibilityService.getInstance();
        int sendNum = Integer.valueOf(sendNumStr);
        int spaceTime = Integer.valueOf(spaceTimeStr);
        int allIndex = Integer.valueOf(allIndexStr) - 1;
        // This throws NullPointerException when getInstance returned null, after parsing but
        // before any static field below is written, so the previous settings stay in place.
        Objects.requireNonNull(wechatService);
        AutoWechatAccessibilityService.taskType = 13;
        AutoWechatAccessibilityService.sendMessage = message;
        AutoWechatAccessibilityService.sendNum = sendNum;
        AutoWechatAccessibilityService.spaceTime = spaceTime;
        AutoWechatAccessibilityService.allIndex = allIndex;
        AutoWechatAccessibilityService.selectGroupMode = checkMode;
        // These are the fragment's own list objects, not snapshots, so members merged by a later
        // onEvent reach the service without another applySettings call.
        AutoWechatAccessibilityService.labelList = labelList;
        AutoWechatAccessibilityService.partList = partList;
        wechatService.stopped = false;
    }


    @Override
    public void onShow() {

    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // On the start path each failed check shows a dialog holding an action built on this
        // fragment, then returns without starting anything.
        if (vid == R.id.start_rtv) {
            //检查服务是否启动
            if (!AppPrefs.isAccessibilityEnabled(context)) {
                //弹出无障碍服务提示框
                AccessibilityDialog jumpDialog = new AccessibilityDialog(context);
                jumpDialog.callback = new FavFriendZanAction(this);
                jumpDialog.create().show();
                return;
            }
            // This is stored before the float-permission check, so it is kept even when that check
            // returns early.
            AppPrefs.putInt(context, "sp_open_type", 11);
            boolean isFlow = AppPrefs.hasFloatPermission(context);
            if (!isFlow) {
                ConfirmCallbacks dialog = new ConfirmCallbacks(context);
                dialog.callback = new FavFriendStopAction(this);
                dialog.create().show();
                return;
            }

            // The task is recorded and WeChat is launched before settings are published, so if
            // applySettings throws, both have already happened.
            ServiceHelper.recordTask(context, 13);
            AppPrefs.launchWechat(context);
            applySettings();
        } else if (vid == R.id.label_check_tv) {
            openActivity(FriendRemarkActivity.class);
        } else if (vid == R.id.part_check_tv) {
            openActivity(FriendRemarkActivity.class);
        } else if (vid == R.id.force_open_tv) {
            if (!AppPrefs.isAccessibilityEnabled(context)) {
                //弹出无障碍服务提示框
                AccessibilityDialog jumpDialog = new AccessibilityDialog(context);
                jumpDialog.callback = new FavFriendZanAction(this);
                jumpDialog.create().show();
                return;
            }
            AppPrefs.putInt(context, "sp_open_type", 11);
            ServiceHelper.recordTask(context, 13);
            AppPrefs.launchWechat(context);
            applySettings();
        }
    }

    /**
     * ThreadMode.MAIN delivers this on the main thread, so the setText calls run on the UI thread.
     * Only type 2 events are handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactEvent event) {
        if (event.type == 2) {
            if (!TextUtils.isEmpty(event.content)) {
                // The content is a JSON array of group names. For example, ["A","B","C"] is joined
                // below into "A | B | C", with no trailing separator.
                List<String> groups = JsonUtils.fromJson(event.content, String.class);
                //显示所选分组并合并分组成员
                if (groups.size() > 0) {
                    StringBuilder labelBuilder = new StringBuilder();
                    for (int index = 0; index < groups.size(); index++) {
                        if (index == groups.size() - 1) {
                            labelBuilder.append(groups.get(index));
                        } else {
                            labelBuilder.append(groups.get(index));
                            labelBuilder.append(" | ");
                        }
                    }
                    // Only the text view for the checked mode changes; with all_check checked,
                    // neither view changes.
                    if (selectGroup.getCheckedRadioButtonId() == R.id.label_check) {
                        labelCheckText.setText(labelBuilder.toString());
                    }

                    if (selectGroup.getCheckedRadioButtonId() == R.id.part_check) {
                        partCheckText.setText(labelBuilder.toString());
                    }
                    for (String str : groups) {
                        //获取分组详情
                        String values = AppPrefs.getString(context, str);
                        if (!TextUtils.isEmpty(values)) {
                            List<String> groupMember = JsonUtils.fromJson(values, String.class);
                            List<String> targetList;
                            // Any checked id other than label_check, including all_check, merges
                            // into partList.
                            if (selectGroup.getCheckedRadioButtonId() == R.id.label_check) {
                                targetList = labelList;
                            } else {
                                targetList = partList;
                            }
                            // Worked merge: an empty list plus group A [x, y] takes addAll and
                            // gives [x, y]. Group B [y, z] then finds y and appends only z, giving
                            // [x, y, z]. addAll does not de-duplicate, so repeats inside a group
                            // merged into an empty list stay.
                            if (targetList.size() > 0) {
                                for (String name : groupMember) {
                                    boolean hadContact = false;
                                    for (String contactName : targetList) {
                                        if (TextUtils.equals(name, contactName)) {
                                            hadContact = true;
                                        }
                                    }
                                    if (!hadContact) {
                                        targetList.add(name);
                                    }
                                }
                            } else {
                                targetList.addAll(groupMember);
                            }
                        }
                    }
                }
            } else {
                if (selectGroup.getCheckedRadioButtonId() == R.id.label_check) {
                    labelCheckText.setText("");
                }
                if (selectGroup.getCheckedRadioButtonId() == R.id.part_check) {
                    partCheckText.setText("");
                }
            }
        }
    }
}
