package net.lanletec.apps.base64encoderdecoder.util;

import android.app.Activity;
import android.content.Intent;

import net.lanletec.apps.base64encoderdecoder.activity.SettingsActivity;

public class ActivityUtils {

    public static void startSettings(Activity activity) {
        activity.startActivity(new Intent(activity, SettingsActivity.class));
    }

    /**
     * Starts a fresh instance of the given activity class and finishes the current one.
     */
    public static void refresh(Activity activity, Class<? extends Activity> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
        activity.finish();
    }
}
