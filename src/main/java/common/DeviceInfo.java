package common;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import app.attribution.SdkCore;
import app.cast.CryptoUtils;
import app.cast.HmacSigner;
import app.storage.SharedPrefs;
import cache.LocalCacheStore;

/**
 * Device facts and the SDK's distinct id.
 */
public final class DeviceInfo {
    public static final String sdkVersion = "1.2.4.2";

    /**
     * Type of a distinct id the SDK made itself (a random UUID).
     */
    public static final int DISTINCT_ID_TYPE_UUID = 1;

    public static String getAndroidId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    /**
     * Makes a new distinct id, saves it and keeps it, encrypted, in the local cache file.
     */
    public static void createDistinctId() {
        String distinctId = UUID.randomUUID().toString().replace("-", "");
        SharedPrefs.putString("distinct_id", distinctId);
        SharedPrefs.putInt("distinct_id_type", DISTINCT_ID_TYPE_UUID);
        try {
            JSONObject cache = new JSONObject();
            cache.put("distinctId", CryptoUtils.encryptHex(distinctId, HmacSigner.defaultTag()));
            cache.put("distinctIdType", DISTINCT_ID_TYPE_UUID);
            LocalCacheStore.getInstance(SdkCore.SEHolder.SE.context).write(cache.toString());
        } catch (JSONException e) {
            SdkCore.SEHolder.SE.logger.logError(e);
        }
    }

    /**
     * The saved distinct id and its type, under distinctId and distinctIdType.
     */
    public static Map<String, Object> getDistinctIdInfo() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("distinctId", SharedPrefs.getString("distinct_id", ""));
        info.put("distinctIdType", SharedPrefs.getInt("distinct_id_type", DISTINCT_ID_TYPE_UUID));
        return info;
    }
}
