package lib.core.util;

import android.content.Context;

/**
 * The platform name sent with exports and searches.
 */
public class PlatformUtil {
    public static String getPlatform(Context context) {
        return "android";
    }
}
