/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here and whose ad service cannot be
 * had: only the members the app calls, serving no ads.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAd {

    /** No ad service here: every load fails. */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            InterstitialAdLoadCallback callback) {
        // Fails before load returns; the SDK calls back asynchronously.
        callback.onAdFailedToLoad(new LoadAdError(3, "No ad service here", "com.google.android.gms.ads"));
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
