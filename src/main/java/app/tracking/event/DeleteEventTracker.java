/*
 * Builds the JSON payload for a deletion event named "_delete" with event type -1, then attaches
 * it to the event and records it through PropertyBuilder. Unlike the custom and diversion
 * trackers, it uses only the base properties and does not merge publicProperties.
 */
package app.tracking.event;

import app.attribution.SdkCore;
import app.cast.CommonPropertyFiller;
import app.cast.PropertyBuilder;
import app.measurement.DebugLogger;
import util.DatabaseUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;


public class DeleteEventTracker extends TrackEventProcessor
{
    @Override
    public TrackEvent process(TrackEvent trackEvent)
    {
        // The name is set before composing, so the event carries "_delete" even when composing
        // fails and null is returned.
        trackEvent.customEventName = "_delete";
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("_type", "event");
            jSONObject.put("_ts", trackEvent.trackTime);
            jSONObject.put("_event_id", trackEvent.uuid);
            jSONObject.put("_event_type", -1);
            CommonPropertyFiller.fill(jSONObject, trackEvent);
            jSONObject.put("_event_name", "_delete");

            JSONObject myProperties = PropertyBuilder.baseProperties(trackEvent);
            if (DatabaseUtils.isEmpty(myProperties)) {
                jSONObject.put("properties", "");
            } else {
                PropertyBuilder.addProperties(jSONObject, myProperties);
                PropertyBuilder.addCustomData(jSONObject, trackEvent);
            }
        } catch (JSONException e) {
            SdkCore.SEHolder.SE.logger.logError(e);
            jSONObject = null;
        }
        if (DatabaseUtils.isEmpty(jSONObject)) {
            return null;
        }
        trackEvent.trackEventData = jSONObject;
        PropertyBuilder.record(trackEvent);
        DebugLogger logger = SdkCore.SEHolder.SE.logger;
        trackEvent.trackEventData.toString();
        Objects.requireNonNull(logger);
        return trackEvent;
    }
}
