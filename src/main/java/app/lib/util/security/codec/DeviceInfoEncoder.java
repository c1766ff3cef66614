package app.lib.util.security.codec;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Encodes the device info sent with a login: Base64 of the UTF-8 text, one line.
 */
public class DeviceInfoEncoder {
    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }
}
