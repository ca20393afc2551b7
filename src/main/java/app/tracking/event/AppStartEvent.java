/*
 * Builds the _appStart payload with event type 1. Like the end and install processors, it uses
 * PropertyBuilder.baseProperties alone and does not merge the event's publicProperties. A
 * JSONException is reported with code 20001 and logged, and the payload is discarded. Otherwise
 * the payload becomes trackEventData, and the event is recorded and returned.
 */
package app.tracking.event;

import app.cast.ActivityUtil;
import app.cast.CommonPropertyFiller;
import app.cast.PropertyBuilder;

import app.attribution.SdkCore;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.measurement.DebugLogger;

import util.DatabaseUtils;

public final class AppStartEvent extends TrackEventProcessor {
    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        trackEvent.customEventName = "_appStart";
        JSONObject finalUserEventJson = new JSONObject();
        try {
            finalUserEventJson.put("_type", "event");
            finalUserEventJson.put("_ts", trackEvent.trackTime);
            finalUserEventJson.put("_event_id", trackEvent.uuid);
            finalUserEventJson.put("_event_type", 1);
            CommonPropertyFiller.fill(finalUserEventJson, trackEvent);
            // After fill, so this name overrides any the filler wrote.
            finalUserEventJson.put("_event_name", "_appStart");
            JSONObject property = PropertyBuilder.baseProperties(trackEvent);
            if (DatabaseUtils.isEmpty(property)) {
                // With no base properties, custom data is not added.
                finalUserEventJson.put("properties", "");
            } else {
                PropertyBuilder.addProperties(finalUserEventJson, property);
                PropertyBuilder.addCustomData(finalUserEventJson, trackEvent);
            }
        } catch (JSONException jsonException) {
            ActivityUtil.report(20001, jsonException.toString(), trackEvent,
                    "SolarEngineSDK.TrackerEventAppStart", "composeProperties()", 0);
            SdkCore.SEHolder.SE.logger.logError(jsonException);
            // Drops the partial object so it is not attached.
            finalUserEventJson = null;
        }

        if (DatabaseUtils.isEmpty(finalUserEventJson)) {
            return null;
        }
        trackEvent.trackEventData = finalUserEventJson;
        // record runs once trackEventData is set.
        PropertyBuilder.record(trackEvent);
        DebugLogger logger = SdkCore.SEHolder.SE.logger;
        trackEvent.trackEventData.toString();
        Objects.requireNonNull(logger);
        return trackEvent;
    }
}
