/*
 * Drives MainActivity under Robolectric by clicking its buttons, then checks the ad view,
 * encoding, decoding, result font size, clipboard copy, reset and the state kept across
 * recreation. The helpers set the input text, click one button and read back the result view.
 * Results are compared with their exact text, including the trailing newline that default Base64
 * flags add.
 */
package net.lanletec.apps.base64encoderdecoder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import net.lanletec.apps.base64encoderdecoder.LanletecApp;
import net.lanletec.apps.base64encoderdecoder.R;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * JUnit creates a new test instance for each test, so each test gets its own controller, and
     * recreate() later acts on the activity that start() set up.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);

    private MainActivity start() {
        // setup() runs the activity through create, start and resume, so its views and menu exist
        // before a test touches them.
        return controller.setup().get();
    }

    private static String type(MainActivity activity, String text, int buttonId) {
        ((EditText) activity.findViewById(R.id.base64_input_edit_text)).setText(text);
        activity.findViewById(buttonId).performClick();
        return result(activity).getText().toString();
    }

    private static TextView result(MainActivity activity) {
        return activity.findViewById(R.id.base64_result_text_view);
    }

    @Test
    public void startShowsMainScreenWithAd() {
        MainActivity activity = start();

        assertTrue(RuntimeEnvironment.getApplication() instanceof LanletecApp);
        Toolbar toolbar = activity.findViewById(R.id.main_toolbar);
        assertNotNull(toolbar.getMenu().findItem(R.id.action_settings));
        // The display-title bit must be cleared, so the toolbar shows no app title.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        AdView adView = activity.findViewById(R.id.ad_view);
        assertNotNull(adView.getAdRequest());
        assertEquals(View.VISIBLE, adView.getVisibility());
    }

    @Test
    public void disabledAdIsHidden() {
        // Set before start() so the flag is already false when the screen sets up its ad view.
        LanletecApp.isAdEnabled = false;
        AdView adView = (AdView) start().findViewById(R.id.ad_view);

        // No request was ever given to the view, and GONE rather than INVISIBLE means the banner
        // takes no space.
        assertNull(adView.getAdRequest());
        assertEquals(View.GONE, adView.getVisibility());
    }

    @Test
    public void encodeGivesBase64OfUtf8WithFontSizeByLength() {
        MainActivity activity = start();

        // Encoding with an untouched input gives an empty result rather than an error.
        activity.findViewById(R.id.encode_button).performClick();
        assertEquals("", result(activity).getText().toString());

        // The five bytes of "hello" encode to eight characters with one "=" of padding, followed
        // by the newline that default flags add.
        assertEquals("aGVsbG8=\n", type(activity, "hello", R.id.encode_button));
        assertEquals(24f, result(activity).getTextSize(), 0.01f);
        // "é" is two UTF-8 bytes, and with "~" that makes three bytes, which encode to four
        // characters with no padding. This shows the text is converted as UTF-8.
        assertEquals("w6l+\n", type(activity, "\u00e9~", R.id.encode_button));
        // Builds 300 'a' characters, whose roughly 400-character result gets text size 12 instead
        // of the 24 used for short results.
        type(activity, new String(new char[300]).replace('\0', 'a'), R.id.encode_button);
        assertEquals(12f, result(activity).getTextSize(), 0.01f);
    }

    @Test
    public void decodeGivesTextBackAndRejectsInvalidBase64() {
        MainActivity activity = start();

        assertEquals("hello", type(activity, "aGVsbG8=", R.id.decode_button));
        assertEquals("\u00e9~", type(activity, "w6l+", R.id.decode_button));

        // Five characters is not a valid Base64 length, so decoding fails, the result stays empty
        // and the invalid-input prompt is shown.
        assertEquals("", type(activity, "aGVsb", R.id.decode_button));
        assertEquals(activity.getString(R.string.prompt_invalid_base64), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyPutsResultOnClipboardOrPromptsBlank() {
        MainActivity activity = start();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);

        // With an empty result, copy only shows the blank prompt and puts nothing on the
        // clipboard.
        activity.findViewById(R.id.copy_button).performClick();
        assertEquals(activity.getString(R.string.prompt_result_blank), ShadowToast.getTextOfLatestToast());
        assertFalse(clipboard.hasPrimaryClip());

        type(activity, "hello", R.id.encode_button);
        activity.findViewById(R.id.copy_button).performClick();
        assertEquals(activity.getString(R.string.prompt_result_copied), ShadowToast.getTextOfLatestToast());
        assertEquals("aGVsbG8=\n", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void resetStartsFreshMainActivity() {
        MainActivity activity = start();

        activity.findViewById(R.id.reset_button).performClick();

        // The recorded start is the same class, and the old instance finishes: the
        // start-then-finish pattern that ActivityUtils.refresh also follows.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationKeepsInputAndResult() {
        type(start(), "hello", R.id.encode_button);

        // Recreation passes the saved state to a new instance, and both the input and the result
        // must come back.
        MainActivity activity = controller.recreate().get();

        assertEquals("hello", ((EditText) activity.findViewById(R.id.base64_input_edit_text)).getText().toString());
        assertEquals("aGVsbG8=\n", result(activity).getText().toString());
    }
}
