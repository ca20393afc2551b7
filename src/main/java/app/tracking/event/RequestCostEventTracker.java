/*
 * Builds payloads for request-cost events. It keeps the event's own name, chooses the event type
 * from that name, merges the base and public properties, stores the JSON on the event and records
 * it. Composing errors of any kind are logged, and the event is dropped with a null return.
 */
package app.tracking.event;

import app.attribution.SdkCore;
import app.cast.CommonPropertyFiller;
import app.cast.PropertyBuilder;
import app.measurement.DebugLogger;
import util.DatabaseUtils;

import java.util.Objects;

import org.json.JSONObject;


public final class RequestCostEventTracker extends TrackEventProcessor {

    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        trackEvent.customEventName = trackEvent.customEventName;
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("_type", "event");
            jSONObject.put("_ts", trackEvent.trackTime);
            jSONObject.put("_event_id", trackEvent.uuid);
            // Only the exact name "sdkRCRequestCost" gets type -1; any other name gets 4. A null
            // name throws here inside the try, so the event is logged and dropped.
            if (trackEvent.customEventName.equals("sdkRCRequestCost")) {
                jSONObject.put("_event_type", -1);
            } else {
                jSONObject.put("_event_type", 4);
            }
            CommonPropertyFiller.fill(jSONObject, trackEvent);
            jSONObject.put("_event_name", trackEvent.customEventName);
            JSONObject mergeProperties = PropertyBuilder.mergeProperties(PropertyBuilder.baseProperties(trackEvent), trackEvent.publicProperties);
            if (DatabaseUtils.isEmpty(mergeProperties)) {
                jSONObject.put("properties", "");
            } else {
                PropertyBuilder.addProperties(jSONObject, mergeProperties);
                PropertyBuilder.addCustomData(jSONObject, trackEvent);
            }
        } catch (Exception e) {
            SdkCore.SEHolder.SE.logger.logError(e);
            jSONObject = null;
        }
        if (DatabaseUtils.isEmpty(jSONObject)) {
            return null;
        }
        trackEvent.trackEventData = jSONObject;
        // Only events whose payload survived the emptiness check reach recording.
        PropertyBuilder.record(trackEvent);
        DebugLogger logger = SdkCore.SEHolder.SE.logger;
        trackEvent.trackEventData.toString();
        Objects.requireNonNull(logger);
        return trackEvent;
    }
}
