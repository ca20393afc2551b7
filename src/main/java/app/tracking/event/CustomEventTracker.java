/*
 * Turns a custom TrackEvent into its JSON payload and attaches it to the event. It fills the fixed
 * event fields and the common properties, merges the base properties with the event's public ones,
 * then hands the event to PropertyBuilder.record. Any exception while composing is logged, and the
 * event is dropped by returning null.
 */
package app.tracking.event;

import app.attribution.SdkCore;
import app.cast.CommonPropertyFiller;
import app.cast.PropertyBuilder;
import app.measurement.DebugLogger;
import util.DatabaseUtils;

import java.util.Objects;

import org.json.JSONObject;


public class CustomEventTracker extends TrackEventProcessor {

    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        trackEvent.customEventName = trackEvent.customEventName;
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            json.put("_ts", trackEvent.trackTime);
            json.put("_event_id", trackEvent.uuid);
            // Custom events carry event type 4 and keep the caller's own event name.
            json.put("_event_type", 4);
            CommonPropertyFiller.fill(json, trackEvent);
            json.put("_event_name", trackEvent.customEventName);
            // The base properties are merged with the event's publicProperties. When the merge is
            // empty, "properties" is written as an empty string and custom data is skipped.
            JSONObject mergeProperties = PropertyBuilder.mergeProperties(PropertyBuilder.baseProperties(trackEvent), trackEvent.publicProperties);
            if (DatabaseUtils.isEmpty(mergeProperties)) {
                json.put("properties", "");
            } else {
                PropertyBuilder.addProperties(json, mergeProperties);
                PropertyBuilder.addCustomData(json, trackEvent);
            }
        } catch (Exception e) {
            SdkCore.SEHolder.SE.logger.logError(e);
            json = null;
        }
        if (DatabaseUtils.isEmpty(json)) {
            return null;
        }
        trackEvent.trackEventData = json;
        PropertyBuilder.record(trackEvent);
        DebugLogger logger = SdkCore.SEHolder.SE.logger;
        trackEvent.trackEventData.toString();
        Objects.requireNonNull(logger);
        return trackEvent;
    }
}
