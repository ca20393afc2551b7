package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads (play-services-ads, not usable from the registry: see the README),
 * with its real names: the result of an ad load.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
