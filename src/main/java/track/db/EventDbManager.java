/*
 * Stores tracking events as rows of the se_track_event table, plus a se_record_log table, using
 * SQLiteDatabase handles from dbHelper, and is reached through the single instance in
 * InstanceHolder. insertEvent writes one row. The load methods select rows by state, order them by
 * importanceLevel then ts, build TrackedEvent objects and, except in loadRecordLogs, pass each one
 * through EventProcessor.process before returning it. The two update methods write a new state
 * both to the rows and to the in-memory objects, and deleteOldestEvents trims the table. All
 * methods except loadAppInstallEvents are synchronized on the instance, and dbHelper must be
 * assigned before any call.
 */
package track.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.cast.ActivityUtil;
import app.cast.EventIdJoiner;

import app.tracking.event.EventType;
import app.tracking.event.TrackEvent;

import app.storage.SharedPrefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import util.DatabaseUtils;
import app.attribution.EventDispatcher;
import app.attribution.SdkCore;
import processor.EventProcessor;

public final class EventDbManager {
    /**
     * The private constructor leaves this null, so it must be set from outside. Until then, each
     * method's getReadableDatabase or getWritableDatabase call throws NullPointerException inside
     * its try, and that method's catch handles it.
     */
    public EventDbHelper dbHelper;

    /**
     * Private so that InstanceHolder.instance is the only instance.
     */
    private EventDbManager() {
    }

    /**
     * The first delete and the trim run in one transaction. Below the 10000-row limit only the
     * state-2 delete is committed.
     */
    public synchronized void deleteOldestEvents(int limitNum) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            // Rows in state 2 are removed first, so they are not counted against the 10000-row
            // limit below.
            db.execSQL("delete from se_track_event where state = ?", new Object[]{2});
            cursor = db.rawQuery("select count(*) from se_track_event", null);
            if (DatabaseUtils.isNotNull(cursor) && cursor.moveToFirst()) {
                int pendingReportCount = cursor.getInt(0);
                // Example: 10500 rows remain after the state-2 delete and limitNum is 1000, so
                // this branch runs. The subquery selects the 1000 smallest ts values, and every
                // row carrying one of those values is deleted, so rows that share a timestamp can
                // push the number removed above limitNum.
                if (pendingReportCount > 10000) {
                    db.execSQL("delete from se_track_event where ts in (select ts from se_track_event order by ts asc limit ?)", new Object[]{limitNum});
                    // A delete-type TrackEvent with an empty name and no data is queued on
                    // EventDispatcher once the trim statement has run.
                    TrackEvent trackEvent = new TrackEvent(EventType.TRACK_EVENT_TYPE_DELETE, "", null, null, null);
                    EventDispatcher.Holder.instance.enqueue(trackEvent);
                } else {
                    // Below the limit only the state-2 delete is committed
                    db.setTransactionSuccessful();
                    return;
                }
            }
            // Reached after the trim, or when the count cursor is null or empty; in that second
            // case only the state-2 delete is kept.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ActivityUtil.report(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "findAllAndDelete(int limitNum)", 0);
            if (SdkCore.SEHolder.SE.logger.enabled) {
                e.toString();
            }
        } finally {
            if (DatabaseUtils.isNotNull(cursor)) {
                cursor.close();
            }

            if (DatabaseUtils.isNotNull(db)) {
                // Commits only if setTransactionSuccessful ran; otherwise every change since
                // beginTransaction is discarded.
                db.endTransaction();
            }
        }

    }

    /**
     * Returns up to limitNum rows in state 3, lowest importanceLevel first and oldest ts within a
     * level. For example, with rows at levels 0 and 1 and limitNum 2, level-0 rows come before any
     * level-1 row. The ordering uses ts, not tms.
     */
    public synchronized List<TrackedEvent> loadEventsOrderByTms(int limitNum) {
        List<TrackedEvent> events = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            // The transaction wraps only reads here, and it is ended in finally whether or not it
            // was marked successful.
            db.beginTransaction();
            cursor = db.rawQuery("select * from se_track_event where state = ? order by importanceLevel asc, ts asc limit ?", new String[]{String.valueOf(3), String.valueOf(limitNum)});
            while (cursor.moveToNext()) {
                TrackedEvent evt = new TrackedEvent();
                evt.eventData = cursor.getString(cursor.getColumnIndexOrThrow("eventData"));
                evt.eventId = cursor.getString(cursor.getColumnIndexOrThrow("eventId"));
                evt.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                evt.tms = cursor.getLong(cursor.getColumnIndexOrThrow("tms"));
                evt.ts = cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
                evt.trackEventName = cursor.getString(cursor.getColumnIndexOrThrow("trackEventName"));
                evt.importanceLevel = cursor.getInt(cursor.getColumnIndexOrThrow("importanceLevel"));
                // Each row passes through EventProcessor.process before it is added, so callers
                // receive the processed object.
                EventProcessor.process(evt);
                events.add(evt);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Rows read before the failure stay in the list, so this method can return a partial
            // list.
            ActivityUtil.report(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "findAllOrderByTms(int limitNum)", 0);
            if (SdkCore.SEHolder.SE.logger.enabled) {
                e.toString();
            }
        } finally {
            if (DatabaseUtils.isNotNull(cursor)) {
                cursor.close();
            }

            if (DatabaseUtils.isNotNull(db)) {
                db.endTransaction();
            }
        }

        return events;
    }

    /**
     * Works like loadUnreportedEvents, over states 4, 0 and 3, but leaves out rows whose eventId
     * equals excludedEventId.
     */
    public synchronized List<TrackedEvent> loadEventsExcludingId(int limitNum, String excludedEventId) {
        List<TrackedEvent> events = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            // In SQL, eventId != ? is not true when eventId is NULL, so rows without an eventId
            // are excluded as well.
            cursor = db.rawQuery("select * from se_track_event where state in (?,?,?) and eventId != ? order by importanceLevel asc, ts asc limit ?", new String[]{String.valueOf(4), String.valueOf(0), String.valueOf(3), excludedEventId, String.valueOf(limitNum)});
            while (cursor.moveToNext()) {
                TrackedEvent evt = new TrackedEvent();
                evt.eventData = cursor.getString(cursor.getColumnIndexOrThrow("eventData"));
                evt.eventId = cursor.getString(cursor.getColumnIndexOrThrow("eventId"));
                evt.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                evt.tms = cursor.getLong(cursor.getColumnIndexOrThrow("tms"));
                evt.ts = cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
                evt.trackEventName = cursor.getString(cursor.getColumnIndexOrThrow("trackEventName"));
                evt.importanceLevel = cursor.getInt(cursor.getColumnIndexOrThrow("importanceLevel"));
                EventProcessor.process(evt);
                events.add(evt);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ActivityUtil.report(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "findAllOrderByTms(int limitNum, String eventId)", 0);
            if (SdkCore.SEHolder.SE.logger.enabled) {
                e.toString();
            }
        } finally {
            if (DatabaseUtils.isNotNull(cursor)) {
                cursor.close();
            }

            if (DatabaseUtils.isNotNull(db)) {
                db.endTransaction();
            }
        }

        return events;
    }

    /**
     * Reads se_record_log instead of se_track_event. It uses no transaction, no
     * EventProcessor.process step and no ActivityUtil.report on failure; only the state-3 filter,
     * the ordering and the limit match loadEventsOrderByTms.
     */
    public synchronized List<TrackedEvent> loadRecordLogs(int limitNum) {
        List<TrackedEvent> events = new ArrayList<>();
        Cursor cursor = null;

        try {
            // db is local and never has endTransaction called on it, because no transaction is
            // begun here.
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            cursor = db.rawQuery("select * from se_record_log where state = ? order by importanceLevel asc, ts asc limit ?", new String[]{String.valueOf(3), String.valueOf(limitNum)});
            while (cursor.moveToNext()) {
                TrackedEvent evt = new TrackedEvent();
                evt.eventData = cursor.getString(cursor.getColumnIndexOrThrow("eventData"));
                evt.eventId = cursor.getString(cursor.getColumnIndexOrThrow("eventId"));
                evt.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                evt.tms = cursor.getLong(cursor.getColumnIndexOrThrow("tms"));
                evt.ts = cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
                evt.trackEventName = cursor.getString(cursor.getColumnIndexOrThrow("trackEventName"));
                evt.importanceLevel = cursor.getInt(cursor.getColumnIndexOrThrow("importanceLevel"));
                events.add(evt);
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

        return events;
    }


    /**
     * Returns true when at least one _appInstall row exists, in any state.
     */
    public synchronized boolean hasAppInstallEvent() {
        TrackedEvent result = null;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        boolean hasEvent = false;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery("select * from se_track_event where trackEventName = ?", new String[]{"_appInstall"});
            if (DatabaseUtils.isNotNull(cursor)) {
                // Every matching row is built and processed, and result ends up holding the last
                // one; the method only checks whether it is non-null.
                while (cursor.moveToNext()) {
                    TrackedEvent event = new TrackedEvent();
                    event.eventData = cursor.getString(cursor.getColumnIndexOrThrow("eventData"));
                    event.eventId = cursor.getString(cursor.getColumnIndexOrThrow("eventId"));
                    event.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                    event.tms = cursor.getLong(cursor.getColumnIndexOrThrow("tms"));
                    event.ts = cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
                    event.trackEventName = cursor.getString(cursor.getColumnIndexOrThrow("trackEventName"));
                    event.importanceLevel = cursor.getInt(cursor.getColumnIndexOrThrow("importanceLevel"));
                    EventProcessor.process(event);
                    result = event;
                }
                // Marked successful only when the cursor is non-null; in either case the read
                // changes no rows.
                db.setTransactionSuccessful();
                if (DatabaseUtils.isNotNull(result)) {
                    hasEvent = true;

                }
            }
        } catch (Exception e) {
            // Any exception leaves hasEvent false, so a failed query reads the same as no install
            // event.
            if (SdkCore.SEHolder.SE.logger.enabled) {
                e.toString();
            }
        } finally {
            if (DatabaseUtils.isNotNull(cursor)) {
                cursor.close();
            }

            if (DatabaseUtils.isNotNull(db)) {
                db.endTransaction();
            }
        }
        return hasEvent;
    }

    /**
     * Returns every _appInstall row in state 3, 0 or 4, with no ORDER BY and no limit, so the row
     * order is whatever SQLite returns. Unlike the other methods it is not synchronized, so it can
     * run while another thread holds the instance lock.
     */
    public List<TrackedEvent> loadAppInstallEvents() {
        List<TrackedEvent> events = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery("select * from se_track_event where trackEventName = ? and state in (?,?,?) ",
                    new String[]{"_appInstall", String.valueOf(3), String.valueOf(0), String.valueOf(4)});
            while (cursor.moveToNext()) {
                TrackedEvent evt = new TrackedEvent();
                evt.eventData = cursor.getString(cursor.getColumnIndexOrThrow("eventData"));
                evt.eventId = cursor.getString(cursor.getColumnIndexOrThrow("eventId"));
                evt.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                evt.tms = cursor.getLong(cursor.getColumnIndexOrThrow("tms"));
                evt.ts = cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
                evt.trackEventName = cursor.getString(cursor.getColumnIndexOrThrow("trackEventName"));
                evt.importanceLevel = cursor.getInt(cursor.getColumnIndexOrThrow("importanceLevel"));
                EventProcessor.process(evt);
                events.add(evt);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ActivityUtil.report(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "findAppInstallOnly()", 0);
            if (SdkCore.SEHolder.SE.logger.enabled) {
                e.toString();
            }
        } finally {
            if (DatabaseUtils.isNotNull(cursor)) {
                cursor.close();
            }

            if (DatabaseUtils.isNotNull(db)) {
                db.endTransaction();
            }
        }

        return events;
    }

    /**
     * Covers the same states as loadAppInstallEvents but for any event name, ordered by
     * importanceLevel then ts and capped at limitNum. loadEventsExcludingId runs the same
     * selection with one eventId removed.
     */
    public synchronized List<TrackedEvent> loadUnreportedEvents(int limitNum) {
        List<TrackedEvent> events = new ArrayList<>();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getReadableDatabase();
            db.beginTransaction();
            cursor = db.rawQuery("select * from se_track_event where state in (?,?,?) order by importanceLevel asc, ts asc limit ?", new String[]{String.valueOf(3),
                    String.valueOf(0), String.valueOf(4), String.valueOf(limitNum)});
            while (cursor.moveToNext()) {
                TrackedEvent evt = new TrackedEvent();
                evt.eventData = cursor.getString(cursor.getColumnIndexOrThrow("eventData"));
                evt.eventId = cursor.getString(cursor.getColumnIndexOrThrow("eventId"));
                evt.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                evt.tms = cursor.getLong(cursor.getColumnIndexOrThrow("tms"));
                evt.ts = cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
                evt.trackEventName = cursor.getString(cursor.getColumnIndexOrThrow("trackEventName"));
                evt.importanceLevel = cursor.getInt(cursor.getColumnIndexOrThrow("importanceLevel"));
                EventProcessor.process(evt);
                events.add(evt);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ActivityUtil.report(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "findAllOrderByTms(int limitNum)", 0);
            if (SdkCore.SEHolder.SE.logger.enabled) {
                e.toString();
            }
        } finally {
            if (DatabaseUtils.isNotNull(cursor)) {
                cursor.close();
            }

            if (DatabaseUtils.isNotNull(db)) {
                db.endTransaction();
            }
        }

        return events;
    }

    /**
     * Writes one row from seven fields of event. For _appInstall events it also records the
     * outcome in SharedPrefs: install_insert true with install_state 201 on success, or false with
     * 101 on failure.
     */
    public synchronized void insertEvent(TrackedEvent event) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put("eventData", event.eventData);
            cv.put("eventId", event.eventId);
            cv.put("ts", event.ts);
            cv.put("state", event.state);
            cv.put("tms", event.tms);
            cv.put("trackEventName", event.trackEventName);
            cv.put("importanceLevel", event.importanceLevel);
            // SQLiteDatabase.insert reports failure by returning -1 rather than throwing, so that
            // result is turned into an exception to reach the catch branch below.
            if (db.insert("se_track_event", null, cv) == -1) {
                throw new IllegalStateException("se_track_event insert returned -1");
            }
            // Marking success does not commit yet; the commit happens at endTransaction in
            // finally, after the SharedPrefs writes below.
            db.setTransactionSuccessful();
            // equals is called on trackEventName here and again in the catch, so it must be
            // non-null.
            if (event.trackEventName.equals("_appInstall")) {
                SharedPrefs.putBoolean("install_insert", true);
                SharedPrefs.putInt("install_state", 201);
                ActivityUtil.report(20004, "_appInstall event insert success", event, "SolarEngineSDK.SeDbManager", "insert()");
            }
        } catch (Exception e) {
            if (event.trackEventName.equals("_appInstall")) {
                SharedPrefs.putBoolean("install_insert", false);
                SharedPrefs.putInt("install_state", 101);
            }

            // Failures for any event name are reported with the event attached.
            ActivityUtil.report(20004, e.toString(), event, "SolarEngineSDK.SeDbManager", "insert()");
            if (SdkCore.SEHolder.SE.logger.enabled) {
                e.toString();
            }
        } finally {
            if (DatabaseUtils.isNotNull(db)) {
                db.endTransaction();
            }

        }
    }

    /**
     * Sets state to newState on every row whose eventId matches an event in the list, all in one
     * transaction, and then copies newState into the list's objects.
     */
    public synchronized void updateEventStates(List<TrackedEvent> needReportEvents, int newState) {
        SQLiteDatabase db = null;
        try {
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            Iterator<TrackedEvent> inter = needReportEvents.iterator();

            while (inter.hasNext()) {
                TrackedEvent evt = inter.next();
                ContentValues cv = new ContentValues();
                cv.put("state", newState);
                // Matches by eventId only, so an id with no row updates nothing, and an id shared
                // by several rows updates all of them.
                db.update("se_track_event", cv, "eventId = ?", new String[]{evt.eventId});
            }

            // An empty list still runs an empty transaction and changes nothing.
            db.setTransactionSuccessful();

            TrackedEvent evt2;
            // The for-update clause assigns evt2.state after each next(), so every object in the
            // list gets newState. This loop runs only after all row updates have succeeded, so on
            // an exception the objects keep their old states while the rows are rolled back.
            for (Iterator<TrackedEvent> stateIter = needReportEvents.iterator(); stateIter.hasNext(); evt2.state = newState) {
                evt2 = stateIter.next();
            }
        } catch (Exception e) {
            ActivityUtil.report(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "updateAll(List<EventInfo> needReportEvents, int state)", 0);
            if (SdkCore.SEHolder.SE.logger.enabled) {
                e.toString();
            }
        } finally {
            if (DatabaseUtils.isNotNull(db)) {
                db.endTransaction();
            }

        }
    }

    /**
     * Updates se_record_log with a single UPDATE and no transaction. The eventId list from
     * EventIdJoiner.joinEventIds is inserted into the IN clause as text, while newState is bound
     * as a parameter.
     */
    public synchronized void updateRecordLogStates(List<TrackedEvent> needReportEvents, int newState) {
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            String ids = EventIdJoiner.joinEventIds(needReportEvents);
            // When the joined ids are empty no SQL runs, yet the loop below still sets newState on
            // every object, so in-memory states can differ from the table.
            if (DatabaseUtils.isNotEmpty(ids)) {
                db.execSQL("update se_record_log set state = ? where eventId in (" + ids + ")", new Object[]{newState});
            }

            TrackedEvent evt;
            for (Iterator<TrackedEvent> stateIter = needReportEvents.iterator(); stateIter.hasNext(); evt.state = newState) {
                evt = stateIter.next();
            }
        } catch (Exception e) {
            // Errors are only logged, not reported through ActivityUtil. If execSQL threw, the
            // in-memory states stay unchanged.
            if (SdkCore.SEHolder.SE.logger.enabled) {
                e.toString();
            }
        }

    }

    /**
     * Holds the single EventDbManager, created when this nested class is first used. Java class
     * initialization makes that creation happen once, even with several threads.
     */
    public static final class InstanceHolder {
        public static final EventDbManager instance = new EventDbManager();
    }
}
