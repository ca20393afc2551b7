package com.google.android.gms.ads.initialization;

/**
 * Stand-in for Google Mobile Ads (play-services-ads, not usable from the registry: see the README),
 * with its real names: the state of one mediation adapter (there are none here).
 */
public interface AdapterStatus {
    String getDescription();
}
