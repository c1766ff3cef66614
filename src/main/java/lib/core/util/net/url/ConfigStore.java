package lib.core.util.net.url;

import android.content.Context;

import app.lib.util.env.AppContext;
import core.lib.config.ApiUrls;

/**
 * The remote config values the server sent (preferences "app_config"), and the server address
 * every URL goes through.
 */
public class ConfigStore {
    public static final String PREFS = "app_config";

    public static String resolveUrl(String url) {
        return ApiUrls.resolve(url);
    }

    public static String getString(String key) {
        return AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, "");
    }
}
