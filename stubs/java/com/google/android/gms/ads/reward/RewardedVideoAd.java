/*
 * Stand-in for Google Mobile Ads (AdMob), an ad service that is not served here: every load tells its
 * listener on the main looper that no ad was filled, so the app's fallback chain runs on.
 */
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    /** Never loaded, so there is nothing to show. */
    public void show() {
    }

    /** A destroyed ad reports nothing more. */
    public void destroy() {
        listener = null;
    }

    public void destroy(Context context) {
        destroy();
    }
}
