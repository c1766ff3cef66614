package com.lib.accessibility.service;

import android.accessibilityservice.AccessibilityService;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.assist.core.model.ContactEvent;
import app.assist.core.util.JsonUtils;
import app.main.core.AppPrefs;

/**
 * Stand-in for the part of the app that drives WeChat's windows (WeChat is not on these machines).
 * It keeps the task its callers hand over (the static settings below and {@link #stopped}), and
 * reports what the real service reads from WeChat through {@link #reportRemarks} and
 * {@link #reportAdded}, posting the {@link ContactEvent}s the screens wait for.
 */
public class AutoWechatAccessibilityService extends AccessibilityService {

    /** taskType of adding friends by number (the other task types: 7 moments, 12 groups, 13 friends). */
    public static final int TASK_ADD_FRIEND = 1;

    private static AutoWechatAccessibilityService instance;

    public static int openType;
    public static int taskType;
    // mass message (12 groups, 13 friends)
    public static String sendMessage;
    public static int sendNum;
    public static int spaceTime;
    public static int allIndex;
    public static int selectGroupMode;
    public static List<String> labelList = new ArrayList<>();
    public static List<String> partList = new ArrayList<>();
    // moments likes / comments (7)
    public static int currentMaxLike;
    public static int currentMaxComment;
    public static String commentText;
    public static List<String> filterWords = new ArrayList<>();
    // add friends (1)
    public static List<String> addList = new ArrayList<>();
    public static String greeting;
    public static String remarkText;

    public boolean stopped = true;

    public static AutoWechatAccessibilityService getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
        stopped = true;
    }

    /**
     * Remarks/labels read from WeChat: each label's members are stored under its name, the names
     * are stored as "sp_remarklist" by the remark screen when it receives the type 1 event.
     */
    public void reportRemarks(Map<String, List<String>> labels) {
        List<String> names = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : labels.entrySet()) {
            AppPrefs.putString(this, entry.getKey(), JsonUtils.toJson(entry.getValue()));
            names.add(entry.getKey());
        }
        EventBus.getDefault().post(new ContactEvent(1, JsonUtils.toJson(names)));
    }

    /** Numbers whose friend request was sent: kept in "sp_added_maillist", then type 3 is posted. */
    public void reportAdded(List<String> numbers) {
        String json = AppPrefs.getString(this, "sp_added_maillist");
        List<String> added = TextUtils.isEmpty(json) ? new ArrayList<String>() : JsonUtils.fromJson(json, String.class);
        added.addAll(0, numbers);
        AppPrefs.putString(this, "sp_added_maillist", JsonUtils.toJson(added));
        EventBus.getDefault().post(new ContactEvent(3, JsonUtils.toJson(numbers)));
    }
}
