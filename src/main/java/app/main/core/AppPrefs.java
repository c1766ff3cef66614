package app.main.core;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.lib.accessibility.service.AutoWechatAccessibilityService;

import java.util.regex.Pattern;

import app.lib.util.ToastUtil;

/**
 * Preferences and device checks of the WeChat helper: stored lists, the accessibility service and
 * overlay permission, opening WeChat and the system settings.
 */
public class AppPrefs {

    public static final String PREFS = "wechat_assist";
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    /** A mainland mobile number: 11 digits starting with 13-19. */
    public static boolean isValidPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }

    /** True when the app's AutoWechatAccessibilityService is switched on in the system settings. */
    public static boolean isAccessibilityEnabled(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (TextUtils.isEmpty(enabled)) {
            return false;
        }
        ComponentName service = new ComponentName(context, AutoWechatAccessibilityService.class);
        for (String name : enabled.split(":")) {
            if (service.equals(ComponentName.unflattenFromString(name))) {
                return true;
            }
        }
        return false;
    }

    /** True when the app may draw over other apps (the task's floating window). */
    public static boolean hasFloatPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static void setServiceRunning(Context context) {
        prefs(context).edit().putBoolean("sp_service_running", true).apply();
    }

    /** Opens WeChat; tells the user when it is not installed. */
    public static void launchWechat(Context context) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(WECHAT_PACKAGE);
        if (intent == null) {
            ToastUtil.showToast("请先安装微信");
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void showAccessibilityTip(Context context) {
        ToastUtil.showToast("请在系统设置-无障碍中开启本应用的服务，才能自动操作微信");
    }

    public static void goToAccessibilitySettings(Context context) {
        openSettings(context, new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    /** Opens the system page where the app's overlay (floating window) permission is granted. */
    public static void goToOverlaySettings(Context context) {
        openSettings(context, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName())));
    }

    private static void openSettings(Context context, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
