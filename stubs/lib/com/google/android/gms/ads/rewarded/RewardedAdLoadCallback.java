package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Stand-in for Google Mobile Ads (play-services-ads, not usable from the registry: see the README),
 * with its real names: the result of a rewarded ad load.
 */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
