package core.app.main.config;

/**
 * Fixed addresses of the app's pages.
 */
public class Constant {
    /** The privacy policy page shown from the privacy dialog and from settings. */
    public static final String PROTOCOL_URL = "https://cms.example/content/privacy";
}
