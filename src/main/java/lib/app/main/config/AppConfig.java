package lib.app.main.config;

/**
 * Addresses of the app's fixed content pages.
 */
public class AppConfig {
    /** Privacy policy page on the content server. */
    public static final String PRIVACY_POLICY_URL = "http://cms.example/content/privacy";
}
