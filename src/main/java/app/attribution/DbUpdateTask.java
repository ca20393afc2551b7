/*
 * Moves every se_track_event row with state 1 to state 3 in one transaction, using the writable
 * database of the shared EventDbManager.
 */
package app.attribution;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import app.cast.ActivityUtil;
import util.DatabaseUtils;
import track.db.EventDbManager;

/**
 * DbUpdateTask —— 数据库事件状态更新任务。
 * <p>
 * 后台线程中将 state=1 的事件更新为 state=3。
 */
public class DbUpdateTask implements Runnable {

    public DbUpdateTask(DataCollationManager manager) { }

    @Override
    public void run() {
        EventDbManager dbManager =
                EventDbManager.InstanceHolder.instance;

        SQLiteDatabase db = null;
        try {
            // If opening the database throws, db stays null and the finally block skips
            // endTransaction.
            db = dbManager.dbHelper.getWritableDatabase();
            db.beginTransaction();

            ContentValues values = new ContentValues();
            values.put("state", 3);
            db.update("se_track_event", values,
                    "state = ?",
                    new String[]{String.valueOf(1)});

            // Without this mark, endTransaction in the finally block rolls the update back; any
            // exception before this line is reported with code 20002.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            ActivityUtil.report(
                    20002,
                    e.toString(),
                    null,
                    "SolarEngineSDK.SeDbManager",
                    "updateAll(int state)",
                    0);
            if (SdkCore.SEHolder.SE.logger.enabled) {
                e.toString();
            }
        } finally {
            if (DatabaseUtils.isNotNull(db)) {
                db.endTransaction();
            }
        }
    }
}
