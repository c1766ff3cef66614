package app.lib.util.log;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log with one app tag.
 */
public class AppLog {
    public static final String TAG = "hand_keyuan";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
