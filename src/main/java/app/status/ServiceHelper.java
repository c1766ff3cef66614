package app.status;

import android.content.Context;
import android.content.Intent;

import com.lib.accessibility.service.AutoWechatAccessibilityService;

import app.main.core.AppPrefs;

/**
 * Starts the helper service and records the task last handed to it.
 */
public class ServiceHelper {

    /** Starts the WeChat helper service; type tells it which floating window to show. */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, AutoWechatAccessibilityService.class);
        intent.putExtra("type", type);
        context.startService(intent);
    }

    public static void recordTask(Context context, int taskType) {
        AppPrefs.putInt(context, "sp_task_type", taskType);
    }

    public static void recordLikeTask(Context context, boolean like, boolean comment) {
        recordTask(context, 7);
        AppPrefs.putInt(context, "sp_task_like", like ? 1 : 0);
        AppPrefs.putInt(context, "sp_task_comment", comment ? 1 : 0);
    }
}
