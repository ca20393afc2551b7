/*
 * Builds the "_diversion_service" payload with event type 2, merging the base and public
 * properties as the custom tracker does. It then stores the payload on the event and records it.
 * On a composing failure it reports the error through ActivityUtil.report and also logs it before
 * dropping the event.
 */
package app.tracking.event;

import app.attribution.SdkCore;
import app.cast.ActivityUtil;
import app.cast.CommonPropertyFiller;
import app.cast.PropertyBuilder;
import app.measurement.DebugLogger;
import util.DatabaseUtils;

import java.util.Objects;

import org.json.JSONObject;


public class DiversionServiceTracker extends TrackEventProcessor {
    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        trackEvent.customEventName = "_diversion_service";
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("_type", "event");
            jSONObject.put("_ts", trackEvent.trackTime);
            jSONObject.put("_event_id", trackEvent.uuid);
            jSONObject.put("_event_type", 2);
            CommonPropertyFiller.fill(jSONObject, trackEvent);
            jSONObject.put("_event_name", "_diversion_service");
            JSONObject mergeProperties = PropertyBuilder.mergeProperties(PropertyBuilder.baseProperties(trackEvent), trackEvent.publicProperties);
            if (DatabaseUtils.isEmpty(mergeProperties)) {
                jSONObject.put("properties", "");
            } else {
                PropertyBuilder.addProperties(jSONObject, mergeProperties);
                PropertyBuilder.addCustomData(jSONObject, trackEvent);
            }
        } catch (Exception e) {
            // The report carries the exception text and the TrackEvent along with fixed code, tag
            // and method strings. Failures therefore reach the reporting path as well as the local
            // logger.
            ActivityUtil.report(20001, e.toString(), trackEvent, "SolarEngineSDK.TrackerEventDiversionService", "composeProperties()", 0);
            SdkCore.SEHolder.SE.logger.logError(e);
            jSONObject = null;
        }
        if (DatabaseUtils.isEmpty(jSONObject)) {
            return null;
        }
        // Data is attached and recorded only after the emptiness check passes, so a dropped event
        // is never recorded.
        trackEvent.trackEventData = jSONObject;
        PropertyBuilder.record(trackEvent);
        DebugLogger logger = SdkCore.SEHolder.SE.logger;
        trackEvent.trackEventData.toString();
        Objects.requireNonNull(logger);
        return trackEvent;
    }
}
