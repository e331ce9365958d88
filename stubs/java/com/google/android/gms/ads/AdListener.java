/*
 * Stand-in for Google Mobile Ads (AdMob), an ad service that is not served here: every load tells its
 * listener on the main looper that no ad was filled, so the app's fallback chain runs on.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
