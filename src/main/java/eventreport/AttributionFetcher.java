/*
 * Fetches attribution data for this app from a remote endpoint, caches the returned user data, and
 * keeps retrying until it gets an answer or runs out of attempts. requestAttribution2 builds a
 * signed body through createSignedPayload and posts it. The success callback either stores
 * "user_data", reports a final failure status, or passes control to scheduleRetry, which spends a
 * poll and queues an AttributionPollTask on one shared scheduler thread. Transport failures take a
 * separate path: they retry at once a few times, then queue an AttributionRetryTask after ten
 * seconds. Both paths count their attempts in this instance's public fields.
 */
package eventreport;

import android.text.TextUtils;
import android.util.Pair;

import attribution.SdkListener;
import app.attribution.SdkCore;
import app.cast.ActivityUtil;
import app.cast.HmacSigner;
import app.measurement.DebugLogger;
import app.utils.AnalyticsTracker;

import http.HttpCallback;
import http.HttpManager;
import http.HttpRequest;
import http.HttpResponse;
import http.ResponseBody2;

import app.storage.SharedPrefs;
import common.DeviceInfo;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;


import util.DatabaseUtils;

public class AttributionFetcher {
    /**
     * Counts consecutive transport failures in the current round. It returns to 0 after the fourth
     * failure. onSuccess never resets it, so failures separated by successes still add up.
     */
    public int networkFailCount = 0;
    /**
     * Counts calls to scheduleRetry over this fetcher's whole life; nothing resets it.
     */
    public int pollCount = 0;
    /**
     * Counts completed rounds of failed network attempts. Once it passes 10, the network path
     * reports code 1001 and stops.
     */
    public int networkPollCount = 0;
    /**
     * Read once from the account info when the fetcher is built, so later changes to the setting
     * do not reach an existing fetcher.
     */
    public int maxPollCount;

    /**
     * This single thread, shared by every fetcher, runs both the queued poll tasks and the queued
     * network retry tasks, one after another.
     */
    private static final ScheduledExecutorService RETRY_SCHEDULER = Executors.newSingleThreadScheduledExecutor();

    public AttributionFetcher() {
        int maxPoll = SdkCore.SEHolder.SE.getAccountInfo().attrPollMaxTimes;
        maxPollCount = maxPoll;
        // A zero or negative setting falls back to 10: with that default, ten calls to
        // scheduleRetry queue a poll and the eleventh reports code 1002 instead.
        if (maxPollCount <= 0) maxPollCount = 10;
    }

    /**
     * Each call uses one poll. While pollCount is within maxPollCount it schedules the next
     * request on the shared retry scheduler. Once over, it reports code 1002 and stops. The persisted
     * "attribution_retry_times" counter grows on every call, including the final one, and is never
     * reset here.
     */
    public static void scheduleRetry(AttributionFetcher fetcher, SdkListener ev) {
        fetcher.pollCount++;
        int delay = 0;
        SharedPrefs.putInt("attribution_retry_times", SharedPrefs.getInt("attribution_retry_times", 0) + 1);
        // For example, with maxPollCount 10, the eleventh call raises pollCount to 11 and ends
        // polling without queuing another request.
        if (fetcher.pollCount > fetcher.maxPollCount) {
            if (DatabaseUtils.isNotNull(ev)) {
                ActivityUtil.report(
                    20009, "get attribution failed,errorCode:1002", null,
                    "SolarEngineSDK.GetAttributionService", "startPolling()", fetcher.maxPollCount);
                Objects.requireNonNull((SdkListener) ev);
                AnalyticsTracker tracker = AnalyticsTracker.instance;
            }
        } else {
            try {
                // The wait is in seconds. Values of 0 or below give 7000 ms. An interval of 10
                // gives 10 * 1000 - 3000 = 7000 ms, which together with the 3 s sleep below spaces
                // requests 10 s apart. Values of 1 to 3 leave delay at 0, so only the 3 s sleep
                // remains.
                int pollInterval = SdkCore.SEHolder.SE.getAccountInfo().attrPollInterval;
                if (pollInterval <= 0) {
                    delay = 7000;
                } else if (pollInterval > 3) {
                    delay = pollInterval * 1000 - 3000;
                }
                // Blocks the caller for 3 s before queuing, and the caller is usually the HTTP
                // callback. An interruption here lands in the catch, and no poll is queued.
                Thread.sleep(3000L);
                RETRY_SCHEDULER.schedule(new AttributionPollTask(fetcher), (long) delay, TimeUnit.MILLISECONDS);
            } catch (Exception e) {
                ActivityUtil.report(
                    20005, e.toString(), null,
                    "SolarEngineSDK.GetAttributionService", "getAttribution()", 0);
                DebugLogger debugLogger9 = SdkCore.SEHolder.SE.logger;
                debugLogger9.logError(e);
            }
        }
    }

    /**
     * Sends one attribution request. The poll and retry tasks call it, and onFailure calls it
     * again directly. If the reply has a status whose decimal form starts with "1" or "2", that is
     * final. Status 0 with a non-empty "data" that holds a "user_data" object is success. Every
     * other reply spends a poll through scheduleRetry.
     */
    public void requestAttribution2() {
        SdkCore core = SdkCore.SEHolder.SE;
        SdkListener ev = core.config.listener;
        core.getUserProfile();

        // If building the body throws, this still returns the fields added so far, and the
        // signature may be empty.
        Pair<JSONObject, String> pair = createSignedPayload(core);
        JSONObject data = pair.first;
        String sign = pair.second;
        if (DatabaseUtils.isNull(data)) {
            DebugLogger debugLogger = core.logger;
            Objects.requireNonNull(debugLogger);
            return;
        }

        DebugLogger debugLogger2 = core.logger;
        data.toString();
        Objects.requireNonNull(debugLogger2);
        String server = core.eventQueue.getServerUrl();
        // The path is added straight onto the server URL, so that URL has to end with a slash.
        String url = server + "receiver/api/sdk/attr";
        int timeout = core.getAccountInfo().attrRequestTimeout;
        HttpRequest req = new HttpRequest();
        req.url = url;
        req.signature = sign;
        // The setting is in seconds: 15 becomes 15000 ms, and 0 or below falls back to 60000 ms.
        req.setTimeout(timeout > 0 ? timeout * 1000 : 60000);
        // The signature covers only the string built in createSignedPayload, not this body text.
        req.postBody(data.toString().replaceAll("\n", ""));
        HttpManager.getInstance().request(req, new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, HttpResponse response) {
                // A missing response, a missing body or empty content each spends a poll rather
                // than ending the process.
                if (DatabaseUtils.isNull(response)) {
                    DebugLogger debugLogger3 = SdkCore.SEHolder.SE.logger;
                    Objects.requireNonNull(debugLogger3);
                    scheduleRetry(AttributionFetcher.this, ev);
                    return;
                }
                try {
                    ResponseBody2 body = response.response;
                    if (DatabaseUtils.isNull(body)) {
                        DebugLogger debugLogger4 = SdkCore.SEHolder.SE.logger;
                        Objects.requireNonNull(debugLogger4);
                        scheduleRetry(AttributionFetcher.this, ev);
                        return;
                    }
                    String content = body.getContent();
                    if (TextUtils.isEmpty(content)) {
                        DebugLogger debugLogger5 = SdkCore.SEHolder.SE.logger;
                        Objects.requireNonNull(debugLogger5);
                        scheduleRetry(AttributionFetcher.this, ev);
                        return;
                    }
                    SdkCore core9 = SdkCore.SEHolder.SE;
                    DebugLogger debugLogger6 = core9.logger;
                    Objects.requireNonNull(debugLogger6);
                    JSONObject json = new JSONObject(content);
                    if (!json.has("status")) {
                        DebugLogger debugLogger6_ = core9.logger;
                        Objects.requireNonNull(debugLogger6_);
                        scheduleRetry(AttributionFetcher.this, ev);
                        return;
                    }
                    int status = json.optInt("status");
                    String statusStr = String.valueOf(status);
                    // Only the first digit of the decimal status matters here: 1002 and 2 both end
                    // polling with no retry. org.json's optInt gives 0 for a status it cannot read
                    // as a number, so that case goes on as if it were status 0.
                    if (statusStr.startsWith("1") || statusStr.startsWith("2")) {
                        if (DatabaseUtils.isNotNull(ev)) {
                            ActivityUtil.report(
                                20009,
                                "get attribution failed,errorCode:" + status,
                                null,
                                "SolarEngineSDK.GetAttributionService",
                                "startPolling()",
                                0);
                            Objects.requireNonNull((SdkListener) ev);
                            AnalyticsTracker tracker = AnalyticsTracker.instance;
                        }
                        return;
                    }
                    // This check comes before the status-0 test, so a reply with status 3 and no
                    // "data" still retries here.
                    if (!json.has("data")) {
                        DebugLogger debugLogger6__ = core9.logger;
                        Objects.requireNonNull(debugLogger6__);
                        scheduleRetry(AttributionFetcher.this, ev);
                        return;
                    }
                    JSONObject data_ = json.optJSONObject("data");
                    if (DatabaseUtils.isNull(data_) || data_.length() <= 0) {
                        DebugLogger debugLogger6____ = core9.logger;
                        Objects.requireNonNull(debugLogger6____);
                        scheduleRetry(AttributionFetcher.this, ev);
                        return;
                    }
                    // Success is the only outcome that neither reports a failure nor reschedules,
                    // so polling stops after it.
                    if (statusStr.equals("0")) {
                        JSONObject userData = data_.optJSONObject("user_data");
                        if (DatabaseUtils.isNotNull(userData)) {
                            if (DatabaseUtils.isNotNull(ev)) {
                                ActivityUtil.report(
                                    20008,
                                    null,
                                    null,
                                    "SolarEngineSDK.GetAttributionService",
                                    "requestAttribution()",
                                    0);
                                Objects.requireNonNull((SdkListener) ev);
                                AnalyticsTracker tracker2 = AnalyticsTracker.instance;
                                Objects.toString(userData);
                            }
                            // Overwrites any earlier cached value with the JSON text of
                            // "user_data", whether or not a listener is set.
                            SharedPrefs.putString("attribution_cache", userData.toString());
                        } else {
                            scheduleRetry(AttributionFetcher.this, ev);
                        }
                    } else {
                        scheduleRetry(AttributionFetcher.this, ev);
                    }
                } catch (Exception e) {
                    scheduleRetry(AttributionFetcher.this, ev);
                }
            }

            @Override
            public void onFailure(HttpRequest request, HttpResponse response) {
                // Failures 1 to 3 in a round each start a new request at once. The fourth resets
                // this counter and ends the round. A round is therefore four failed requests, and
                // after 11 rounds (44 failures) the fetcher gives up.
                networkFailCount++;
                if (networkFailCount > 3) {
                    networkFailCount = 0;
                    networkPollCount++;
                    if (networkPollCount > 10) {
                        if (DatabaseUtils.isNotNull(ev)) {
                            ActivityUtil.report(
                                20009,
                                "get attribution failed,errorCode:1001",
                                null,
                                "SolarEngineSDK.GetAttributionService",
                                "startNetWorkPolling()",
                                networkPollCount);
                            Objects.requireNonNull((SdkListener) ev);
                            AnalyticsTracker analytics = AnalyticsTracker.instance;
                        }
                    } else {
                        // Rounds 1 to 10 wait 10 s on the shared scheduler. This path never
                        // touches pollCount.
                        RETRY_SCHEDULER.schedule(new AttributionRetryTask(AttributionFetcher.this), 10000L, TimeUnit.MILLISECONDS);
                    }
                } else {
                    requestAttribution2(); // retry immediately on failure
                }
            }
        });
    }

    /**
     * Builds the request body and an HMAC-MD5 hex signature of the string
     * "_appkey=…&_distinct_id=…&_distinct_id_type=…&_ts=…". The two ad-ID fields are added to the
     * body after signing, so the signature does not cover them. If anything throws, the error is
     * logged and reported as 20005, and the partly filled body is returned with an empty
     * signature.
     */
    private Pair<JSONObject, String> createSignedPayload(SdkCore core) {
        JSONObject payload = new JSONObject();
        String sign = "";
        try {
            StringBuilder builder = new StringBuilder();
            String appKey = core.appKey;
            payload.put("_appkey", appKey);
            payload.put("_package_type", 2);
            // The signed string must use the same keys, order and values as the body; the server
            // presumably rebuilds it in that order.
            builder.append("_appkey=").append(appKey).append("&");

            @SuppressWarnings("unchecked")
            HashMap<String, Object> identity = (HashMap<String, Object>) DeviceInfo.getDistinctIdInfo();
            String did = (String) identity.get("distinctId");
            // A missing or non-Integer type value throws here. The catch then returns a body
            // holding only the app key fields and no signature.
            int didType = (Integer) identity.get("distinctIdType");
            // With no distinct id, both the id and its type are left out of both the body and the
            // signed string.
            if (DatabaseUtils.isNotEmpty(did)) {
                payload.put("_distinct_id", did.trim());
                builder.append("_distinct_id=").append(did.trim()).append("&");
                payload.put("_distinct_id_type", String.valueOf(didType));
                builder.append("_distinct_id_type=").append(didType).append("&");
            }
            // The time is read once, so the body and the signed string carry the same "_ts".
            long timestamp = System.currentTimeMillis();
            payload.put("_ts", String.valueOf(timestamp));
            builder.append("_ts=").append(timestamp);
            char[] chars = new char[builder.length()];
            builder.getChars(0, builder.length(), chars, 0);
            sign = HmacSigner.hmacMd5Hex(new String(chars), HmacSigner.saltValue());
            Objects.requireNonNull(core.config);
            // The empty-string default means IDs that were never stored are left out rather than
            // sent blank.
            String adid = SharedPrefs.getString("adid", "");
            if (DatabaseUtils.isNotEmpty(adid)) payload.put("_gaid", adid);
            String androidId = SharedPrefs.getString("android_id", "");
            if (DatabaseUtils.isNotEmpty(androidId)) payload.put("_android_id", androidId);
        } catch (Exception e) {
            DebugLogger debugLogger8 = core.logger;
            debugLogger8.logError(e);
            ActivityUtil.report(
                20005, e.toString(), null,
                "SolarEngineSDK.GetAttributionUtil", "composeBody()", 0);
        }
        return new Pair<>(payload, sign);
    }
}
