package core.app.main.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.lib.util.env.AppContext;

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
