// Stand-in for Google Mobile Ads, an ad service that is not rebuilt here: a plain view that shows
// where the banner sits and keeps the last request it was given; it fetches no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest mAdRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        mAdRequest = adRequest;
    }

    public AdRequest getAdRequest() {
        return mAdRequest;
    }
}
