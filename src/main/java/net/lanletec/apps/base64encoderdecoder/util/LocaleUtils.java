/*
 * Wraps a given context in a new one whose configuration carries the locale held by LanletecApp.
 * The configuration is copied first, so the resources of the passed context stay unchanged.
 */
package net.lanletec.apps.base64encoderdecoder.util;

import android.content.Context;
import android.content.res.Configuration;

import net.lanletec.apps.base64encoderdecoder.LanletecApp;

public class LocaleUtils {

    /**
     * Returns a context whose configuration carries the app locale.
     */
    public static Context refresh(Context context) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(LanletecApp.getInstance().getLocale());
        return context.createConfigurationContext(configuration);
    }
}
