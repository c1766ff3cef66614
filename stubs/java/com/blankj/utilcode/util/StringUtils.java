package com.blankj.utilcode.util;

/**
 * Stands in for AndroidUtilCode's (com.blankj:utilcodex, not served) StringUtils: {@link #isSpace}
 * is true for null or a string of only whitespace.
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
