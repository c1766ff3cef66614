/*
 * Sets up a run that likes and/or comments on feed posts. Two switches show or hide count rows,
 * and the plus and minus icons keep each count within 1 to 100. Start and force-open both validate
 * the counts, require at least one switch, record the run, launch WeChat and write the limits,
 * comment text and filter words into static fields of AutoWechatAccessibilityService. Only the
 * start view also checks float permission. getFilterWords turns the filter field into a list by
 * splitting on the full-width comma.
 */
package com.lib.accessibility.fragment;

import app.main.core.AppPrefs;
import app.fragment.action.FriendCircleStopAction;
import app.fragment.action.FriendCircleZanAction;
import app.main.core.dialog.AccessibilityDialog;
import app.main.core.dialog.ConfirmCallbacks;
import app.status.ServiceHelper;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.taltazo.hand_keyuan.R;
import com.hjq.toast.ToastUtils;
import com.lib.accessibility.base.BaseFragment;
import com.lib.accessibility.service.AutoWechatAccessibilityService;
import com.lib.accessibility.view.RoundTextView;
import com.lib.accessibility.view.switchbtn.SwitchButton;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * 朋友圈点赞、评论
 */
public class FriendCircleZanFragment extends BaseFragment {

    /**
     * View references are filled by initView and are null before it; setListeners and onClick read
     * them.
     */
    public SwitchButton zanSwitch;
    public LinearLayout zanNumLayout;
    public ImageView zanReduceIcon;
    public ImageView zanAddIcon;
    public EditText zanNumEdit;
    public SwitchButton commentSwitch;
    public LinearLayout commentNumLayout;
    public ImageView commentReduceIcon;
    public ImageView commentAddIcon;
    public EditText commentNumEdit;
    public EditText commentContentEdit;
    public EditText filterEdit;
    /**
     * These titles are recolored by the switch listeners to mark which actions are on.
     */
    public TextView zanTitleText, commentTitleText;
    public RoundTextView startButton;

    @Override
    public void initView(ViewGroup group, Bundle savedInstanceState) {
        setContentView(R.layout.fragment_friend_circle_zan, group);
        startButton = (RoundTextView) findView(R.id.start_rtv);
        zanSwitch = (SwitchButton) findView(R.id.zan_switch_btn);
        commentSwitch = (SwitchButton) findView(R.id.comment_switch_btn);
        zanNumLayout = (LinearLayout) findView(R.id.zan_num_ll);
        zanReduceIcon = (ImageView) findView(R.id.zan_reduce_iv);
        zanAddIcon = (ImageView) findView(R.id.zan_add_iv);
        zanNumEdit = (EditText) findView(R.id.zan_num_et);
        commentReduceIcon = (ImageView) findView(R.id.comment_reduce_iv);
        commentAddIcon = (ImageView) findView(R.id.comment_add_iv);
        commentNumEdit = (EditText) findView(R.id.comment_num_et);
        commentNumLayout = (LinearLayout) findView(R.id.comment_num_ll);
        commentContentEdit = (EditText) findView(R.id.comment_content_et);
        filterEdit = (EditText) findView(R.id.filter_et);
        zanTitleText = (TextView) findView(R.id.zan_title_tv);
        commentTitleText = (TextView) findView(R.id.comment_title_tv);

        // The force-open view is kept local because only its click handler matters after setup.
        TextView forceOpenText = (TextView) findView(R.id.force_open_tv);
        forceOpenText.setOnClickListener(this);
        // setFlags replaces all paint flags with just the underline flag, so antialiasing is
        // restored on the next line.
        forceOpenText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forceOpenText.getPaint().setAntiAlias(true);
    }

    @Override
    public void onLoadData(Bundle savedInstanceState) {

    }

    @Override
    public void setListeners() {
        // The start button and all four stepper icons route to onClick, which tells them apart by
        // view id.
        startButton.setOnClickListener(this);
        zanReduceIcon.setOnClickListener(this);
        zanAddIcon.setOnClickListener(this);
        commentReduceIcon.setOnClickListener(this);
        commentAddIcon.setOnClickListener(this);

        zanSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // When switched on, the count row is shown and the title uses the theme color.
                // When switched off, the row is removed from layout with GONE and the title turns
                // gray.
                if (isChecked) {
                    zanNumLayout.setVisibility(View.VISIBLE);
                    zanTitleText.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
                } else {
                    zanNumLayout.setVisibility(View.GONE);
                    zanTitleText.setTextColor(ContextCompat.getColor(context, R.color.gray_5e));
                }
            }
        });

        commentSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // This mirrors the like switch for the comment count row and title.
                if (isChecked) {
                    commentNumLayout.setVisibility(View.VISIBLE);
                    commentTitleText.setTextColor(ContextCompat.getColor(context, R.color.themeColor));
                } else {
                    commentNumLayout.setVisibility(View.GONE);
                    commentTitleText.setTextColor(ContextCompat.getColor(context, R.color.gray_5e));
                }
            }
        });
        // This sets the same listener zanReduceIcon already received above, leaving one listener
        // in place.
        zanReduceIcon.setOnClickListener(this);
    }


    /**
     * The list is built from the filter field and split only on the full-width comma "，". For
     * example, "a，b" gives [a, b], while "a,b" with an ASCII comma stays one entry. An empty field
     * returns an empty list. String.split drops trailing empty parts, so "a，" gives [a].
     */
    public final List<String> getFilterWords() {
        List<String> filterList = new ArrayList<>();
        String needSplit = filterEdit.getText().toString();
        if (TextUtils.isEmpty(needSplit)) {
            return filterList;
        }
        if (needSplit.contains("，")) {
            String[] split = needSplit.split("，");
            Collections.addAll(filterList, split);
        } else {
            filterList.add(needSplit);
        }
        return filterList;
    }


    @Override
    public void onShow() {

    }

    @Override
    public void onClick(View v) {
        // Start path: accessibility first, then float permission, then count validation; any
        // failure shows a dialog or toast and returns before anything is recorded.
        if (v.getId() == R.id.start_rtv) {
            //检查服务是否启动
            if (!AppPrefs.isAccessibilityEnabled(context)) {
                //弹出无障碍服务提示框
                AccessibilityDialog jumpDialog = new AccessibilityDialog(context);
                jumpDialog.callback = new FriendCircleZanAction(this);
                jumpDialog.create().show();
                return;
            }
            // This is stored before the float-permission check, so it persists even when that
            // check returns early.
            AppPrefs.putInt(context, "sp_open_type", 6);
            boolean isFlow = AppPrefs.hasFloatPermission(context);
            if (!isFlow) {
                ConfirmCallbacks dialog = new ConfirmCallbacks(context);
                dialog.callback = new FriendCircleStopAction(this);
                dialog.create().show();
                return;
            }

            // A count is validated only while its switch is on. For example, 0 or 101 is rejected
            // with the range toast, and a blank field gets the fill-in toast.
            if (zanSwitch.isChecked()) {
                String zanNum = zanNumEdit.getText().toString();
                if (TextUtils.isEmpty(zanNum)) {
                    ToastUtils.show("请先填写数量");
                    return;
                } else {
                    int zanCheckNum = Integer.valueOf(zanNum);
                    if (zanCheckNum <= 0 || zanCheckNum > 100) {
                        ToastUtils.show("有效范围为1-100");
                        return;
                    }
                }
            }
            if (commentSwitch.isChecked()) {
                String commentNum = commentNumEdit.getText().toString();
                if (TextUtils.isEmpty(commentNum)) {
                    ToastUtils.show("请先填写数量");
                    return;
                } else {
                    int commentCheckNum = Integer.valueOf(commentNum);
                    if (commentCheckNum <= 0 || commentCheckNum > 100) {
                        ToastUtils.show("有效范围为1-100");
                        return;
                    }
                }
            }
            // This runs after both count checks. With both switches off, those checks are skipped
            // and this toast is what stops the run.
            if (!commentSwitch.isChecked() && !zanSwitch.isChecked()) {
                ToastUtils.show("点赞和评论请至少选择一个");
                return;
            }
            // The run is recorded and WeChat launched before the service fields are written, so an
            // exception below comes after the launch.
            ServiceHelper.recordLikeTask(context, zanSwitch.isChecked(), commentSwitch.isChecked());
            AppPrefs.launchWechat(context);

            AutoWechatAccessibilityService wechatService = AutoWechatAccessibilityService.getInstance();
            // A switched-off action gets a limit of 0. The text is parsed again here, after it
            // already passed validation above.
            int zanMaxNum = zanSwitch.isChecked() ? Integer.valueOf(zanNumEdit.getText().toString()) : 0;
            int commentMaxNum = commentSwitch.isChecked() ? Integer.valueOf(commentNumEdit.getText().toString()) : 0;
            String commentText = commentContentEdit.getText().toString();
            List<String> filterList = getFilterWords();
            // This throws NullPointerException when no service instance exists, before any of the
            // static fields below are assigned.
            Objects.requireNonNull(wechatService);
            AutoWechatAccessibilityService.taskType = 7;
            AutoWechatAccessibilityService.currentMaxLike = zanMaxNum;
            AutoWechatAccessibilityService.currentMaxComment = commentMaxNum;
            AutoWechatAccessibilityService.commentText = commentText;
            // The list from getFilterWords is newly built on each run, so later edits to the field
            // do not change the service's list.
            AutoWechatAccessibilityService.filterWords = filterList;
            // This instance flag is cleared only after every static parameter has been set.
            wechatService.stopped = false;
        } else if (v.getId() == R.id.zan_reduce_iv) {
            String currentNum = zanNumEdit.getText().toString();
            // A cleared field counts as 0. A decrement reaching 0 is refused with a toast, so 1
            // stays 1.
            int toIntNum = (TextUtils.isEmpty(currentNum) ? 0 : Integer.valueOf(currentNum)) - 1;
            if (toIntNum <= 0) {
                ToastUtils.show("有效范围为1-100");
            } else {
                zanNumEdit.setText(String.valueOf(toIntNum));
            }
        } else if (v.getId() == R.id.zan_add_iv) {
            String currentNum = zanNumEdit.getText().toString();
            // Increment: a blank field counts as 0 and becomes 1. From 100 the result 101 is
            // refused with a toast, so 100 stays.
            int toIntNum = (TextUtils.isEmpty(currentNum) ? 0 : Integer.valueOf(currentNum)) + 1;
            if (toIntNum > 100) {
                ToastUtils.show("有效范围为1-100");
            } else {
                zanNumEdit.setText(String.valueOf(toIntNum));
            }
        } else if (v.getId() == R.id.comment_reduce_iv) {
            String currentNum = commentNumEdit.getText().toString();
            // Decrement works like the like-count stepper: 2 becomes 1, and 1 is refused because
            // the result 0 is out of range. Only the lower bound is checked, so a typed 150 goes
            // down to 149.
            int toIntNum = (TextUtils.isEmpty(currentNum) ? 0 : Integer.valueOf(currentNum)) - 1;
            if (toIntNum <= 0) {
                ToastUtils.show("有效范围为1-100");
            } else {
                commentNumEdit.setText(String.valueOf(toIntNum));
            }
        } else if (v.getId() == R.id.comment_add_iv) {
            String currentNum = commentNumEdit.getText().toString();
            // Like the like-count increment, a blank field becomes 1 and 100 cannot step past the
            // upper bound.
            int toIntNum = (TextUtils.isEmpty(currentNum) ? 0 : Integer.valueOf(currentNum)) + 1;
            if (toIntNum > 100) {
                ToastUtils.show("有效范围为1-100");
            } else {
                commentNumEdit.setText(String.valueOf(toIntNum));
            }
        } else if (v.getId() == R.id.force_open_tv) {
            if (!AppPrefs.isAccessibilityEnabled(context)) {
                //弹出无障碍服务提示框
                AccessibilityDialog jumpDialog = new AccessibilityDialog(context);
                jumpDialog.callback = new FriendCircleZanAction(this);
                jumpDialog.create().show();
                return;
            }
            // The same value is stored here as on the start path, before validation, so a rejected
            // count does not undo it.
            AppPrefs.putInt(context, "sp_open_type", 6);
            if (zanSwitch.isChecked()) {
                String zanNum = zanNumEdit.getText().toString();
                if (TextUtils.isEmpty(zanNum)) {
                    ToastUtils.show("请先填写数量");
                    return;
                } else {
                    int zanCheckNum = Integer.valueOf(zanNum);
                    if (zanCheckNum <= 0 || zanCheckNum > 100) {
                        ToastUtils.show("有效范围为1-100");
                        return;
                    }
                }
            }
            if (commentSwitch.isChecked()) {
                String commentNum = commentNumEdit.getText().toString();
                if (TextUtils.isEmpty(commentNum)) {
                    ToastUtils.show("请先填写数量");
                    return;
                } else {
                    int commentCheckNum = Integer.valueOf(commentNum);
                    if (commentCheckNum <= 0 || commentCheckNum > 100) {
                        ToastUtils.show("有效范围为1-100");
                        return;
                    }
                }
            }
            if (!commentSwitch.isChecked() && !zanSwitch.isChecked()) {
                ToastUtils.show("点赞和评论请至少选择一个");
                return;
            }
            // Only runs after validation has passed, so recording and launch happen only for
            // acceptable counts.
            ServiceHelper.recordLikeTask(context, zanSwitch.isChecked(), commentSwitch.isChecked());
            AppPrefs.launchWechat(context);

            AutoWechatAccessibilityService wechatService = AutoWechatAccessibilityService.getInstance();
            int zanMaxNum = zanSwitch.isChecked() ? Integer.valueOf(zanNumEdit.getText().toString()) : 0;
            int commentMaxNum = commentSwitch.isChecked() ? Integer.valueOf(commentNumEdit.getText().toString()) : 0;
            String commentText = commentContentEdit.getText().toString();
            List<String> filterList = getFilterWords();
            Objects.requireNonNull(wechatService);
            // These are the same static assignments as on the start path; a null service instance
            // throws before them.
            AutoWechatAccessibilityService.taskType = 7;
            AutoWechatAccessibilityService.currentMaxLike = zanMaxNum;
            AutoWechatAccessibilityService.currentMaxComment = commentMaxNum;
            AutoWechatAccessibilityService.commentText = commentText;
            AutoWechatAccessibilityService.filterWords = filterList;
            wechatService.stopped = false;
        }
    }
}
