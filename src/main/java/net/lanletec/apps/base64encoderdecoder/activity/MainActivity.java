/*
 * Single screen of the encoder: the input field feeds mInputText on every edit, the encode and
 * decode buttons turn it into mResult using a flag read from preferences, and updateResult shows
 * that result with a font size scaled to its length. Both strings survive recreation through the
 * saved-instance bundle, and onCreate must restore them before initContentView so that
 * initResultText can redraw a saved result. A layout listener hides the ad banner while the
 * on-screen keyboard covers much of the screen.
 */
package net.lanletec.apps.base64encoderdecoder.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import net.lanletec.apps.base64encoderdecoder.R;
import net.lanletec.apps.base64encoderdecoder.LanletecApp;
import net.lanletec.apps.base64encoderdecoder.util.ActivityUtils;
import net.lanletec.apps.base64encoderdecoder.util.Base64Utils;
import net.lanletec.apps.base64encoderdecoder.util.ContextUtils;
import net.lanletec.apps.base64encoderdecoder.util.MobileAdUtils;
import net.lanletec.apps.base64encoderdecoder.util.PreferenceUtils;
import net.lanletec.apps.base64encoderdecoder.util.StringUtils;

public class MainActivity extends BaseActivity {

    /**
     * Last text typed into the input field; null until the first edit or a restore.
     */
    private String mInputText;
    /**
     * Output of the last encode or decode; null after a failed decode.
     */
    private String mResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }

        if (savedInstanceState != null) {
            // Keys must match those written in onSaveInstanceState; the result is stored under
            // "mHashResult".
            mInputText = savedInstanceState.getString("mInputText");
            mResult = savedInstanceState.getString("mHashResult");
        }

        initContentView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the settings item is handled here; other items go to the superclass.
        if (id == R.id.action_settings) {
            ActivityUtils.startSettings(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        outState.putString("mInputText", mInputText);
        outState.putString("mHashResult", mResult);
        super.onSaveInstanceState(outState);
    }

    private void initContentView() {
        final View contentView = findViewById(R.id.activity_main);

        initInputEditText();
        // Runs after the state restore in onCreate, so a saved result is shown again after
        // rotation.
        initResultText();
        initCopyButton();
        initResetButton();
        initEncodeButton();
        initDecodeButton();
        initAdView(contentView);
    }

    private void initInputEditText() {
        EditText inputEditText = findViewById(R.id.base64_input_edit_text);
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // do nothing
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change replaces the whole cached input, so the cached value tracks the
                // field's full text after every edit.
                mInputText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // do nothing
            }
        });
    }

    private void initCopyButton() {
        TextView copyButton = findViewById(R.id.copy_button);
        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String copiedMessage;
                // When StringUtils.isNotBlank rejects the result, nothing is copied and a
                // blank-result prompt is shown instead.
                if (StringUtils.isNotBlank(mResult)) {
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("hash", mResult);
                    clipboardManager.setPrimaryClip(clip);

                    copiedMessage = getResources().getString(R.string.prompt_result_copied);
                } else {
                    copiedMessage = getResources().getString(R.string.prompt_result_blank);
                }

                Toast.makeText(view.getContext(), copiedMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void initResetButton() {
        TextView resetButton = findViewById(R.id.reset_button);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reset();
            }
        });
    }

    private void initEncodeButton() {
        TextView encodeButton = findViewById(R.id.encode_button);
        encodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                encodeBase64();
            }
        });
    }

    private void initDecodeButton() {
        TextView decodeButton = findViewById(R.id.decode_button);
        decodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decodeBase64();
            }
        });
    }

    private void initResultText() {
        if (StringUtils.isNotBlank(mResult)) {
            // updateResult only runs when there is something saved to show; otherwise the result
            // view keeps its layout default.
            updateResult();
        }
    }

    private void initAdView(final View contentView) {
        final View adView = findViewById(R.id.ad_view);
        MobileAdUtils.loadAdView(contentView);
        // auto hide Ads view when keyboard shown
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // With ads off the banner's visibility is left untouched.
                if (!LanletecApp.isAdEnabled) {
                    return;
                }

                Rect rect = new Rect();
                // The visible frame shrinks when the keyboard opens, so its bottom edge moves up
                // from the screen bottom.
                contentView.getWindowVisibleDisplayFrame(rect);
                int screenHeight = ContextUtils.getScreenHeight();
                // Height hidden below the visible frame, taken as the keyboard height.
                int keypadHeight = screenHeight - rect.bottom;
                // Example: with a 2000-pixel screen and a visible frame ending at 1200, 800
                // exceeds 400, so the banner is hidden.
                if (keypadHeight > screenHeight * 0.20) { // if more than 20% of the screen, its probably a keypad...
                    adView.setVisibility(View.GONE);
                } else {
                    adView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void encodeBase64() {
        // The encoder flag is stored as a string and parsed to an int on each press, so a
        // preference change applies without reopening the screen.
        int flags = Integer.valueOf(PreferenceUtils.getEncoderFlag());
        mResult = Base64Utils.encode(mInputText, flags);
        updateResult();
    }

    private void decodeBase64() {
        try {
            int flags = Integer.valueOf(PreferenceUtils.getEncoderFlag());
            mResult = Base64Utils.decode(mInputText, flags);
        } catch (IllegalArgumentException e) {
            // Clearing the result makes updateResult empty the result view rather than leave the
            // previous output.
            mResult = null;
            Toast.makeText(this, getResources().getString(R.string.prompt_invalid_base64), Toast.LENGTH_LONG).show();
        }
        updateResult();
    }

    private void updateResult() {
        int fontSize;
        // Longer results get smaller text: for example 300 characters passes the 256 test and gets
        // 14sp, while 64 or fewer, or a blank result, gets 24sp.
        if (StringUtils.isNotBlank(mResult) && mResult.length() > 512) {
            fontSize = 10;
        } else if (StringUtils.isNotBlank(mResult) && mResult.length() > 384) {
            fontSize = 12;
        } else if (StringUtils.isNotBlank(mResult) && mResult.length() > 256) {
            fontSize = 14;
        } else if (StringUtils.isNotBlank(mResult) && mResult.length() > 192) {
            fontSize = 16;
        } else if (StringUtils.isNotBlank(mResult) && mResult.length() > 128) {
            fontSize = 18;
        } else if (StringUtils.isNotBlank(mResult) && mResult.length() > 64) {
            fontSize = 22;
        } else {
            fontSize = 24;
        }

        TextView resultTextView = findViewById(R.id.base64_result_text_view);
        // A null result clears the text.
        resultTextView.setText(mResult);
        resultTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
    }

    private void reset() {
        // Reset is handed to ActivityUtils.refresh with this class rather than clearing fields in
        // place.
        ActivityUtils.refresh(this, MainActivity.class);
    }

}
