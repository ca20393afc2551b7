/*
 * Stores tracked events as rows of the se_record_log SQLite table, then uploads them in signed
 * JSON batches and uses the HTTP outcome to decide on deletion or retry. trackEvent inserts the
 * new row, prunes the table, gathers up to 99 other pending rows, marks the batch state 1 and
 * calls upload. upload adds a signature to each event's properties and posts the array. A reply
 * carrying a status key marks the batch state 2, deletes it and queues the next stored batch on
 * the shared executor. Any other outcome goes to scheduleRetry, which resubmits through
 * RetryUploadTask until the account retry limit is passed. Each SQL block written here locks the
 * EventDbManager singleton.
 */
package eventreport;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.attribution.SdkCore;
import app.cast.EventIdJoiner;
import app.cast.HmacSigner;
import app.cast.PropertyBuilder;
import app.tracking.event.TrackEvent;

import util.DatabaseUtils;

import http.HttpCallback;
import http.HttpManager;
import http.HttpRequest;
import http.HttpResponse;
import http.ResponseBody2;

import processor.EventProcessor;

import track.db.EventDbManager;
import track.db.TrackedEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventReporter {
    /**
     * Fixed pool of 100 threads made by a RecordLogThreadFactory given this reporter; retry tasks
     * and follow-up batches from upload are all submitted here.
     */
    public final ExecutorService executor;

    public EventReporter(RecordLogThreadFactory factory) {
        this.executor = Executors.newFixedThreadPool(100, new RecordLogThreadFactory(this));
    }

    /**
     * Holder idiom: the class initializer runs once on first use of instance, so only one reporter
     * is created this way.
     */
    public static final class SingletonHolder {
        public static final EventReporter instance = new EventReporter(null);
    }

    /**
     * Counts a failed attempt and either gives up or resubmits the same records. rt is the attempt
     * number after this one, and a retryLimit of zero or below falls back to 2. With limit 2:
     * retryTimes 0 gives rt 1, which is resubmitted; 1 gives rt 2, resubmitted; 2 gives rt 3 > 2,
     * so the rows get state 3 and no task is queued. Rows in state 3 are matched again by the
     * backlog query in trackEvent.
     */
    public static void scheduleRetry(EventReporter reporter, List<TrackedEvent> records, int retryTimes) {
        int rt = retryTimes + 1;
        int rtc = SdkCore.SEHolder.SE.getAccountInfo().retryLimit;
        if (rtc <= 0) {
            rtc = 2;
        }
        if (rt > rtc) {
            EventDbManager.InstanceHolder.instance.updateRecordLogStates(records, 3);
        } else {
            reporter.executor.submit(new RetryUploadTask(reporter, records, rt));
        }
    }

    /**
     * Removes the given rows by eventId in one statement, with the joined id list spliced into the
     * SQL text. Null or empty input does nothing, and an empty joined list skips the statement.
     */
    public static void deleteRecords(EventReporter reporter, List<TrackedEvent> records) {
        if (DatabaseUtils.isNotNull(records) && records.size() > 0) {
            EventDbManager dbManager = EventDbManager.InstanceHolder.instance;
            // Same monitor that trackEvent locks, so this delete cannot interleave with its
            // insert, prune or backlog read.
            synchronized (dbManager) {
                try {
                    SQLiteDatabase writableDatabase = dbManager.dbHelper.getWritableDatabase();
                    String eventIds = EventIdJoiner.joinEventIds(records);
                    if (DatabaseUtils.isNotEmpty(eventIds)) {
                        writableDatabase.execSQL("delete from se_record_log where eventId in (" + eventIds + ")");
                    }
                } catch (Exception e) {
                    if (SdkCore.SEHolder.SE.logger.enabled) {
                        e.toString();
                    }
                }
            }
        }
    }

    /**
     * Builds a key=value& string from the event's identity fields in ascending key order and
     * returns HmacSigner.hmacMd5Hex of it under HmacSigner.saltValue(). Empty fields are left out,
     * while _ts is written unconditionally, as 0 when absent because optLong defaults to 0. With
     * event id e1, name click, ts 5 and no other ids, the string holds the _appkey pair, then
     * _event_id=e1&_event_name=click&, the _tenant_id pair and _ts=5&, keeping its trailing &
     * since _visitor_id is missing.
     */
    public static String buildSignature(JSONObject jsonObject) {
        StringBuilder sb = new StringBuilder();

        String eventName = jsonObject.optString("_event_name");
        String eventId = jsonObject.optString("_event_id");
        String distinctId = jsonObject.optString("_distinct_id");
        String sessionId = jsonObject.optString("_session_id");
        String visitorId = jsonObject.optString("_visitor_id");
        String accountId = jsonObject.optString("_account_id");
        long ts = jsonObject.optLong("_ts");

        //按照字典序
        if (DatabaseUtils.isNotEmpty(accountId)) {
            sb.append("_account_id=").append(accountId).append("&");
        }
        if (DatabaseUtils.isNotEmpty("YOUR_APP_KEY")) {
            sb.append("_appkey=").append("YOUR_APP_KEY").append("&");
        }
        if (DatabaseUtils.isNotEmpty(distinctId)) {
            sb.append("_distinct_id=").append(distinctId).append("&");
        }
        if (DatabaseUtils.isNotEmpty(eventId)) {
            sb.append("_event_id=").append(eventId).append("&");
        }
        if (DatabaseUtils.isNotEmpty(eventName)) {
            sb.append("_event_name=").append(eventName).append("&");
        }
        if (DatabaseUtils.isNotEmpty(sessionId)) {
            sb.append("_session_id=").append(sessionId).append("&");
        }
        if (DatabaseUtils.isNotEmpty("YOUR_TENANT_ID")) {
            sb.append("_tenant_id=").append("YOUR_TENANT_ID").append("&");
        }
        // Sits between _tenant_id and _visitor_id to keep the key order the signature depends on.
        sb.append("_ts=").append(ts).append("&");
        if (DatabaseUtils.isNotEmpty(visitorId)) {
            sb.append("_visitor_id=").append(visitorId);
        }
        return HmacSigner.hmacMd5Hex(new String(sb), HmacSigner.saltValue());
    }

    /**
     * Saves the event, then sends it together with pending backlog rows in one request. A null
     * event is ignored. Insert, prune and backlog read are three separate locked blocks, and the
     * upload call runs outside any lock.
     */
    public void trackEvent(TrackEvent event) {
        if (DatabaseUtils.isNull(event)) {
            return;
        }
        // The row starts in state 3 without a network connection and 0 otherwise; the backlog
        // query below accepts both, and every new row gets importanceLevel 101.
        TrackedEvent trackRecord = new TrackedEvent(event.trackEventData.toString(), event.uuid, !PropertyBuilder.isNetworkConnected(SdkCore.SEHolder.SE.context) ? 3 : 0, System.currentTimeMillis(), event.trackTime, event.customEventName, 101);

        EventDbManager dbManager = EventDbManager.InstanceHolder.instance;
        synchronized (dbManager) {
            try {
                dbManager.dbHelper.getWritableDatabase()
                        .execSQL("insert into se_record_log(eventData,eventId,ts,state,tms,trackEventName,importanceLevel) values (?,?,?,?,?,?,?)",
                                new Object[]{trackRecord.eventData, trackRecord.eventId, trackRecord.ts, trackRecord.state, trackRecord.tms,
                                        trackRecord.trackEventName, trackRecord.importanceLevel});
            } catch (Exception e) {
                if (SdkCore.SEHolder.SE.logger.enabled) {
                    e.toString();
                }
            }
        }

        // Drop records in state 2; when the table grows past 1000 rows, drop the 100 oldest
        synchronized (dbManager) {
            Cursor cursor = null;
            try {
                SQLiteDatabase readableDatabase = dbManager.dbHelper.getReadableDatabase();
                readableDatabase.execSQL("delete from se_record_log where state = ?", new Object[]{2});
                cursor = readableDatabase.rawQuery("select count(*) from se_record_log", null);
                if (DatabaseUtils.isNotNull(cursor)) {
                    cursor.moveToFirst();
                    if (cursor.getInt(0) > 1000) {
                        // The count is taken after the state-2 delete. Rows whose ts equals one of
                        // the 100 smallest ts values are all deleted, so ties on ts can remove
                        // more than 100 rows.
                        readableDatabase.execSQL("delete from se_record_log where ts in (select ts from se_record_log order by ts asc limit ?)",
                                new Object[]{100});
                    }
                }
            } catch (Exception e) {
                if (SdkCore.SEHolder.SE.logger.enabled) {
                    e.toString();
                }
            } finally {
                if (DatabaseUtils.isNotNull(cursor)) {
                    cursor.close();
                }
            }
        }

        // The new record leads the batch; the query below excludes its eventId so it is not sent
        // twice.
        List<TrackedEvent> retryRecords = new ArrayList<>();
        retryRecords.add(trackRecord);
        List<TrackedEvent> littleData;
        synchronized (dbManager) {
            littleData = new ArrayList<>();
            Cursor cursor = null;
            try {
                // At most 99 rows in state 0 or 3, lowest importanceLevel first, then oldest ts,
                // so a batch holds at most 100 events.
                cursor = dbManager.dbHelper.getReadableDatabase()
                        .rawQuery("select * from se_record_log where state in (?,?) and eventId != ? order by importanceLevel asc, ts asc limit ?",
                                new String[]{String.valueOf(0), String.valueOf(3), trackRecord.eventId, String.valueOf(99)});
                while (cursor.moveToNext()) {
                    TrackedEvent record = new TrackedEvent();
                    record.eventData = cursor.getString(cursor.getColumnIndexOrThrow("eventData"));
                    record.eventId = cursor.getString(cursor.getColumnIndexOrThrow("eventId"));
                    // process sees the record with only eventData and eventId filled; the
                    // remaining columns are copied afterwards.
                    EventProcessor.process(record);
                    record.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                    record.tms = cursor.getLong(cursor.getColumnIndexOrThrow("tms"));
                    record.ts = cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
                    record.trackEventName = cursor.getString(cursor.getColumnIndexOrThrow("trackEventName"));
                    record.importanceLevel = cursor.getInt(cursor.getColumnIndexOrThrow("importanceLevel"));
                    littleData.add(record);
                }
            } catch (Exception e) {
                // A failure mid-read keeps the rows already added, and the new record is still
                // uploaded.
                if (SdkCore.SEHolder.SE.logger.enabled) {
                    e.toString();
                }
            } finally {
                if (DatabaseUtils.isNotNull(cursor)) {
                    cursor.close();
                }
            }
        }
        if (littleData.size() > 0) {
            retryRecords.addAll(littleData);
        }
        if (retryRecords.size() > 0) {
            // State 1 is outside the backlog query's states 0 and 3, so rows in flight are not
            // picked by a concurrent trackEvent.
            EventDbManager.InstanceHolder.instance.updateRecordLogStates(retryRecords, 1);
            upload(retryRecords, 0);
        }
    }

    /**
     * Sends one batch and settles its rows from the response. retryTimes counts earlier failed
     * attempts, 0 on a first send. Each record's eventData is rewritten in place with the _si
     * property, so retries resend the signed form.
     */
    public final void upload(List<TrackedEvent> records, int retryTimes) {
        List<TrackedEvent> list = new ArrayList<>();
        for (TrackedEvent record : records) {
            try {
                JSONObject msg = new JSONObject(record.eventData);
                String signature = buildSignature(msg);
                JSONObject props = msg.optJSONObject("properties");
                // The signature covers the message before _si is inserted, and is only stored when
                // a properties object exists.
                if (DatabaseUtils.isNotEmpty(signature) && DatabaseUtils.isNotNull(props)) {
                    props.put("_si", signature);
                }
                record.eventData = msg.toString();
                list.add(record);
            } catch (JSONException e) {
                // A record whose eventData is not JSON is kept here, then skipped when the array
                // is built, yet it stays in records and shares the batch's state change or retry.
                list.add(record);
            }
        }
        JSONArray filterEvents = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            try {
                filterEvents.put(new JSONObject(list.get(i).eventData));
            } catch (JSONException e) {
                SdkCore.SEHolder.SE.logger.logError(e);
            }
        }
        // With no parsable record nothing is sent, and neither a retry nor a state change happens.
        if (filterEvents.length() <= 0) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // An empty serverUrl falls back to the default receiver; a trailing slash is added if
        // missing before the fixed path is appended.
        String serverUrl = SdkCore.SEHolder.SE.getAccountInfo().serverUrl;
        if (TextUtils.isEmpty(serverUrl))
            serverUrl = "https://receiver.example/";
        if (!serverUrl.endsWith("/")) {
            serverUrl = serverUrl + "/";
        }
        sb.append(serverUrl).append("datareceiver/receive/v1/api");
        String BASE_URL = sb.toString();
        // Seconds, with 60 used when not positive, converted to milliseconds: 30 becomes 30000.
        int ms = SdkCore.SEHolder.SE.getAccountInfo().timeoutSeconds;
        if (ms <= 0) {
            ms = 60;
        }
        int ttl = ms * 1000;
        HttpRequest request = new HttpRequest();
        request.url = BASE_URL;
        request.setTimeout(ttl);
        request.postBody(filterEvents.toString().replaceAll("\n", ""));
        HttpManager.getInstance().request(request, new HttpCallback() {
            @Override
            public void onSuccess(HttpRequest request, HttpResponse response) {
                // A delivered response still needs a non-empty body whose JSON has a status key;
                // the value of status is not checked. Each shortfall passes the unchanged
                // retryTimes to scheduleRetry, which increments it.
                if (DatabaseUtils.isNull(response)) {
                    EventReporter.scheduleRetry(EventReporter.this, records, retryTimes);
                    return;
                }
                try {
                    ResponseBody2 responseBody = response.response;
                    if (DatabaseUtils.isNull(responseBody)) {
                        EventReporter.scheduleRetry(EventReporter.this, records, retryTimes);
                        return;
                    }
                    String content = responseBody.getContent();
                    if (TextUtils.isEmpty(content)) {
                        EventReporter.scheduleRetry(EventReporter.this, records, retryTimes);
                        return;
                    } else {
                        JSONObject json = new JSONObject(content);
                        if (!json.has("status")) {
                            EventReporter.scheduleRetry(EventReporter.this, records, retryTimes);
                            return;
                        }
                    }
                } catch (Exception e) {
                    // Content that is not JSON lands here and is retried like any other failure.
                    SdkCore.SEHolder.SE.logger.logError(e);
                    EventReporter.scheduleRetry(EventReporter.this, records, retryTimes);
                    return;
                }
                try {
                    if (DatabaseUtils.isNotNull(records) && records.size() > 0) {
                        // Marked state 2 before deletion, so if deleteRecords fails the prune step
                        // in a later trackEvent clears them.
                        EventDbManager.InstanceHolder.instance.updateRecordLogStates(records, 2);
                    }
                    EventReporter.deleteRecords(EventReporter.this, records);
                    // Drains the backlog: the list from loadRecordLogs(100) is sent as a fresh
                    // batch with retryTimes 0, so each success queues the next until the load
                    // returns nothing.
                    List<TrackedEvent> list = EventDbManager.InstanceHolder.instance.loadRecordLogs(100);
                    if (list.size() <= 0) {
                        return;
                    }
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            upload(list, 0);
                        }
                    });
                } catch (Exception e) {
                    SdkCore.SEHolder.SE.logger.logError(e);
                }
            }
            @Override
            public void onFailure(HttpRequest request, HttpResponse response) {
                // Transport failure counts as one attempt against the same retry limit.
                EventReporter.scheduleRetry(EventReporter.this, records, retryTimes);
            }
        });
    }
}
