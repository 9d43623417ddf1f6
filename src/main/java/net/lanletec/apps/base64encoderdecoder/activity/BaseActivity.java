/*
 * Base screen that applies a locale to each activity and rebuilds the screen when the app's stored
 * locale has changed since the screen was made; the locale is captured in onCreate and compared
 * again in onResume.
 */
package net.lanletec.apps.base64encoderdecoder.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

import net.lanletec.apps.base64encoderdecoder.LanletecApp;
import net.lanletec.apps.base64encoderdecoder.util.LocaleUtils;

public abstract class BaseActivity extends AppCompatActivity {

    protected Locale mLocale;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Android API 26 (Oreo + )
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            // The base context is wrapped by LocaleUtils.refresh only on API 26 and later; older
            // versions get the context unchanged.
            super.attachBaseContext(LocaleUtils.refresh(newBase));
        } else {
            super.attachBaseContext(newBase);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLocale = LanletecApp.getInstance().getLocale();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A screen made under another locale is made again in the current one.
        if (!mLocale.equals(LanletecApp.getInstance().getLocale())) {
            recreate();
        }
    }

}
