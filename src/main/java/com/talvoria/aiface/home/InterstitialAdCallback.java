package com.talvoria.aiface.home;

import ads.AdCallback;

public final class InterstitialAdCallback extends AdCallback {
    public final CompilationViewPagerActivity activity;

    public InterstitialAdCallback(CompilationViewPagerActivity compilationViewPagerActivity) {
        this.activity = compilationViewPagerActivity;
    }

    @Override
    public void onAction() {
        CompilationViewPagerActivity target = this.activity;
        int flag = CompilationViewPagerActivity.defaultFlag;
        target.loadRewardedAd();
    }

    @Override
    public void onCancel() {
        // After a cancel, the activity no longer holds an interstitial.
        this.activity.interstitialAd = null;
    }
}
