package net.lanletec.apps.base64encoderdecoder.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class Base64Utils {

    public static String encode(String text, int flags) {
        return Base64.encodeToString(toBytes(text), flags);
    }

    /**
     * @throws IllegalArgumentException if the text is not valid Base64
     */
    public static String decode(String text, int flags) {
        return new String(Base64.decode(toBytes(text), flags), StandardCharsets.UTF_8);
    }

    // A field that was never edited holds null, which is taken as empty text.
    private static byte[] toBytes(String text) {
        return text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8);
    }
}
