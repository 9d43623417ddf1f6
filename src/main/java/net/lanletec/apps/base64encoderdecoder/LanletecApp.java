/*
 * Application subclass that, on process start, reads the ad switch from a string resource, runs
 * AppUtils language setup and starts the Mobile Ads SDK; it also keeps a static handle to itself
 * and a Locale for activities to read.
 */
package net.lanletec.apps.base64encoderdecoder;

import android.app.Application;
import android.content.res.Configuration;

import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

import net.lanletec.apps.base64encoderdecoder.util.AppUtils;

public class LanletecApp extends Application {

    private static LanletecApp mInstance;
    private Locale mLocale;

    /**
     * True only when the ad_enabled string is exactly "1"; any other value turns ads off for the
     * whole process.
     */
    public static boolean isAdEnabled;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;

        // initialize app settings
        isAdEnabled = "1".equals(getResources().getString(R.string.ad_enabled));

        // initialize target locale
        AppUtils.initAppLanguage();

        // initialize Mobile Ads SDK
        MobileAds.initialize(getApplicationContext(), getResources().getString(R.string.admob_app_id));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Language setup runs again before the superclass handles the new configuration.
        AppUtils.initAppLanguage();
        super.onConfigurationChanged(newConfig);
    }

    public static synchronized LanletecApp getInstance() {
        return mInstance;
    }

    public Locale getLocale() {
        return mLocale;
    }

    public void setLocale(Locale locale) {
        mLocale = locale;
    }
}
