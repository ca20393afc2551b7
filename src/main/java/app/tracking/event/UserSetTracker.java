package app.tracking.event;

import app.attribution.SdkCore;
import app.cast.CommonPropertyFiller;
import app.measurement.DebugLogger;
import app.util.DatabaseUtils;

import java.util.Objects;

import org.json.JSONObject;

import track.db.ErrorMessages;

/**
 * Builds a "userset" payload. It carries no event id or name and is not passed to
 * PropertyBuilder.report.
 */
public final class UserSetTracker extends ErrorMessages {
    @Override
    public TrackEvent process(TrackEvent trackEvent) {
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("_type", "userset");
            jSONObject.put("_ts", trackEvent.trackTime);


            // With org.json, putting a null value removes the key, so _userset_type does not
            // appear in the payload.
            jSONObject.put("_userset_type", null);
            CommonPropertyFiller.addCommonProperties(jSONObject, trackEvent);
            if (!DatabaseUtils.isEmpty(null)) {
                new JSONObject();
                throw null;
            }
            // custom_properties is always an empty object here.
            jSONObject.put("custom_properties", new JSONObject());
        } catch (Exception e) {
            SdkCore.logHolder.logger.logError(e);
            jSONObject = null;
        }
        if (DatabaseUtils.isEmpty(jSONObject)) {
            return null;
        }
        trackEvent.json = jSONObject;
        DebugLogger logger = SdkCore.logHolder.logger;
        jSONObject.toString();
        Objects.requireNonNull(logger);
        return trackEvent;
    }
}
