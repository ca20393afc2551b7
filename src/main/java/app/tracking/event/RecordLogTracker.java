/*
 * Composes the internal "sesdk_record_log" payload from three parts: a header from ActivityUtil,
 * properties copied from ActivityUtil.getRecordLogProperties, and a copy of the event's
 * customData. It then passes the event to PropertyBuilder.report rather than record, and logs
 * through SdkCore.logHolder. Only a JSONException from the outer steps drops the event. Failures
 * while copying properties or custom data are logged, and composing continues.
 */
package app.tracking.event;

import app.attribution.SdkCore;
import app.cast.ActivityUtil;
import app.cast.PropertyBuilder;
import app.measurement.DebugLogger;
import util.DatabaseUtils;

import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import track.db.ErrorMessages;

public final class RecordLogTracker extends ErrorMessages {

    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        JSONObject json = new JSONObject();
        try {
            json.put("_type", "event");
            json.put("_ts", trackEvent.trackTime);
            json.put("_event_id", trackEvent.uuid);
            json.put("_event_type", -1);
            json.put("_event_name", "sesdk_record_log");
            ActivityUtil.addRecordLogHeader(json);

            JSONObject props = ActivityUtil.getRecordLogProperties(trackEvent);
            // Copies the properties key by key into a fresh object. If get or put throws partway
            // through, the keys copied so far are kept and the exception is only logged.
            JSONObject filteredProps = new JSONObject();
            try {
                if (!DatabaseUtils.isEmpty(props)) {
                    java.util.Iterator<String> keys = props.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        Object value = props.get(key);
                        filteredProps.put(key, value);
                    }
                } else {
                    filteredProps = null;
                }
            } catch (JSONException e) {
                SdkCore.logHolder.logger.logError(e);
            }

            if (DatabaseUtils.isEmpty(filteredProps)) {
                json.put("properties", "");
            } else {
                PropertyBuilder.putProperties(json, filteredProps);
                // This branch writes custom_properties as an empty object when isNotEmpty rejects
                // customData. An exception from copyInto leaves custom_properties unwritten and is
                // only logged.
                JSONObject customProps = new JSONObject();
                try {
                    JSONObject customData = trackEvent.customData;
                    if (DatabaseUtils.isNotEmpty(customData)) {
                        DatabaseUtils.copyInto(customProps, customData);
                    }
                    json.put("custom_properties", customProps);
                } catch (Exception e) {
                    SdkCore.logHolder.logger.logError(e);
                }
            }
        } catch (JSONException e) {
            SdkCore.logHolder.logger.logError(e);
            json = null;
        }

        if (DatabaseUtils.isEmpty(json)) {
            return null;
        }
        trackEvent.trackEventData = json;
        // Set only after composing succeeds, so a dropped event keeps its original event name.
        trackEvent.customEventName = "sesdk_record_log";
        PropertyBuilder.report(trackEvent);
        DebugLogger logger = SdkCore.logHolder.logger;
        trackEvent.trackEventData.toString();
        Objects.requireNonNull(logger);
        return trackEvent;
    }
}
