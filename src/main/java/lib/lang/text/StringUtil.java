package lib.lang.text;

/**
 * Text checks: empty is null or "", blank is empty or only whitespace.
 */
public class StringUtil {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().isEmpty();
    }
}
