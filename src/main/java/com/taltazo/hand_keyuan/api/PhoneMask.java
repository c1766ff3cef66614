package com.taltazo.hand_keyuan.api;

/**
 * Masks phone numbers for users who are not members.
 */
public final class PhoneMask {
    private PhoneMask() {
    }

    /**
     * Hides the middle of each number: 13812345678 -> 138****5678. Several numbers separated by
     * ';' are masked one by one. Null gives "", values shorter than 7 keep only their first char.
     */
    public static String mask(String value) {
        if (value == null || value.length() == 0) {
            return "";
        }
        if (value.indexOf(';') >= 0) {
            StringBuilder sb = new StringBuilder();
            String[] parts = value.split(";", -1);
            for (int i = 0; i < parts.length; i++) {
                if (i > 0) {
                    sb.append(';');
                }
                sb.append(parts[i].length() == 0 ? "" : mask(parts[i]));
            }
            return sb.toString();
        }
        String v = value.trim();
        int n = v.length();
        if (n == 0) {
            return "";
        }
        if (n < 7) {
            StringBuilder sb = new StringBuilder(v.substring(0, 1));
            for (int i = 1; i < n; i++) {
                sb.append('*');
            }
            return sb.toString();
        }
        return v.substring(0, 3) + "****" + v.substring(n - 4);
    }
}
