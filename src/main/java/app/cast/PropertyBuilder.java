/*
 * Assembles the properties and custom_properties parts of an event JSON: baseProperties gathers
 * device and app fields, mergeProperties lays per-event fields over them, and the add methods
 * attach the results to the payload. It also logs the finished event and checks connectivity.
 */
package app.cast;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.attribution.SdkCore;
import app.storage.SharedPrefs;
import app.tracking.event.TrackEvent;
import common.DeviceInfo;
import common.SdkUtils;

/**
 * Builds the properties part of an event payload.
 */
public final class PropertyBuilder {
    private PropertyBuilder() {
    }

    /**
     * Device and app properties, from what SdkCore.init saved, plus the preset properties.
     */
    public static JSONObject baseProperties(TrackEvent event) throws JSONException {
        Context context = SdkCore.SEHolder.SE.context;
        JSONObject p = new JSONObject();
        p.put("_lib", 1);
        p.put("_lib_version", DeviceInfo.sdkVersion);
        p.put("_platform", 1);
        // Device fields come from values SharedPrefs holds under these keys, falling back to empty
        // strings when unset.
        p.put("_os_version", SharedPrefs.getString("os_version", ""));
        p.put("_manufacturer", SharedPrefs.getString("manufacturer", ""));
        p.put("_device_model", SharedPrefs.getString("device_modle", ""));
        p.put("_ua", SharedPrefs.getString("ua", ""));
        p.put("_language", Locale.getDefault().getLanguage());
        p.put("_time_zone", TimeZone.getDefault().getID());
        p.put("_package_name", context.getPackageName());
        // If the package lookup fails, the two version keys are left out and the rest of the
        // object is still returned.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            p.put("_app_version", info.versionName);
            p.put("_app_version_code", String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        p.put("_is_first_day", SharedPrefs.getBoolean("is_frist_day", true));
        // Preset properties go in last, so one with the same key as a field above replaces it.
        for (Map.Entry<String, Object> e : SdkUtils.presetProperties.entrySet()) {
            p.put(e.getKey(), e.getValue());
        }
        return p;
    }

    /**
     * base with the keys of extra laid over it; extra may be null.
     */
    public static JSONObject mergeProperties(JSONObject base, JSONObject extra) throws JSONException {
        JSONObject merged = new JSONObject();
        // Base is copied first and extra second, so extra wins on shared keys: base {a:1,b:2} with
        // extra {b:3} gives {a:1,b:3}. A null on either side is skipped, and the result is a new
        // object, so neither input gains or loses keys.
        for (JSONObject from : new JSONObject[]{base, extra}) {
            if (from == null) continue;
            Iterator<String> keys = from.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                merged.put(key, from.get(key));
            }
        }
        return merged;
    }

    public static void addProperties(JSONObject json, JSONObject properties) throws JSONException {
        // JSONObject.put replaces any properties key the payload already has.
        json.put("properties", properties);
    }

    /**
     * The caller's own data goes under custom_properties, an empty object when there is none.
     */
    public static void addCustomData(JSONObject json, TrackEvent event) throws JSONException {
        json.put("custom_properties", event.customData == null ? new JSONObject() : event.customData);
    }

    /**
     * Writes the composed event to the SDK log.
     */
    public static void record(TrackEvent event) {
        SdkCore.SEHolder.SE.logger.log("SolarEngineSDK.Track", String.valueOf(event.trackEventData));
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both count as offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
