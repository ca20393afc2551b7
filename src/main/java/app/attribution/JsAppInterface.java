/*
 * Answers a WebView script's request for app and device data. getSEAppData checks that the
 * argument starts with the sesdk getSEAppData scheme and reads the funcName query value as the
 * callback name. It then builds a JSON object of identifiers from SdkCore, stored preferences and
 * the distinct-id map, with device and app attributes nested under "properties". Each
 * invalid-input case logs its code and returns early. A JSONException while building leaves the
 * payload null, which is logged as a compose failure.
 */
package app.attribution;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.cast.ActivityUtil;
import app.cast.NetworkUtils;
import app.measurement.DebugLogger;

import util.DatabaseUtils;
import common.DeviceInfo;
import common.SdkUtils;
import app.storage.SharedPrefs;

import java.net.URI;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsAppInterface {
    /**
     * Holds the last callback name that was accepted; each valid request overwrites it.
     */
    public String jsFunction;


    public JsAppInterface() {
    }

    /**
     * Exposed to page script once this object is added to a WebView. It returns nothing to the
     * script caller.
     */
    @JavascriptInterface
    public void getSEAppData(String scheme) {
        String appData = "";
        final SdkCore self = SdkCore.SEHolder.SE;
        final DebugLogger logger = self.logger;
        Objects.requireNonNull(logger);
        if (TextUtils.isEmpty(scheme)) {
            Objects.requireNonNull(logger);
            ActivityUtil.logEvent(20010, "get Js scheme is null", null, "SolarEngineSDK.SEJsAppInterface", "getSEAppData()", 0);
            return;
        }
        boolean isStartsWith = scheme.startsWith("sesdk://interface/getSEAppData");
        if (!isStartsWith) {
            Objects.requireNonNull(logger);
            ActivityUtil.logEvent(20010, "scheme is illegal", null, "SolarEngineSDK.SEJsAppInterface", "getSEAppData()", 0);
            return;
        }
        String jsFunction = "";
        try {
            URI schemeUri = new URI(scheme);
            String query = schemeUri.getQuery();
            if (DatabaseUtils.isNotNull(query)) {
                // Example: the query "funcName=onData&x=1" splits into two pairs, and the first
                // gives key funcName and value onData. A pair such as "funcName=a=b" splits into
                // three parts and is skipped. The loop stops at the first matching pair.
                String[] params = query.split("&");

                for (String param : params) {
                    String[] paramItem = param.split("=");
                    if (paramItem.length == 2) {
                        if (paramItem[0].equals("funcName")) {
                            jsFunction = paramItem[1];
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            ((DebugLogger) Objects.requireNonNull(self.logger)).logException(e);
        }
        // Reached when the URI fails to parse, has no query, or has no usable funcName pair.
        if (TextUtils.isEmpty(jsFunction)) {
            Objects.requireNonNull(logger);
            ActivityUtil.logEvent(20010, "js function is null", null, "SolarEngineSDK.SEJsAppInterface", "getSEAppData()", 0);
            return;
        }
        this.jsFunction = jsFunction;
        String DDJS1 = androidx.appcompat.view.a_2.b("get js request success! jsFunction :", this.jsFunction);
        ActivityUtil.logEvent(20011, DDJS1, null, "SolarEngineSDK.SEJsAppInterface", "getSEAppData()", 0);
        JSONObject dataOnDevice = null;
        try {
            SdkCore SDk = SdkCore.SEHolder.SE;
            Context context = SDk.context;
            JSONObject JO = new JSONObject();
            String tenantId = SDk.tenantId;
            // Each identifier is added only when it is non-empty, so absent values are left out
            // instead of being sent as empty strings.
            if (DatabaseUtils.isNotEmpty(tenantId)) {
                JO.put("_tenant_id", tenantId);
            }
            String appKey = SDk.appKey;
            if (DatabaseUtils.isNotEmpty(appKey)) {
                JO.put("_appkey", appKey);
            }
            String accountId = SDk.getVisitorInfo().getAccountId();
            if (DatabaseUtils.isNotEmpty(accountId)) {
                JO.put("_account_id", accountId);
            }
            String vistorId = SDk.getVisitorInfo().getVisitorId();

            if (DatabaseUtils.isNotEmpty(vistorId)) {
                JO.put("_visitor_id", vistorId);
            }
            String sessionId1 = SDk.sessionId;
            if (DatabaseUtils.isNotEmpty(sessionId1)) {
                JO.put("_session_id", sessionId1);
            }
            String uuid = SDk.getUserProfile().getUuid();
            if (DatabaseUtils.isNotEmpty(uuid)) {
                JO.put("_uuid", uuid);
            }

            String adid = SharedPrefs.getString("adid", "");
            if (DatabaseUtils.isNotEmpty(adid)) {
                // The stored "adid" preference is written under the key "_gaid".
                JO.put("_gaid", adid);
            }
            String androidId = SharedPrefs.getString("android_id", "");
            if (DatabaseUtils.isNotEmpty(androidId)) {
                JO.put("_android_id", androidId);
            }

            final int FLAG = 2;
            JO.put("_package_type", FLAG);

            HashMap dataId;
            // The cast and the unboxing throw if the map is not a HashMap or lacks an Integer
            // distinctIdType. The empty catch then drops only the two distinct-id fields and keeps
            // the rest of the payload.
            try {
                dataId = (HashMap) DeviceInfo.getDistinctIdMap();
                String distinctId = (String) dataId.get("distinctId");
                int distinctIdType = (int) dataId.get("distinctIdType");
                if (DatabaseUtils.isNotEmpty(distinctId) && DatabaseUtils.isNotNull(distinctId)) {
                    JO.put("_distinct_id", distinctId.trim());
                    JO.put("_distinct_id_type", distinctIdType);
                }
            } catch (Exception ignored) {
            }
            JO.put("_out", System.currentTimeMillis());
            String sdkVersion_1 = DeviceInfo.sdkVersion;
            // Wall-clock time minus time since boot gives the boot moment. Example: now = 1000000
            // ms and 200000 ms since boot gives 800000.
            JO.put("_upt", System.currentTimeMillis() - SystemClock.elapsedRealtime());

            //设备与应用属性
            JSONObject obj = new JSONObject();
            obj.put("_language", DeviceInfo.getLanguage());
            obj.put("_time_zone", DeviceInfo.getTimeZone());
            // A null manufacturer becomes an empty string, so the key is left out rather than
            // failing.
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer != null) {
                manufacturer = manufacturer.trim();
            } else {
                manufacturer = "";
            }
            if (DatabaseUtils.isNotEmpty(manufacturer)) {
                obj.put("_manufacturer", manufacturer);
            }
            int platform = 1;
            obj.put("_platform", platform);
            String sdkVersion = Build.VERSION.RELEASE;
            obj.put("_os_version", sdkVersion);
            int screenHeight = DeviceInfo.getScreenHeight(context);
            obj.put("_screen_height", screenHeight);
            int screenWidth = DeviceInfo.getScreenWidth(context);
            obj.put("_screen_width", screenWidth);
            obj.put("_device_model", DeviceInfo.getDeviceModel());
            // Writes 1 when isTablet is false and 2 when it is true.
            int isTab = !DeviceInfo.isTablet(context) ? 1 : 2;//分辩是否为平板
            obj.put("_device_type", isTab);
            int networkType = NetworkUtils.getNetworkType(context);
            obj.put("_network_type", networkType);
            String sdkVersion2 = DeviceInfo.getAppVersionName(context);
            obj.put("_app_version", sdkVersion2);
            String versionCode = String.valueOf(DeviceInfo.getAppVersionCode(context));
            obj.put("_app_version_code", versionCode);
            String packageName = context.getPackageName();
            obj.put("_package_name", packageName);
            String appName = DeviceInfo.getAppName(context);
            obj.put("_app_name", appName);
            Objects.requireNonNull(SDk.getVisitorInfo());
            // TextUtils.isEmpty(null) is true, so the channel always comes from the manifest
            // meta-data lookup.
            obj.put("_channel", TextUtils.isEmpty(null) ? DeviceInfo.getMetaData(context, "UMENG_CHANNEL") : null);
            obj.put("_lib", 1);
            obj.put("_lib_version", "1.2.4.2");
            // Device and app attributes are nested under one "properties" key, apart from the
            // top-level identifiers.
            JO.put("properties", obj);
            dataOnDevice = JO;
        } catch (JSONException e) {
            // dataOnDevice 保持为 null
        }
        // dataOnDevice is assigned only after the whole object is built, so a JSONException
        // partway through never publishes a partial payload.
        if (!DatabaseUtils.isNull(dataOnDevice)) {
            appData = dataOnDevice.toString();
        }


        if (DatabaseUtils.isNotEmpty(appData)) {

            String jsCode = kotlin.collections.unsigned.d_2.b(jsFunction, "('", appData, "')");

            if (DatabaseUtils.isNotNull(null)) {
                ActivityUtil.logEvent(20012, androidx.appcompat.view.a_2.b("send appData to js success! jsCode :", jsCode), null, "SolarEngineSDK.SEJsAppInterface", "webviewEvaluateJs()", 0);
                SdkUtils.evaluateJs(null, jsCode);
            }
        } else {
            // Logged when the payload is missing or empty after the build step.
            ActivityUtil.logEvent(20013, "send appData to js failed! app data compose failed!", null, "SolarEngineSDK.SEJsAppInterface", "getSEAppData()", 0);
        }
    }
}
