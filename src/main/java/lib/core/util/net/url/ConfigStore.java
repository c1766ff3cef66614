package lib.core.util.net.url;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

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

    public static void putString(String key, String value) {
        AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Stores every value of a config reply (non-string values as their JSON text). */
    public static void putAll(Map<String, Object> values) {
        SharedPreferences.Editor editor = AppContext.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            editor.putString(e.getKey(), e.getValue() == null ? "" : String.valueOf(e.getValue()));
        }
        editor.apply();
    }
}
