/*
 * Builds the _appCrash payload (event type 2), records it and returns the same event. On a
 * JSONException the error is only logged. The partly filled object is still attached as
 * trackEventData and recorded. No emptiness check follows, so this method never returns null.
 */
package app.tracking.event;

import app.cast.CommonPropertyFiller;
import app.cast.PropertyBuilder;

import app.attribution.SdkCore;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.measurement.DebugLogger;

import util.DatabaseUtils;

public final class AppCrashEvent extends TrackEventProcessor {
    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        trackEvent.customEventName = "_appCrash";
        JSONObject finalUserEventJson = new JSONObject();
        try {
            finalUserEventJson.put("_type", "event");
            finalUserEventJson.put("_ts", trackEvent.trackTime);
            finalUserEventJson.put("_event_id", trackEvent.uuid);
            finalUserEventJson.put("_event_type", 2);
            CommonPropertyFiller.fill(finalUserEventJson, trackEvent);
            // Placed after fill so the filler cannot override the event name.
            finalUserEventJson.put("_event_name", "_appCrash");
            JSONObject baseJson = PropertyBuilder.baseProperties(trackEvent);
            JSONObject mergeJson = PropertyBuilder.mergeProperties(baseJson, trackEvent.publicProperties);
            if (DatabaseUtils.isEmpty(mergeJson)) {
                finalUserEventJson.put("properties", "");
            } else {
                PropertyBuilder.addProperties(finalUserEventJson, mergeJson);
                PropertyBuilder.addCustomData(finalUserEventJson, trackEvent);
            }
        } catch (JSONException jsonException) {
            // Keys written before the failing put stay in the object that is recorded below.
            SdkCore.SEHolder.SE.logger.logError(jsonException);
        }
        trackEvent.trackEventData = finalUserEventJson;
        PropertyBuilder.record(trackEvent);
        DebugLogger logger = SdkCore.SEHolder.SE.logger;
        trackEvent.trackEventData.toString();
        // Throws NullPointerException if the shared logger is null, after recording has already
        // happened.
        Objects.requireNonNull(logger);
        return trackEvent;
    }
}
