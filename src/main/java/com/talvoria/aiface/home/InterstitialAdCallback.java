/*
 * Handles full-screen ad events for a CompilationViewPagerActivity. Dismissal calls loadRewardedAd
 * on the activity, and a failure to show clears the activity's interstitial reference by passing
 * null.
 */
package com.talvoria.aiface.home;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialAdCallback extends FullScreenContentCallback {
    public final CompilationViewPagerActivity activity;

    public InterstitialAdCallback(CompilationViewPagerActivity compilationViewPagerActivity) {
        this.activity = compilationViewPagerActivity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        CompilationViewPagerActivity target = this.activity;
        int flag = CompilationViewPagerActivity.defaultFlag;
        // A dismissed interstitial is followed by loading a rewarded ad, not another interstitial.
        target.loadRewardedAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // After a failure to show, the activity no longer holds an interstitial.
        this.activity.setInterstitialAd(null);
    }
}
