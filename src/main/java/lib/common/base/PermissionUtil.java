package lib.common.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.lib.common.permission.PermissionCallback;

/**
 * Permission checks, runtime requests and the pages that grant them.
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

    /**
     * Requests the permissions (context must be an Activity) and reports the outcome to the
     * callback. Already granted permissions report at once.
     */
    public static void requestPermissions(Context context, PermissionCallback callback, String... permissions) {
        Activity activity = (Activity) context;
        if (activity == null || callback == null) {
            return;
        }
        if (hasPermissions(activity, permissions)) {
            callback.onPermissionGranted();
            return;
        }
        if (activity instanceof FragmentActivity) {
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            PermissionFragment fragment = new PermissionFragment();
            fragment.callback = callback;
            fragment.permissions = permissions;
            fm.beginTransaction().add(fragment, "permission_request_" + System.nanoTime()).commitAllowingStateLoss();
        } else {
            ActivityCompat.requestPermissions(activity, permissions, 1002);
            callback.onPermissionDenied();
        }
    }

    /** Headless fragment that asks for the permissions and forwards the answer. */
    public static class PermissionFragment extends Fragment {
        PermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null || callback == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1003);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] results) {
            boolean ok = results.length > 0;
            for (int r : results) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    ok = false;
                }
            }
            if (ok) {
                callback.onPermissionGranted();
            } else {
                callback.onPermissionDenied();
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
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
