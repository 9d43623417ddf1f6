package net.lanletec.apps.base64encoderdecoder.util;

import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import net.lanletec.apps.base64encoderdecoder.LanletecApp;
import net.lanletec.apps.base64encoderdecoder.R;

public class MobileAdUtils {

    /**
     * Loads an ad into the view ad_view under contentView, or hides that view when ads are disabled.
     */
    public static void loadAdView(View contentView) {
        AdView adView = contentView.findViewById(R.id.ad_view);
        if (LanletecApp.isAdEnabled) {
            adView.loadAd(new AdRequest.Builder().build());
        } else {
            adView.setVisibility(View.GONE);
        }
    }
}
