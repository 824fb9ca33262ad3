/*
 * Stand-in for the Google Mobile Ads SDK, which is not served here and whose ad service cannot be
 * had: only the members the app calls, serving no ads.
 */
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {

    private RequestConfiguration() {
    }

    public static class Builder {

        /** No ads are served here, to test devices or others. */
        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            return this;
        }

        public RequestConfiguration build() {
            // Holds none of the builder's settings, unlike the SDK's built configuration.
            return new RequestConfiguration();
        }
    }
}
