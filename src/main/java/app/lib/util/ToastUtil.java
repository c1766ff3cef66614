package app.lib.util;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.io.File;

import app.lib.util.env.AppContext;
import lib.common.base.PermissionUtil;

/**
 * Grab-bag of small app helpers: toasts, clipboard, SharedPreferences, app info, fragments,
 * permissions and opening files.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast lastToast;

    // ------------------------------------------------------------------ toasts

    private static void toast(final CharSequence text, final int duration) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Context context = AppContext.context;
                if (context == null) {
                    return;
                }
                if (lastToast != null) {
                    lastToast.cancel();
                }
                lastToast = Toast.makeText(context.getApplicationContext(), text, duration);
                lastToast.show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }

    public static void showToast(String msg) {
        toast(msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(String msg) {
        toast(msg, Toast.LENGTH_LONG);
    }

    // ------------------------------------------------------------------ clipboard

    public static void copyToClipboard(Context context, String text) {
        Context ctx = context != null ? context : AppContext.context;
        if (ctx == null) {
            return;
        }
        ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            cm.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    // ------------------------------------------------------------------ SharedPreferences

    private static SharedPreferences prefs(String spName) {
        return AppContext.context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static String getString(String spName, String key, String defValue) {
        return prefs(spName).getString(key, defValue);
    }

    public static boolean getBoolean(String spName, String key, boolean defValue) {
        return prefs(spName).getBoolean(key, defValue);
    }

    public static void putString(String spName, String key, String value) {
        prefs(spName).edit().putString(key, value).apply();
    }

    public static void putInt(String spName, String key, int value) {
        prefs(spName).edit().putInt(key, value).apply();
    }

    public static void remove(String spName, String key) {
        prefs(spName).edit().remove(key).apply();
    }

    // ------------------------------------------------------------------ app info

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    public static String getAppName(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            CharSequence label = context.getPackageManager().getApplicationLabel(info);
            return label == null ? "" : label.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    private static String metaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            if (meta != null && meta.get(name) != null) {
                return String.valueOf(meta.get(name));
            }
        } catch (Exception e) {
            // no meta-data
        }
        return null;
    }

    /** Distribution channel from the manifest meta-data CHANNEL / UMENG_CHANNEL, else "official". */
    public static String getChannel(Context context) {
        String channel = metaData(context, "CHANNEL");
        if (TextUtils.isEmpty(channel)) {
            channel = metaData(context, "UMENG_CHANNEL");
        }
        return TextUtils.isEmpty(channel) ? "official" : channel;
    }

    /** Code identifying this app to the server: meta-data APP_CODE, else the package name. */
    public static String getAppCode(Context context) {
        Context ctx = context != null ? context : AppContext.context;
        String code = metaData(ctx, "APP_CODE");
        return TextUtils.isEmpty(code) ? ctx.getPackageName() : code;
    }

    /** Prefix of exported file names: the app name. */
    public static String getFilePrefix(Context context) {
        String name = getAppName(context);
        return TextUtils.isEmpty(name) ? "export" : name;
    }

    public static String getDeviceInfo(Context context) {
        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            // not available
        }
        StringBuilder sb = new StringBuilder();
        sb.append("brand:").append(Build.BRAND)
                .append(";model:").append(Build.MODEL)
                .append(";manufacturer:").append(Build.MANUFACTURER)
                .append(";release:").append(Build.VERSION.RELEASE)
                .append(";sdk:").append(Build.VERSION.SDK_INT)
                .append(";android_id:").append(androidId == null ? "" : androidId)
                .append(";version:").append(getVersionName(context));
        return sb.toString();
    }

    // ------------------------------------------------------------------ fragments

    public static void addFragment(FragmentManager fm, Fragment fragment, String tag, int containerId) {
        fm.beginTransaction().add(containerId, fragment, tag).commitAllowingStateLoss();
    }

    public static void replaceFragment(FragmentManager fm, Fragment fragment, String tag, int containerId) {
        fm.beginTransaction().replace(containerId, fragment, TextUtils.isEmpty(tag) ? null : tag)
                .commitAllowingStateLoss();
    }

    public static void removeFragment(FragmentManager fm, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null) {
            fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    public static void hideFragment(FragmentManager fm, String tag) {
        Fragment fragment = fm.findFragmentByTag(tag);
        if (fragment != null && !fragment.isHidden()) {
            fm.beginTransaction().hide(fragment).commitAllowingStateLoss();
        }
    }

    // ------------------------------------------------------------------ permissions

    /** Asks for write access to external storage where the platform still needs it. */
    public static void checkStoragePermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return;
        }
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (!PermissionUtil.hasPermissions(activity, perms)) {
            ActivityCompat.requestPermissions(activity, perms, 1001);
        }
    }

    // ------------------------------------------------------------------ open other apps

    /** Opens the file with an app that can view it. */
    public static void openFile(Context context, File file, String path) {
        File target = file != null ? file : new File(path);
        String ext = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(target).toString());
        String mime = ext == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        if (mime == null) {
            mime = "*/*";
        }
        Uri uri;
        String authority = context.getPackageName() + ".fileprovider";
        if (context.getPackageManager().resolveContentProvider(authority, 0) != null) {
            uri = FileProvider.getUriForFile(context, authority, target);
        } else {
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            uri = Uri.fromFile(target);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(Intent.createChooser(intent, "打开文件"));
        } catch (ActivityNotFoundException e) {
            showToast("没有可以打开该文件的应用");
        }
    }
}
