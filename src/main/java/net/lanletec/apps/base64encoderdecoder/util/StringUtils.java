/*
 * Treats null, empty and whitespace-only text as blank; for example "  " gives false.
 */
package net.lanletec.apps.base64encoderdecoder.util;

public class StringUtils {

    public static boolean isNotBlank(String str) {
        return str != null && !str.trim().isEmpty();
    }
}
