package app.config.remote;

import lib.core.util.net.url.ConfigStore;

/**
 * Feature flags from the remote config the app downloaded (ConfigStore key ffh_enabled); the
 * customer-service contact is read through AccountInfo.
 */
public class AppConfig {
    /** The FFH (anti-ban calling) entry shows when the config says "1". */
    public static boolean isFfhEnabled() {
        return "1".equals(ConfigStore.getString("ffh_enabled"));
    }
}
