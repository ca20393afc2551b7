/*
 * Opens the "se_track_event" SQLite database at schema version 3, which holds two tables of the
 * same shape, se_track_event and se_record_log, each keyed by eventId. Creation is skipped when
 * DatabaseUtils.isInvalid rejects the database. Any version change drops both tables and recreates
 * them, so stored events are lost.
 */
package track.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Objects;

import util.DatabaseUtils;
import app.attribution.SdkCore;

public final class EventDbHelper extends SQLiteOpenHelper {
    public EventDbHelper(Context context) {
        super(context, "se_track_event", null, 3);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        if (!DatabaseUtils.isInvalid(database)) {
            database.execSQL("CREATE TABLE IF NOT EXISTS se_track_event(eventId test primary key , eventData test ,ts integer ,state integer ,tms integer,importanceLevel integer,trackEventName test )");
            database.execSQL("CREATE TABLE IF NOT EXISTS se_record_log(eventId test primary key , eventData test ,ts integer ,state integer ,tms integer,importanceLevel integer,trackEventName test )");
            return;
        }
        // Reached only for an invalid database; it throws NullPointerException if the SDK logger
        // is unset.
        Objects.requireNonNull(SdkCore.SEHolder.SE.logger);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        if (!DatabaseUtils.isInvalid(database)) {
            database.execSQL("drop table if exists se_track_event");
            database.execSQL("drop table if exists se_record_log");
            // Both tables were just dropped, so onCreate rebuilds them empty at the new version.
            onCreate(database);
        }
    }
}
