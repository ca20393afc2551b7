package com.google.android.gms.ads.rewarded;

/**
 * Stand-in for Google Mobile Ads (play-services-ads, not usable from the registry: see the README),
 * with its real names: the reward a rewarded ad gives.
 */
public interface RewardItem {
    int getAmount();

    String getType();
}
