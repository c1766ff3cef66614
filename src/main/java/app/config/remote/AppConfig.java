package app.config.remote;

import lib.core.util.net.url.ConfigStore;

/**
 * Customer-service contact and feature flags from the remote config the app downloaded
 * (ConfigStore keys kefu_phone, kefu_wechat, ffh_enabled).
 */
public class AppConfig {
    public static String getPhone() {
        return ConfigStore.getString("kefu_phone");
    }

    public static String getWechat() {
        return ConfigStore.getString("kefu_wechat");
    }

    /** The FFH (anti-ban calling) entry shows when the config says "1". */
    public static boolean isFfhEnabled() {
        return "1".equals(ConfigStore.getString("ffh_enabled"));
    }
}
