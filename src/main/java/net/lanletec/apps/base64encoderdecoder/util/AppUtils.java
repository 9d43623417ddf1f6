package net.lanletec.apps.base64encoderdecoder.util;

import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

import net.lanletec.apps.base64encoderdecoder.LanletecApp;

public class AppUtils {

    /**
     * Sets the app locale from the language setting, or the system locale when it is unset, and
     * applies it to the app's resources.
     */
    public static void initAppLanguage() {
        String language = PreferenceUtils.getAppLanguage();
        Locale locale = StringUtils.isNotBlank(language)
                ? new Locale(language)
                : Resources.getSystem().getConfiguration().getLocales().get(0);
        LanletecApp app = LanletecApp.getInstance();
        app.setLocale(locale);

        Resources resources = app.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
