/*
 * Reads the JSON saved under pref setting_data and copies its values onto the AccountInfo held by
 * SdkCore's shared instance. An empty pref leaves AccountInfo untouched; otherwise each optInt or
 * optString passes the field's current value as fallback, so only keys present in the JSON change
 * anything.
 */
package common;

import org.json.JSONException;
import org.json.JSONObject;

import app.attribution.SdkCore;
import app.storage.SharedPrefs;
import profile.AccountInfo;
import util.DatabaseUtils;

/**
 * Applies the saved remote settings (pref setting_data) to the SDK's AccountInfo; each key names
 * the field it sets, and a missing key keeps the field's value.
 */
public final class ViewStyleable {
    public static void applySettings() {
        String saved = SharedPrefs.getString("setting_data", "");
        if (DatabaseUtils.isEmpty(saved)) return;
        try {
            // Unparseable JSON throws here, before any field is set, and is only logged.
            JSONObject d = new JSONObject(saved);
            AccountInfo a = SdkCore.SEHolder.SE.getAccountInfo();
            // optInt also coerces: a string "30" sets 30, while a key holding a non-numeric value
            // falls back to the current value.
            a.attributionExpireDays = d.optInt("attributionExpireDays", a.attributionExpireDays);
            a.attributionRetryIntervalSeconds = d.optInt("attributionRetryIntervalSeconds", a.attributionRetryIntervalSeconds);
            a.attributionDelaySeconds = d.optInt("attributionDelaySeconds", a.attributionDelaySeconds);
            a.pollCount = d.optInt("pollCount", a.pollCount);
            a.periodSeconds = d.optInt("periodSeconds", a.periodSeconds);
            a.attrPollMaxTimes = d.optInt("attrPollMaxTimes", a.attrPollMaxTimes);
            a.attrPollInterval = d.optInt("attrPollInterval", a.attrPollInterval);
            a.attrRequestTimeout = d.optInt("attrRequestTimeout", a.attrRequestTimeout);
            a.configRequestTimeout = d.optInt("configRequestTimeout", a.configRequestTimeout);
            a.configMaxRetry = d.optInt("configMaxRetry", a.configMaxRetry);
            a.configRefreshInterval = d.optInt("configRefreshInterval", a.configRefreshInterval);
            a.configMinRefreshInterval = d.optInt("configMinRefreshInterval", a.configMinRefreshInterval);
            a.configMaxRefreshInterval = d.optInt("configMaxRefreshInterval", a.configMaxRefreshInterval);
            a.retryLimit = d.optInt("retryLimit", a.retryLimit);
            a.timeoutSeconds = d.optInt("timeoutSeconds", a.timeoutSeconds);
            // optString returns the value's string form, so a JSON number under serverUrl becomes
            // its text.
            a.serverUrl = d.optString("serverUrl", a.serverUrl);
        } catch (JSONException e) {
            SdkCore.SEHolder.SE.logger.logError(e);
        }
    }
}
