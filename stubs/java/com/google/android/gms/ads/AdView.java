/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here and whose ad service cannot be
 * had: only the members the app calls, serving no ads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The banner slot: a plain empty view that loads nothing. */
public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns at once, where the SDK's loadAd requests a banner.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
