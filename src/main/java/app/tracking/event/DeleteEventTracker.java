package app.tracking.event;

import app.attribution.SdkCore;
import app.cast.CommonPropertyFiller;
import app.cast.PropertyBuilder;
import app.measurement.DebugLogger;
import app.util.DatabaseUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import track.db.ErrorMessages;

/**
 * Composes the "_delete" event. The incoming method name is overwritten so reporting sees
 * "_delete".
 */
public class DeleteEventTracker extends ErrorMessages
{
    @Override
    public TrackEvent process(TrackEvent trackEvent)
    {
        trackEvent.apiMethodName = "_delete";
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("_type", "event");
            jSONObject.put("_ts", trackEvent.trackTime);
            jSONObject.put("_event_id", trackEvent.uuid);
            jSONObject.put("_event_type", -1);
            CommonPropertyFiller.addCommonProperties(jSONObject, trackEvent);
            jSONObject.put("_event_name", "_delete");

            // Public params are not merged here; only the built properties are sent.
            JSONObject myProperties = PropertyBuilder.buildProperties(trackEvent);
            if (DatabaseUtils.isEmpty(myProperties)) {
                jSONObject.put("properties", "");
            } else {
                PropertyBuilder.putProperties(jSONObject, myProperties);
                PropertyBuilder.addEventFields(jSONObject, trackEvent);
            }
        } catch (JSONException e) {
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
