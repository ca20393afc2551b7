package com.talvoria.aiface.home;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedAdCallback extends FullScreenContentCallback {
    public final CompilationViewPagerActivity activity;

    public RewardedAdCallback(CompilationViewPagerActivity compilationViewPagerActivity) {
        this.activity = compilationViewPagerActivity;
    }

    /**
     * Dismissal and a failure to show are handled the same way: both call loadRewardedAd.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        CompilationViewPagerActivity target = this.activity;
        int flag = CompilationViewPagerActivity.defaultFlag;
        target.loadRewardedAd();
    }

    /**
     * A failure to show clears no ad field here, unlike the interstitial callback.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        CompilationViewPagerActivity target = this.activity;
        int flag = CompilationViewPagerActivity.defaultFlag;
        target.loadRewardedAd();
    }
}
