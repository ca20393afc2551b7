/*
 * Builds a "userset" payload and attaches it to the event. The payload holds the timestamp, the
 * common fields from CommonPropertyFiller and an empty custom_properties object. Unlike the event
 * trackers, it sets no event id or name and does not call PropertyBuilder.record. Any exception is
 * logged and null is returned.
 */
package app.tracking.event;

import app.attribution.SdkCore;
import app.cast.CommonPropertyFiller;
import app.measurement.DebugLogger;
import util.DatabaseUtils;

import java.util.Objects;

import org.json.JSONObject;


public final class UserSetTracker extends TrackEventProcessor {
    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("_type", "userset");
            jSONObject.put("_ts", trackEvent.trackTime);


            jSONObject.put("_userset_type", null);
            CommonPropertyFiller.fill(jSONObject, trackEvent);
            if (!DatabaseUtils.isEmpty(null)) {
                new JSONObject();
                throw null;
            }
            // custom_properties is always an empty object; the event's customData is not copied.
            jSONObject.put("custom_properties", new JSONObject());
        } catch (Exception e) {
            SdkCore.SEHolder.SE.logger.logError(e);
            jSONObject = null;
        }
        if (DatabaseUtils.isEmpty(jSONObject)) {
            return null;
        }
        trackEvent.trackEventData = jSONObject;
        DebugLogger logger = SdkCore.SEHolder.SE.logger;
        jSONObject.toString();
        Objects.requireNonNull(logger);
        return trackEvent;
    }
}
