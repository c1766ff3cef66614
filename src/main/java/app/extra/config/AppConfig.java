package app.extra.config;

/**
 * Index letter of a name: its first character upper-cased when it is a Latin letter, else the
 * given default.
 */
public class AppConfig {
    public static char getFirstLetter(String name, char defaultLetter) {
        if (name == null || name.isEmpty()) {
            return defaultLetter;
        }
        char c = Character.toUpperCase(name.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : defaultLetter;
    }
}
