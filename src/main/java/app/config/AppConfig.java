package app.config;

import lib.core.util.net.url.ConfigStore;

/**
 * Feature switches, read from the remote config (ConfigStore).
 */
public class AppConfig {

    public static boolean isWechatPlugEnabled() {
        return "1".equals(ConfigStore.getString("wechat_plug"));
    }

    public static boolean isAutoDialBlocked() {
        return "1".equals(ConfigStore.getString("auto_dial_blocked"));
    }

    /** The FFH (anti-ban calling) entry shows when the config says "1". */
    public static boolean isFfhEnabled() {
        return "1".equals(ConfigStore.getString("ffh_enabled"));
    }
}
