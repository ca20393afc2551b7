/*
 * Builds the _appReg payload with event type 3. It holds header keys, common fields from
 * CommonPropertyFiller, and base properties merged with the event's publicProperties. Any
 * Exception during composition is reported with code 20001 and logged, and the method returns null
 * straight away. A composed payload is attached as trackEventData, and the event is recorded and
 * returned.
 */
package app.tracking.event;

import app.cast.ActivityUtil;
import app.cast.CommonPropertyFiller;
import app.cast.PropertyBuilder;

import app.attribution.SdkCore;

import java.util.Objects;

import org.json.JSONObject;

import app.measurement.DebugLogger;

import util.DatabaseUtils;

public final class AppRegisterEvent extends TrackEventProcessor {
    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        trackEvent.customEventName = "_appReg";
        JSONObject finalUserEventJson = new JSONObject();
        try {
            finalUserEventJson.put("_type", "event");
            finalUserEventJson.put("_ts", trackEvent.trackTime);
            finalUserEventJson.put("_event_id", trackEvent.uuid);
            finalUserEventJson.put("_event_type", 3);
            CommonPropertyFiller.fill(finalUserEventJson, trackEvent);
            // Written after fill so this name is kept.
            finalUserEventJson.put("_event_name", "_appReg");

            JSONObject baseJson = PropertyBuilder.baseProperties(trackEvent);
            JSONObject mergeJson = PropertyBuilder.mergeProperties(baseJson, trackEvent.publicProperties);
            if (DatabaseUtils.isEmpty(mergeJson)) {
                // An empty merged set yields an empty string under properties and no custom data.
                finalUserEventJson.put("properties", "");
            } else {
                PropertyBuilder.addProperties(finalUserEventJson, mergeJson);
                PropertyBuilder.addCustomData(finalUserEventJson, trackEvent);
            }
        } catch (Exception jsonException) {
            ActivityUtil.report(20001, jsonException.toString(), trackEvent,
                    "SolarEngineSDK.TrackerEventAppRegister", "composeProperties()", 0);
            SdkCore.SEHolder.SE.logger.logError(jsonException);
            // Skips attaching and recording entirely.
            return null;
        }

        // Also rejects a composed payload that DatabaseUtils.isEmpty reports as empty.
        if (DatabaseUtils.isEmpty(finalUserEventJson)) {
            return null;
        }
        trackEvent.trackEventData = finalUserEventJson;
        PropertyBuilder.record(trackEvent);
        DebugLogger logger = SdkCore.SEHolder.SE.logger;
        trackEvent.trackEventData.toString();
        Objects.requireNonNull(logger);
        return trackEvent;
    }
}
