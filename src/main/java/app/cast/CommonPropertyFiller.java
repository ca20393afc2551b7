/*
 * Writes the shared top-level fields of an event JSON, taking the app key, tenant and session from
 * the SdkCore singleton and the ids from DeviceInfo and SharedPrefs.
 */
package app.cast;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

import app.attribution.SdkCore;
import app.storage.SharedPrefs;
import app.tracking.event.TrackEvent;
import common.DeviceInfo;
import util.DatabaseUtils;

/**
 * Puts the top-level fields every event carries: the app key and tenant, the session, the
 * distinct id and the device ids.
 */
public final class CommonPropertyFiller {
    private CommonPropertyFiller() {
    }

    public static void fill(JSONObject json, TrackEvent event) throws JSONException {
        SdkCore core = SdkCore.SEHolder.SE;
        json.put("_appkey", core.appKey);
        json.put("_tenant_id", core.tenantId);
        json.put("_session_id", core.sessionId);
        json.put("_package_type", 2);
        Map<String, Object> distinct = DeviceInfo.getDistinctIdInfo();
        String distinctId = (String) distinct.get("distinctId");
        // The distinct id and its type are written together, and only when
        // DatabaseUtils.isNotEmpty accepts the id; otherwise both keys stay out.
        if (DatabaseUtils.isNotEmpty(distinctId)) {
            json.put("_distinct_id", distinctId);
            json.put("_distinct_id_type", distinct.get("distinctIdType"));
        }
        // Each device id is read with an empty default and added only when present, so a missing
        // value leaves the key out rather than writing a blank.
        String adid = SharedPrefs.getString("adid", "");
        if (DatabaseUtils.isNotEmpty(adid)) json.put("_gaid", adid);
        String androidId = SharedPrefs.getString("android_id", "");
        if (DatabaseUtils.isNotEmpty(androidId)) json.put("_android_id", androidId);
    }
}
