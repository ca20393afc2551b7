/*
 * Fetches a global settings object, stores its "data" part under "setting_data", applies it, and
 * keeps it current with a repeating timer. fetchGlobalConfig posts the app key. Each outcome of
 * the success callback, and the give-up branch of the failure callback, calls scheduleRefresh.
 * retryPending is cleared after that first call, so later outcomes do not start more timers. Each
 * timer tick runs ConfigRefreshTask, which calls fetchGlobalConfig again. Transport failures retry
 * at once until the configured limit is passed.
 */
package eventreport;

import android.text.TextUtils;

import common.ViewStyleable;

import http.HttpCallback;
import http.HttpManager;
import http.HttpRequest;
import http.HttpResponse;
import http.ResponseBody2;

import app.storage.SharedPrefs;

import app.attribution.SdkCore;
import app.measurement.DebugLogger;

import util.DatabaseUtils;

import java.util.Objects;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigRefresher {
    /**
     * Counts consecutive transport failures. It is reset by any success callback and whenever the
     * retry limit is passed.
     */
    public int failCount = 0;
    // the periodic refresh is started only once
    public boolean retryPending = true;

    public ConfigRefresher() {}

    public void fetchGlobalConfig() {
        JSONObject payload = new JSONObject();
        // A JSON error here is only logged; the request is still sent, possibly without the app
        // key.
        try {
            SdkCore core = SdkCore.SEHolder.SE;
            payload.put("_appkey", core.appKey);
        } catch (JSONException e) {
            SdkCore.SEHolder.SE.logger.logError(e);
        }

        SdkCore core = SdkCore.SEHolder.SE;
        DebugLogger debugLogger = core.logger;
        payload.toString();
        Objects.requireNonNull(debugLogger);

        int timeout = core.getAccountInfo().configRequestTimeout;
        HttpRequest req = new HttpRequest();
        // The ushow.server setting points the request at the server stand-in.
        String server = System.getProperty("ushow.server");
        req.url = TextUtils.isEmpty(server) ? "https://vg-rule.detailroi.com/rule/config/global/info"
                : server.replaceAll("/$", "") + "/rule/config/global/info";
        // The setting is in seconds, with 60 s used when it is zero or negative.
        req.setTimeout(timeout > 0 ? timeout * 1000 : 60000);
        req.postBody(payload.toString().replaceAll("\n", ""));

        if (DatabaseUtils.isNull(req)) {
            DebugLogger debugLogger2 = core.logger;
            Objects.requireNonNull(debugLogger2);
            return;
        }

        HttpManager.getInstance().request(req, new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, HttpResponse response) {
                // The counter is reset before the response is checked, so even an empty reply ends
                // a failure streak.
                failCount = 0;
                if (DatabaseUtils.isNull(response)) {
                    DebugLogger debugLogger = SdkCore.SEHolder.SE.logger;
                    Objects.requireNonNull(debugLogger);
                    if (retryPending) {
                        ConfigRefresher.scheduleRefresh(ConfigRefresher.this);
                        retryPending = false;
                    }
                    return;
                }
                try {
                    ResponseBody2 body = response.response;
                    if (DatabaseUtils.isNull(body)) {
                        if (retryPending) {
                            ConfigRefresher.scheduleRefresh(ConfigRefresher.this);
                            retryPending = false;
                        }
                        return;
                    }
                    String content = body.getContent();
                    if (TextUtils.isEmpty(content)) {
                        if (retryPending) {
                            ConfigRefresher.scheduleRefresh(ConfigRefresher.this);
                            retryPending = false;
                        }
                        return;
                    }
                    DebugLogger debugLogger = SdkCore.SEHolder.SE.logger;
                    Objects.requireNonNull(debugLogger);
                    try {
                        JSONObject obj = new JSONObject(content);
                        JSONObject data = obj.optJSONObject("data");
                        // A reply without a "data" object leaves the settings already stored
                        // untouched.
                        if (DatabaseUtils.isNull(data)) {
                            if (retryPending) {
                                ConfigRefresher.scheduleRefresh(ConfigRefresher.this);
                                retryPending = false;
                            }
                            return;
                        }
                        // Replaces the stored settings with the new "data" object as a whole and
                        // then applies them.
                        SharedPrefs.putString("setting_data", data.toString());
                        ViewStyleable.applySettings();
                        if (retryPending) {
                            ConfigRefresher.scheduleRefresh(ConfigRefresher.this);
                            retryPending = false;
                        }
                    } catch (JSONException e) {
                        SdkCore.SEHolder.SE.logger.logError(e);
                        if (retryPending) {
                            ConfigRefresher.scheduleRefresh(ConfigRefresher.this);
                            retryPending = false;
                        }
                    }
                } catch (Exception e) {
                    SdkCore.SEHolder.SE.logger.logError(e);
                    if (retryPending) {
                        ConfigRefresher.scheduleRefresh(ConfigRefresher.this);
                        retryPending = false;
                    }
                }
            }

            @Override
            public void onFailure(HttpRequest request, HttpResponse response) {
                failCount++;
                SdkCore core = SdkCore.SEHolder.SE;
                int maxRetry = core.getAccountInfo().configMaxRetry;
                if (maxRetry <= 0) maxRetry = 2;
                // maxRetry defaults to 2, so the third consecutive failure resets the count and
                // starts the periodic refresh, once, like the success paths.
                if (failCount > maxRetry) {
                    failCount = 0;
                    // If the timer is already running, passing the limit only resets the counter,
                    // and the next tick tries again.
                    if (retryPending) {
                        ConfigRefresher.scheduleRefresh(ConfigRefresher.this); // schedule next refresh
                        retryPending = false;
                    }
                    DebugLogger debugLogger = core.logger;
                    Objects.requireNonNull(debugLogger);
                } else {
                    fetchGlobalConfig(); // retry immediately on failure
                }
            }
        });
    }

    /**
     * Sets the refresh interval from the configured seconds, kept between a minimum (30 min by
     * default) and a maximum (24 h by default). Each call makes a new Timer with its own thread.
     * The first refresh comes one interval later, and it then repeats with that delay.
     */
    public static void scheduleRefresh(ConfigRefresher refresher) {
		  SdkCore core = SdkCore.SEHolder.SE;
		  long defaultInterval = core.getAccountInfo().configRefreshInterval * 1000L;
		  long minInterval = core.getAccountInfo().configMinRefreshInterval;
		  if (minInterval <= 0L) minInterval = 1800000L; else minInterval *= 1000L;
		  long maxInterval = core.getAccountInfo().configMaxRefreshInterval;
		  if (maxInterval <= 0L) maxInterval = 86400000L; else maxInterval *= 1000L;
		  long interval = defaultInterval;
		  // The minimum is checked first: 600 s becomes 1800000 ms (30 min), and 0 also becomes
		  // the minimum. 100000 s (100000000 ms) is cut to 86400000 ms. If a configured minimum
		  // exceeds the maximum, the minimum wins for short values.
		  if (defaultInterval < minInterval) interval = minInterval;
		  else if (defaultInterval > maxInterval) interval = maxInterval;
		  new Timer().schedule(new ConfigRefreshTask(refresher), interval, interval);
    }
}
