package core.app.main.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.lib.util.env.AppContext;
import lib.core.util.net.url.ConfigStore;

/**
 * Where downloaded files go: the app's own download folder (no storage permission needed).
 */
public class AccountInfo {

    /** Local path of an exported file named name, e.g. ".../Download/report.xlsx". */
    public static String getFilePath(String name) {
        return new File(downloadDir(), name).getAbsolutePath();
    }

    /** Local path of a downloaded data package named name. */
    public static String getDownloadPath(String name) {
        return getFilePath(name);
    }

    /** The customer-service phone from the remote config. */
    public static String getKefuPhone() {
        return ConfigStore.getString("kefu_phone");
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
}
