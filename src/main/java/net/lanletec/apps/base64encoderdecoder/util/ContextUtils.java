/*
 * Reads the screen height in pixels from the application's resources, so callers need no context
 * of their own.
 */
package net.lanletec.apps.base64encoderdecoder.util;

import net.lanletec.apps.base64encoderdecoder.LanletecApp;

public class ContextUtils {

    public static int getScreenHeight() {
        return LanletecApp.getInstance().getResources().getDisplayMetrics().heightPixels;
    }
}
