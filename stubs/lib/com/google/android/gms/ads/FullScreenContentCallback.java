package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (play-services-ads, not usable from the registry: see the README),
 * with its real names: events of a shown full-screen ad.
 */
public abstract class FullScreenContentCallback {
    public void onAdClicked() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdImpression() {
    }

    public void onAdShowedFullScreenContent() {
    }
}
