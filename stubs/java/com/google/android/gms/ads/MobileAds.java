/*
 * Stand-in for Google Mobile Ads (AdMob), an ad service that is not served here: every load tells its
 * listener on the main looper that no ad was filled, so the app's fallback chain runs on.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
