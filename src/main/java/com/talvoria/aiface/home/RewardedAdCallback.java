package com.talvoria.aiface.home;

import ads.AdCallback;

public final class RewardedAdCallback extends AdCallback {
    public final CompilationViewPagerActivity activity;

    public RewardedAdCallback(CompilationViewPagerActivity compilationViewPagerActivity) {
        this.activity = compilationViewPagerActivity;
    }

    /**
     * Action and cancel are handled the same way: both call loadRewardedAd on the activity.
     */
    @Override
    public void onAction() {
        CompilationViewPagerActivity target = this.activity;
        int flag = CompilationViewPagerActivity.defaultFlag;
        target.loadRewardedAd();
    }

    /**
     * A cancel clears no ad field here, unlike the interstitial callback.
     */
    @Override
    public void onCancel() {
        CompilationViewPagerActivity target = this.activity;
        int flag = CompilationViewPagerActivity.defaultFlag;
        target.loadRewardedAd();
    }
}
