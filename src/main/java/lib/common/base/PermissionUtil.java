package lib.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.content.ContextCompat;

import app.lib.common.permission.PermissionCallback;
import app.lib.util.ToastUtil;

/**
 * Permission checks and the pages that grant them. Runtime requests go through
 * {@link ToastUtil#requestPermissions}.
 */
public class PermissionUtil {

    public static boolean hasPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasPermissions(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Asks for the permissions; context must be an Activity. */
    public static void requestPermissions(Context context, PermissionCallback callback, String... permissions) {
        ToastUtil.requestPermissions((Activity) context, callback, permissions);
    }

    /** Call recording has no standard page: opens the system settings, where the user searches it. */
    public static void openAutoRecordSettings(Context context) {
        start(context, new Intent(Settings.ACTION_SETTINGS));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
