/*
 * Signs, posts and cleans up batches of stored tracking events, and handles retries after each
 * HTTP result. trackEvent submits a FlushTask to the shared pool, and the task calls uploadEvents.
 * uploadEvents signs each event's JSON with buildSignText, posts the batch as one JSON array and
 * passes the result to an UploadCallback. On failure the callback calls retrySend, which either
 * resubmits an UploadTask with the next attempt number or, past the limit, gives up and marks the
 * rows with state 3. On success deleteEvents removes the sent rows in one transaction. Database
 * writes here hold the shared EventDbManager's monitor.
 */
package eventreport;

import android.database.sqlite.SQLiteDatabase;

import app.attribution.SdkCore;
import app.cast.ActivityUtil;
import app.cast.HmacSigner;
import track.db.EventDbManager;
import track.db.TrackedEvent;
import http.HttpManager;
import http.HttpRequest;
import app.measurement.DebugLogger;
import app.storage.SharedPrefs;
import app.tracking.event.TrackEvent;
import util.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EventReporter2 {
    /**
     * Fixed pool of 100 threads that runs FlushTask, UploadTask and ResubmitTask work; the thread
     * factory is given this instance while the field is being initialised.
     */
    public final ExecutorService threadPool = 
        Executors.newFixedThreadPool(100, new ReportThreadFactory(this));

    /**
     * SingletonHolder calls this with null.
     */
    public EventReporter2(ReportThreadFactory factory) {
        super();
    }

    /**
     * Builds key=value pairs joined by '&' from top-level fields of the event JSON, in a fixed
     * order, and returns HmacSigner.hmacMd5Hex of that text with HmacSigner's salt. Fields that
     * fail isNotEmpty are left out, but _ts is always written, as 0 when absent, because optLong
     * defaults to 0. Example: account "a1", event id "e9", ts 5 and every other field empty gives
     * "_account_id=a1&_event_id=e9&_ts=5&" before hashing. If building the text throws, the result
     * is "".
     */
    public final String buildSignText(JSONObject data) {
        StringBuilder signText = null;
        try {
            signText = new StringBuilder();
            int eventType = data.optInt("_event_type");
            String eventName = data.optString("_event_name");
            String eventId = data.optString("_event_id");
            String distinctId = data.optString("_distinct_id");
            String sessionId = data.optString("_session_id");
            String visitorId = data.optString("_visitor_id");
            String accountId = data.optString("_account_id");
            long ts = data.optLong("_ts");
            String appKey = null;
            String tenantId = null;
            if (!DatabaseUtils.isNotEmpty(accountId)) {
            } else {
                signText.append("_account_id=").append(accountId).append("&");
            }
            // Events of type -1 named sdkRCRequestCost are signed with fixed app key and tenant
            // values instead of the ones carried in the JSON.
            if (eventType == -1 && eventName.equals("sdkRCRequestCost")) {
                appKey = "YOUR_APP_KEY";
                tenantId = "YOUR_TENANT_ID";
            } else {
                appKey = data.optString("_appkey");
                tenantId = data.optString("_tenant_id");
            }
            if (!DatabaseUtils.isNotEmpty(appKey)) {
            } else {
                signText.append("_appkey=").append(appKey).append("&");
            }
            if (!DatabaseUtils.isNotEmpty(distinctId)) {
            } else {
                signText.append("_distinct_id=").append(distinctId).append("&");
            }
            if (!DatabaseUtils.isNotEmpty(eventId)) {
            } else {
                signText.append("_event_id=").append(eventId).append("&");
            }
            if (!DatabaseUtils.isNotEmpty(eventName)) {
            } else {
                signText.append("_event_name=").append(eventName).append("&");
            }
            if (!DatabaseUtils.isNotEmpty(sessionId)) {
            } else {
                signText.append("_session_id=").append(sessionId).append("&");
            }
            if (!DatabaseUtils.isNotEmpty(tenantId)) {
            } else {
                signText.append("_tenant_id=").append(tenantId).append("&");
            }
            // Because _ts is appended unconditionally, the text is never empty once this line
            // runs.
            signText.append("_ts=").append(ts).append("&");
            if (!DatabaseUtils.isNotEmpty(visitorId)) {
            } else {
                // Only this last pair has no trailing '&'. When the visitor id is empty, the text
                // ends with the '&' after _ts.
                signText.append("_visitor_id=").append(visitorId);
            }
        } catch (Exception e) {
            // Nulling the builder makes the method return "" rather than a signature over partly
            // built text.
            signText = null;
            ActivityUtil.report(20005, e.toString(), null, 
                "SolarEngineSDK.Api", "setSignText()", 0);
            Objects.requireNonNull(SdkCore.SEHolder.SE.logger);
        }
        // uploadEvents adds "_si" only when this result is non-empty.
        String result = "";
        if (DatabaseUtils.isNull(signText)) {
        } else {
            result = HmacSigner.hmacMd5Hex(signText.toString(), HmacSigner.saltValue());
        }
        return result;
    }

    /**
     * Deletes each event's row from se_track_event by eventId inside one transaction, holding the
     * database manager's monitor. A null or empty list does nothing. On any exception the error is
     * reported and setTransactionSuccessful is never reached, so endTransaction rolls back every
     * deletion in the batch.
     */
    public static void deleteEvents(EventReporter2 reporter, List<TrackedEvent> events) {
        if (DatabaseUtils.isNotNull(events) && events.size() > 0) {
            EventDbManager dbManager = EventDbManager.InstanceHolder.instance;
            synchronized (dbManager) {
                SQLiteDatabase db = null;
                try {
                    db = dbManager.dbHelper.getWritableDatabase();
                    db.beginTransaction();
                    for (TrackedEvent event : events) {
                        String id = event.eventId;
                        db.delete("se_track_event", "eventId = ?", new String[]{id});
                    }
                    db.setTransactionSuccessful();
                } catch (Exception e) {
                    int err = 20002;
                    String msg = e.toString();
                    String origin = "SolarEngineSDK.SeDbManager";
                    String method = "removeAll()";
                    ActivityUtil.report(err, msg, null, origin, method, 0);
                    if (SdkCore.SEHolder.SE.logger.enabled) {
                        e.toString();
                    }
                } finally {
                    // db stays null when getWritableDatabase throws; in that case no transaction
                    // was begun, so endTransaction must be skipped.
                    if (DatabaseUtils.isNotNull(db)) {
                        db.endTransaction();
                    }
                }
            }
        }
    }

    /**
     * Called with the attempt number that just failed. A non-positive retryLimit falls back to 2.
     * Example with a limit of 2: failures of attempts 0 and 1 resubmit with 1 and 2, and a failure
     * of attempt 2 gives nextRetry 3 > 2, so the batch is abandoned. Resubmissions run on a pool
     * thread.
     */
    public static void retrySend(EventReporter2 reporter, List<TrackedEvent> events, int currentRetry, 
                                 TrackEvent triggerEvent, String reason) {
        int nextRetry = currentRetry + 1;
        try {
            int maxRetry = SdkCore.SEHolder.SE.getAccountInfo().retryLimit;
            if (maxRetry <= 0) {
                maxRetry = 2;
            }
            // Give up once the configured number of attempts is exceeded
            if (nextRetry > maxRetry) {
                // The give-up path writes the install-failure record, reports the failure and sets
                // the rows to state 3, taking them out of state 1.
                reporter.sendInstallFailedRecord2(events, 20007, reason);
                ActivityUtil.report(20003, reason, 
                                      triggerEvent, "SolarEngineSDK.Api", "onFailed()", maxRetry);
                EventDbManager.InstanceHolder.instance.updateEventStates(events, 3);
            } else {
                UploadTask task = new UploadTask(reporter, events, nextRetry, triggerEvent);
                reporter.threadPool.submit(task);
            }
        } catch (Exception e) {
            SdkCore.SEHolder.SE.logger.logError(e);
        }
    }

    /**
     * Writes a se_shunt row holding the SDK app key while holding the database manager's monitor,
     * and only when every isNotEmpty check in the condition passes. Insert errors are swallowed. A
     * null event throws before anything else runs.
     */
    public static void saveShuntRecord(EventReporter2 reporter, TrackEvent event) {
        Objects.requireNonNull(event);
        SdkCore core = SdkCore.SEHolder.SE;
        String key = core.appKey;
        boolean hasTag = DatabaseUtils.isNotEmpty(null);
        if (!hasTag || ((!DatabaseUtils.isNotEmpty(null) 
                       || (!DatabaseUtils.isNotEmpty(null) 
                              || !DatabaseUtils.isNotEmpty(key))))) {
        } else {
            EventDbManager dbManager = EventDbManager.InstanceHolder.instance;
            synchronized (dbManager) {
                try {
                    SQLiteDatabase db = dbManager.dbHelper.getWritableDatabase();
                    String insertSql = "insert into se_shunt(subjectId,groupId,entityId,appkey) values (?,?,?,?)";
                    Object[] values = new Object[]{null, null, null, key};
                    db.execSQL(insertSql, values);
                } catch (Exception e) {
                    DebugLogger logger = core.logger;
                    boolean debug = logger.enabled;
                    if (debug) {
                        e.toString();
                    }
                }
            }
        }
    }

    /**
     * For each _appInstall event in the batch, sets install_state to 102 and reports the given
     * code and message. This happens only while install_send is still false, and a null or empty
     * list does nothing.
     */
    public final void sendInstallFailedRecord2(List<TrackedEvent> events, 
                                               int errorCode, String errorMsg) {
        if (DatabaseUtils.isNotNull(events) && events.size() > 0) {
            boolean installSent = SharedPrefs.getBoolean("install_send", false);
            if (!installSent) {
                for (TrackedEvent event : events) {
                    if (event.trackEventName.equals("_appInstall")) {
                        SharedPrefs.putBoolean("install_send", false);
                        SharedPrefs.putInt("install_state", 102);
                        ActivityUtil.report(errorCode, errorMsg, event, "SolarEngineSDK.Api", 
                                              "sendInstallFailedRecord()");
                    }
                }
            }
        }
    }

    /**
     * Signs every event, then posts the batch and passes the same list and retryCount to
     * UploadCallback. An event whose data fails to parse is reported and kept unchanged in the
     * list. It is then dropped from the request body when it fails to parse again, but it stays in
     * the list the callback later updates and deletes.
     */
    public final void uploadEvents(List<TrackedEvent> events, int retryCount, TrackEvent triggerEvent) {
        List<TrackedEvent> processed = new ArrayList<>();
        for (TrackedEvent event : events) {
            try {
                JSONObject json = new JSONObject(event.eventData);
                String signature = buildSignText(json);
                JSONObject props = json.optJSONObject("properties");
                boolean hasSign = DatabaseUtils.isNotEmpty(signature);
                if (hasSign && DatabaseUtils.isNotNull(props)) {
                    props.put("_si", signature);
                }
                // This writes back into the TrackedEvent, so a retry signs data that already
                // carries "_si". buildSignText reads only top-level fields, so the nested "_si"
                // does not change the signature.
                event.eventData = json.toString();
                processed.add(event);
            } catch (JSONException e) {
                String msg = e.toString();
                ActivityUtil.report(20001, msg, triggerEvent, 
                                      "SolarEngineSDK.Api", "setSignText()", 0);
                processed.add(event);
            }
        }

        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < processed.size(); i++) {
            try {
                String data = processed.get(i).eventData;
                JSONObject obj = new JSONObject(data);
                jsonArray.put(obj);
            } catch (JSONException e) {
                SdkCore.SEHolder.SE.logger.logError(e);
            }
        }

        SdkCore core = SdkCore.SEHolder.SE;
        DebugLogger logger = core.logger;
        String logMsg = jsonArray.toString();
        Objects.requireNonNull(logger);

        // An empty array means nothing is sent and no callback runs, so the rows keep the state
        // FlushTask gave them.
        if (jsonArray.length() <= 0) {
            Objects.requireNonNull(core.logger);
        } else {
            String eventServerUrl = core.eventQueue.getServerUrl();
            Objects.requireNonNull(core.config);
            // The fixed path is concatenated directly onto the server URL, with no separator
            // added.
            String path = eventServerUrl + "datareceiver/receive/v1/api";
            int timeout = core.getAccountInfo().timeoutSeconds;
            HttpRequest request = new HttpRequest();
            request.url = path;
            // The default is 60 s, and a positive account timeoutSeconds replaces it; for example,
            // 15 gives 15000 ms.
            int timeoutMs = 60000;
            if (timeout > 0) {
                timeoutMs = timeout * 1000;
            }
            request.setTimeout(timeoutMs);
            String body = jsonArray.toString();
            // JSONArray escapes newlines inside string values as backslash-n, so this removes only
            // raw newline characters.
            body = body.replaceAll("\n", "");
            request.postBody(body);
            HttpManager httpManager = HttpManager.getInstance();
            UploadCallback callback = new UploadCallback(this, events, retryCount, triggerEvent);
            httpManager.request(request, callback);
        }
    }

    /**
     * Entry point for new events: queues a FlushTask. With installFlag true, the task skips
     * storing the event and loads rows through loadAppInstallEvents instead.
     */
    public void trackEvent(TrackEvent trackEvent, boolean installFlag) {
        FlushTask task = new FlushTask(this, trackEvent, installFlag);
        threadPool.submit(task);
    }

    /**
     * The instance is created when SingletonHolder is first accessed, and class initialisation
     * makes that creation happen once per class loader.
     */
    public static final class SingletonHolder {
        public static final EventReporter2 instance = new EventReporter2(null);
    }
}
