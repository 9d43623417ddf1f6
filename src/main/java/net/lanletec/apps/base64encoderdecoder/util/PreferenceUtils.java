package net.lanletec.apps.base64encoderdecoder.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import net.lanletec.apps.base64encoderdecoder.LanletecApp;

public class PreferenceUtils {

    public static final String KEY_ENCODER_FLAG = "encoder_flag";
    public static final String KEY_APP_LANGUAGE = "app_language";

    /**
     * Returns the android.util.Base64 flags as a numeric string, "0" (DEFAULT) when unset.
     */
    public static String getEncoderFlag() {
        return getPreferences().getString(KEY_ENCODER_FLAG, "0");
    }

    /**
     * Returns the language code of the app locale, empty for the system default.
     */
    public static String getAppLanguage() {
        return getPreferences().getString(KEY_APP_LANGUAGE, "");
    }

    private static SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(LanletecApp.getInstance());
    }
}
