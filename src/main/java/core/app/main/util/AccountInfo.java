package core.app.main.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

import app.lib.util.ToastUtil;
import app.lib.util.env.AppContext;
import lib.core.util.net.url.ConfigStore;

/**
 * Where downloaded files go: the app's own download folder (no storage permission needed); opening
 * other apps (map navigation, Douyin, Kuaishou, Xiaohongshu).
 */
public class AccountInfo {

    /** Local path of an exported file named name, e.g. ".../Download/report.xlsx". */
    public static String getFilePath(String name) {
        return new File(downloadDir(), name).getAbsolutePath();
    }

    /** The customer-service phone from the remote config. */
    public static String getKefuPhone() {
        return ConfigStore.getString("kefu_phone");
    }

    /** Whether exit runs the delayed sync and reset (remote config more_down = "1"). */
    public static boolean isMoreDownEnabled() {
        return "1".equals(ConfigStore.getString("more_down"));
    }

    /** The customer-service WeChat id from the remote config. */
    public static String getKefuWechat() {
        return ConfigStore.getString("kefu_wechat");
    }

    private static File downloadDir() {
        Context context = AppContext.context;
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir;
    }

    /** Opens the dialer with the first of the ";"-joined numbers. */
    public static void dialPhone(Context context, String phones) {
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phones.split(";")[0].trim())), "无法拨号");
    }

    /** Opens a map app at lat,lng with the place's name as the label; without lat,lng it searches the name. */
    public static void openMapNavigation(Context context, String name, String lat, String lng) {
        Uri uri = TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng) ? Uri.parse("geo:0,0?q=" + Uri.encode(name))
                : Uri.parse("geo:" + lat + "," + lng + "?q=" + lat + "," + lng + "(" + Uri.encode(name) + ")");
        start(context, new Intent(Intent.ACTION_VIEW, uri), "未安装地图应用");
    }

    public static void openDouyin(Context context) {
        openApp(context, "com.ss.android.ugc.aweme", "请先安装抖音");
    }

    public static void openKuaishou(Context context) {
        openApp(context, "com.smile.gifmaker", "请先安装快手");
    }

    public static void openXiaohongshu(Context context) {
        openApp(context, "com.xingin.xhs", "请先安装小红书");
    }

    private static void openApp(Context context, String packageName, String missing) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            ToastUtil.showToast(missing);
            return;
        }
        start(context, intent, missing);
    }

    private static void start(Context context, Intent intent, String missing) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showToast(missing);
        }
    }
}
