package app.tracking.event;

import app.attribution.SdkCore;
import app.cast.ActivityUtil;
import app.cast.CommonPropertyFiller;
import app.cast.PropertyBuilder;
import app.measurement.DebugLogger;
import util.DatabaseUtils;

import java.util.Objects;

import org.json.JSONObject;

import track.db.ErrorMessages;

/**
 * Composes the "_diversion_service" event with event type 2 and public params merged into the
 * properties.
 */
public class DiversionServiceTracker extends ErrorMessages {
    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        trackEvent.apiMethodName = "_diversion_service";
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("_type", "event");
            jSONObject.put("_ts", trackEvent.trackTime);
            jSONObject.put("_event_id", trackEvent.uuid);
            jSONObject.put("_event_type", 2);
            CommonPropertyFiller.addCommonProperties(jSONObject, trackEvent);
            jSONObject.put("_event_name", "_diversion_service");
            JSONObject mergeProperties = PropertyBuilder.mergeProperties(PropertyBuilder.buildProperties(trackEvent), trackEvent.publicParam);
            if (DatabaseUtils.isEmpty(mergeProperties)) {
                jSONObject.put("properties", "");
            } else {
                PropertyBuilder.putProperties(jSONObject, mergeProperties);
                PropertyBuilder.addEventFields(jSONObject, trackEvent);
            }
        } catch (Exception e) {
            // A composition failure is also reported as track error 20001, tagged with the tracker
            // and step names, before the event is dropped.
            ActivityUtil.reportTrackError(20001, e.toString(), trackEvent, "SolarEngineSDK.TrackerEventDiversionService", "composeProperties()", 0);
            SdkCore.logHolder.logger.logError(e);
            jSONObject = null;
        }
        // A dropped payload makes process return null, so nothing is reported.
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
