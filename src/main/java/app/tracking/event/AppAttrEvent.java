/*
 * Assembles the JSON payload for the _appAttr event with event type 3. It combines fixed header
 * keys, common fields from CommonPropertyFiller, and base properties merged with the event's
 * public properties. If any JSON step throws, the error is reported with code 20001, logged, and
 * the payload is discarded. Otherwise the payload becomes trackEventData, and the event is
 * recorded and returned to the caller.
 */
package app.tracking.event;

import app.cast.ActivityUtil;
import app.cast.CommonPropertyFiller;
import app.cast.PropertyBuilder;

import app.attribution.SdkCore;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.measurement.DebugLogger;

import util.DatabaseUtils;

public final class AppAttrEvent extends TrackEventProcessor {
    @Override
    public TrackEvent process(TrackEvent trackeventbean) {
        trackeventbean.customEventName = "_appAttr";
        JSONObject finalUserEventJson = new JSONObject();
        try {
            finalUserEventJson.put("_type", "event");
            finalUserEventJson.put("_ts", trackeventbean.trackTime);
            finalUserEventJson.put("_event_id", trackeventbean.uuid);
            finalUserEventJson.put("_event_type", 3);
            CommonPropertyFiller.fill(finalUserEventJson, trackeventbean);
            // Written after fill, so the filler cannot change the event name, though it may
            // replace the keys put before it.
            finalUserEventJson.put("_event_name", "_appAttr");
            JSONObject baseJson = PropertyBuilder.baseProperties(trackeventbean);
            JSONObject mergeJson = PropertyBuilder.mergeProperties(baseJson, trackeventbean.publicProperties);
            if (DatabaseUtils.isEmpty(mergeJson)) {
                finalUserEventJson.put("properties", "");
            } else {
                PropertyBuilder.addProperties(finalUserEventJson, mergeJson);
                PropertyBuilder.addCustomData(finalUserEventJson, trackeventbean);
            }
        } catch (JSONException jsonException) {
            ActivityUtil.report(20001, jsonException.toString(), trackeventbean,
                    "SE.TrackerEventAppAttr", "composeProperties()", 0);
            SdkCore.SEHolder.SE.logger.logError(jsonException);
            // The partly built object is dropped rather than attached to the event.
            finalUserEventJson = null;
        }
        if (DatabaseUtils.isEmpty(finalUserEventJson)) {
            return null;
        }
        trackeventbean.trackEventData = finalUserEventJson;
        PropertyBuilder.record(trackeventbean);
        DebugLogger logger = SdkCore.SEHolder.SE.logger;
        trackeventbean.trackEventData.toString();
        Objects.requireNonNull(logger);
        return trackeventbean;
    }
}
