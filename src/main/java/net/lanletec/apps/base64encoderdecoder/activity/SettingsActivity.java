/*
 * Shows the app's preferences in a fragment and listens to the default shared preferences while
 * the activity exists. When the language entry changes, it reapplies the app locale through
 * AppUtils and then recreates itself so its own text is reloaded in that language. Up navigation
 * only finishes the screen.
 */
package net.lanletec.apps.base64encoderdecoder.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import net.lanletec.apps.base64encoderdecoder.R;
import net.lanletec.apps.base64encoderdecoder.util.AppUtils;
import net.lanletec.apps.base64encoderdecoder.util.PreferenceUtils;

public class SettingsActivity extends BaseActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // After a recreation the fragment manager restores the existing fragment itself, so the
        // fragment is added only on first creation.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new SettingsFragment())
                    .commit();
        }
        // Paired with the unregister call in onDestroy, so the listener does not outlive this
        // activity.
        PreferenceManager.getDefaultSharedPreferences(this).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDestroy() {
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // A new language applies at once to this screen; the others follow when they come back.
        if (PreferenceUtils.KEY_APP_LANGUAGE.equals(key)) {
            // The locale has to be updated before recreate() so the new instance is built with it.
            AppUtils.initAppLanguage();
            recreate();
        }
    }

    public static class SettingsFragment extends PreferenceFragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The listener above compares keys with PreferenceUtils.KEY_APP_LANGUAGE, so the keys
            // defined in this resource must match those constants.
            addPreferencesFromResource(R.xml.preferences);
        }
    }
}
