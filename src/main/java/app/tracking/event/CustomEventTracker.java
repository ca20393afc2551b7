package app.tracking.event;

import app.attribution.SdkCore;
import app.cast.CommonPropertyFiller;
import app.cast.PropertyBuilder;
import app.measurement.DebugLogger;
import app.util.DatabaseUtils;

import java.util.Objects;

import org.json.JSONObject;

import track.db.ErrorMessages;

/**
 * Composes a custom event under the caller's method name, with event type 4 and public params
 * merged in.
 */
public class CustomEventTracker extends ErrorMessages {

    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        trackEvent.apiMethodName = trackEvent.apiMethodName;
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            json.put("_ts", trackEvent.trackTime);
            json.put("_event_id", trackEvent.uuid);
            json.put("_event_type", 4);
            CommonPropertyFiller.addCommonProperties(json, trackEvent);
            json.put("_event_name", trackEvent.apiMethodName);
            JSONObject mergeProperties = PropertyBuilder.mergeProperties(PropertyBuilder.buildProperties(trackEvent), trackEvent.publicParam);
            // Empty merged properties become an empty-string "properties" value, and the event
            // fields are skipped.
            if (DatabaseUtils.isEmpty(mergeProperties)) {
                json.put("properties", "");
            } else {
                PropertyBuilder.putProperties(json, mergeProperties);
                PropertyBuilder.addEventFields(json, trackEvent);
            }
        } catch (Exception e) {
            SdkCore.logHolder.logger.logError(e);
            json = null;
        }
        if (DatabaseUtils.isEmpty(json)) {
            return null;
        }
        trackEvent.json = json;
        PropertyBuilder.report(trackEvent);
        DebugLogger logger = SdkCore.logHolder.logger;
        trackEvent.json.toString();
        Objects.requireNonNull(logger);
        return trackEvent;
    }
}
