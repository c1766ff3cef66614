package core.lib.config;

import android.content.Context;
import android.content.SharedPreferences;

import app.lib.util.env.AppContext;

/**
 * Points every server URL at one base address when the setting "server_base_url" (preferences
 * "app_settings") holds one, e.g. "http://127.0.0.1:8080": scheme, host and port are replaced and
 * the path and query are kept. Off (URLs unchanged) while the setting is empty.
 */
public class ApiUrls {
    public static final String PREFS = "app_settings";
    public static final String KEY_BASE_URL = "server_base_url";

    public static String resolve(String url) {
        String base = getBaseUrl();
        if (url == null || base.isEmpty()) {
            return url;
        }
        int scheme = url.indexOf("://");
        if (scheme < 0) {
            return url;
        }
        int path = url.indexOf('/', scheme + 3);
        String rest = path < 0 ? "" : url.substring(path);
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + rest;
    }

    public static String getBaseUrl() {
        Context context = AppContext.context;
        if (context == null) {
            return "";
        }
        return prefs(context).getString(KEY_BASE_URL, "");
    }

    public static void setBaseUrl(Context context, String baseUrl) {
        prefs(context).edit().putString(KEY_BASE_URL, baseUrl).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
