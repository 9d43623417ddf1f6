/*
 * Checks settings end to end: the menu item opens SettingsActivity, a flag chosen on the settings
 * screen changes what MainActivity encodes and decodes, and a chosen language becomes the locale
 * of the settings screen, the application and a main screen that comes back. Values are set
 * through the real ListPreference in the fragment, so they reach the default shared preferences
 * and the change listener.
 */
package net.lanletec.apps.base64encoderdecoder.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import net.lanletec.apps.base64encoderdecoder.LanletecApp;
import net.lanletec.apps.base64encoderdecoder.R;
import net.lanletec.apps.base64encoderdecoder.util.PreferenceUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * The fragment is looked up in the container SettingsActivity replaced it into, and setValue
     * both stores the value and notifies listeners.
     */
    private static void choose(SettingsActivity settings, String key, String value) {
        PreferenceFragment fragment = (PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content);
        ((ListPreference) fragment.findPreference(key)).setValue(value);
    }

    private static String language(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void menuOpensSettings() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);

        shadowOf(main).clickMenuItem(R.id.action_settings);

        assertEquals(SettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void chosenFlagChangesEncodeAndDecode() {
        // "8" is Base64.URL_SAFE. The bytes of "??>" give the sextets 15, 51, 60 and 62, which the
        // default alphabet writes as "Pz8+" and the URL-safe alphabet as "Pz8-".
        choose(Robolectric.setupActivity(SettingsActivity.class), PreferenceUtils.KEY_ENCODER_FLAG, "8");
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        TextView result = main.findViewById(R.id.base64_result_text_view);
        EditText input = main.findViewById(R.id.base64_input_edit_text);

        input.setText("??>");
        main.findViewById(R.id.encode_button).performClick();
        assertEquals("Pz8-\n", result.getText().toString());

        input.setText("Pz8-");
        main.findViewById(R.id.decode_button).performClick();
        assertEquals("??>", result.getText().toString());
    }

    @Test
    @Config(qualifiers = "fr")
    public void chosenLanguageIsEachScreensLocale() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals("fr", language(main.get()));
        main.pause().stop();
        ActivityController<SettingsActivity> settings = Robolectric.buildActivity(SettingsActivity.class).setup();

        choose(settings.get(), PreferenceUtils.KEY_APP_LANGUAGE, "en");
        // Drains queued main-thread work so the recreation triggered by the language change
        // finishes before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", language(settings.get()));
        assertEquals("en", language(LanletecApp.getInstance()));

        // The main screen was stopped during the change, and bringing it back must pick up the new
        // locale.
        main.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", language(main.get()));

        // An empty value means the system default, so initAppLanguage falls back to the system
        // locale, here French.
        choose(settings.get(), PreferenceUtils.KEY_APP_LANGUAGE, "");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", language(settings.get()));
    }
}
