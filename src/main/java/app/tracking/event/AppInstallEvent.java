/*
 * Builds the _appInstall payload (event type 1, base properties only). The first time it runs
 * while no first activation time is stored, it also writes the event's trackTime as the first
 * activation time. That value goes into the local cache JSON and into preferences. A JSONException
 * while composing is reported with code 20001 and logged, and the payload is dropped. The event is
 * recorded and returned only after this activation bookkeeping.
 */
package app.tracking.event;

import android.text.TextUtils;

import app.cast.ActivityUtil;
import app.cast.CommonPropertyFiller;
import app.cast.PropertyBuilder;

import app.attribution.SdkCore;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.measurement.DebugLogger;

import cache.LocalCacheStore;
import util.DatabaseUtils;
import app.storage.SharedPrefs;

public class AppInstallEvent extends TrackEventProcessor {
    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        trackEvent.customEventName = "_appInstall";
        JSONObject finalUserEventJson = new JSONObject();
        try {
            finalUserEventJson.put("_type", "event");
            finalUserEventJson.put("_ts", trackEvent.trackTime);
            finalUserEventJson.put("_event_id", trackEvent.uuid);
            finalUserEventJson.put("_event_type", 1);
            CommonPropertyFiller.fill(finalUserEventJson, trackEvent);
            // After fill, so this name holds regardless of what the filler set.
            finalUserEventJson.put("_event_name", "_appInstall");
            JSONObject property = PropertyBuilder.baseProperties(trackEvent);
            if (DatabaseUtils.isEmpty(property)) {
                finalUserEventJson.put("properties", "");
            } else {
                PropertyBuilder.addProperties(finalUserEventJson, property);
                PropertyBuilder.addCustomData(finalUserEventJson, trackEvent);
            }
        } catch (JSONException jsonException) {
            ActivityUtil.report(20001, jsonException.toString(), trackEvent,
                    "SolarEngineSDK.TrackerEventAppInstall", "composeProperties()", 0);
            SdkCore.SEHolder.SE.logger.logError(jsonException);
            finalUserEventJson = null;
        }

        if (DatabaseUtils.isEmpty(finalUserEventJson)) {
            return null;
        }
        trackEvent.trackEventData = finalUserEventJson;
        // The flag and the stored activation time together gate the block below; once the flag is
        // true it does not run again while the preference persists.
        boolean isTrackAppInstall = SharedPrefs.getBoolean("is_track_appinstall", false);
        if (TextUtils.isEmpty(SharedPrefs.getString("first_activation_time")) && !isTrackAppInstall) {
            // Set before the cache is touched, so an empty cache or a parse failure still marks
            // the install as handled and the block is not retried.
            SharedPrefs.putBoolean("is_track_appinstall", true);
            SdkCore core = SdkCore.SEHolder.SE;
            String write = LocalCacheStore.getInstance(core.context).read();
            // With an empty cache nothing is written, leaving first_activation_time unset.
            if (!TextUtils.isEmpty(write)) {
                try {
                    JSONObject Str = new JSONObject(write);
                    // Stored as a string of epoch milliseconds, so trackTime 12345 becomes
                    // "12345", the same text saved to preferences below.
                    Str.put("firstActivationTime", String.valueOf(trackEvent.trackTime));
                    LocalCacheStore.getInstance(core.context).write(Str.toString());
                    // The preference is written only after the cache write succeeds.
                    SharedPrefs.putString("first_activation_time", String.valueOf(trackEvent.trackTime));
                } catch (JSONException e) {
                    // A malformed cache is only logged; neither the cache nor the preference is
                    // updated.
                    SdkCore.SEHolder.SE.logger.logError(e);
                }
            }
        }
        // Recording happens after the activation time is stored.
        PropertyBuilder.record(trackEvent);
        DebugLogger logger = SdkCore.SEHolder.SE.logger;
        trackEvent.trackEventData.toString();
        Objects.requireNonNull(logger);
        return trackEvent;
    }
}
