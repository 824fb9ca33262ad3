/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here and whose ad service cannot be
 * had: only the members the app calls, serving no ads.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
