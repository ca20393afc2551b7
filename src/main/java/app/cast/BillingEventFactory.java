package app.cast;

import android.text.TextUtils;

import app.attribution.SdkCore;

/**
 * The address of the SDK's event and attribution server, ending in "/": the system property
 * ushow.server when set, else the remote setting serverUrl, else the receiver literal.
 */
public final class BillingEventFactory {
    public String getServerUrl() {
        String url = System.getProperty("ushow.server");
        if (TextUtils.isEmpty(url)) url = SdkCore.SEHolder.SE.getAccountInfo().serverUrl;
        if (TextUtils.isEmpty(url)) url = "https://receiver.example/";
        return url.endsWith("/") ? url : url + "/";
    }
}
