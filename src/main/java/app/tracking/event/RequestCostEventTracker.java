package app.tracking.event;

import app.attribution.SdkCore;
import app.cast.CommonPropertyFiller;
import app.cast.PropertyBuilder;
import app.measurement.DebugLogger;
import util.DatabaseUtils;

import java.util.Objects;

import org.json.JSONObject;

import track.db.ErrorMessages;

/**
 * Builds the JSON payload for a request-cost or custom-named event; process returns null when the
 * payload cannot be composed.
 */
public final class RequestCostEventTracker extends ErrorMessages {

    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        trackEvent.apiMethodName = trackEvent.apiMethodName;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("_type", "event");
            jSONObject.put("_ts", trackEvent.trackTime);
            jSONObject.put("_event_id", trackEvent.uuid);
            // Only "sdkRCRequestCost" gets event type -1 and every other name gets 4. A null name
            // throws inside the try, so the event is dropped.
            if (trackEvent.apiMethodName.equals("sdkRCRequestCost")) {
                jSONObject.put("_event_type", -1);
            } else {
                jSONObject.put("_event_type", 4);
            }
            CommonPropertyFiller.addCommonProperties(jSONObject, trackEvent);
            jSONObject.put("_event_name", trackEvent.apiMethodName);
            JSONObject mergeProperties = PropertyBuilder.mergeProperties(PropertyBuilder.buildProperties(trackEvent), trackEvent.publicParam);
            // Empty merged properties are written as an empty string, and the event-level fields
            // are then left out.
            if (DatabaseUtils.isEmpty(mergeProperties)) {
                jSONObject.put("properties", "");
            } else {
                PropertyBuilder.putProperties(jSONObject, mergeProperties);
                PropertyBuilder.addEventFields(jSONObject, trackEvent);
            }
        } catch (Exception e) {
            // Any failure discards the whole payload, so the caller gets null rather than a
            // partial event.
            SdkCore.logHolder.logger.logError(e);
            jSONObject = null;
        }
        if (DatabaseUtils.isEmpty(jSONObject)) {
            return null;
        }
        trackEvent.json = jSONObject;
        PropertyBuilder.report(trackEvent);
        DebugLogger logger = SdkCore.logHolder.logger;
        trackEvent.json.toString();
        Objects.requireNonNull(logger);
        return trackEvent;
    }
}
