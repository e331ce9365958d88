/*
 * Stand-in for Google Mobile Ads (AdMob), an ad service that is not served here: every load tells its
 * listener on the main looper that no ad was filled, so the app's fallback chain runs on.
 */
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code of a load that found no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
