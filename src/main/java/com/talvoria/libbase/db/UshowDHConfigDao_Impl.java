/*
 * Runs UshowDHConfigDao against the given RoomDatabase in the same shape as UshowConfigDao_Impl,
 * whose bindString it reuses for nullable text. The insert adapter binds all seven columns.
 * Deletion uses a SharedSQLiteStatement compiled once and reused: delete by md5 acquires it,
 * binds, executes inside a transaction and releases it in finally. Reads bind a pooled query, map
 * rows with read and free the cursor and statement in finally.
 */
package com.talvoria.libbase.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * UshowDHConfigDao on Room's runtime, in the form Room's compiler gives its DAOs.
 */
public final class UshowDHConfigDao_Impl implements UshowDHConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UshowDHConfigEntity> __insertionAdapterOfUshowDHConfigEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUshowConfigByMd5;

  public UshowDHConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUshowDHConfigEntity = new EntityInsertionAdapter<UshowDHConfigEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) makes id 0 NULL so SQLite picks the id; a nonzero id is inserted as given
        // and a clash aborts the insert.
        return "INSERT OR ABORT INTO `dhUserConfig` (`id`,`userId`,`url`,`path`,`md5`,`type`,`title`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UshowDHConfigEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        UshowConfigDao_Impl.bindString(stmt, 3, value.url);
        UshowConfigDao_Impl.bindString(stmt, 4, value.path);
        UshowConfigDao_Impl.bindString(stmt, 5, value.md5);
        stmt.bindLong(6, value.type);
        UshowConfigDao_Impl.bindString(stmt, 7, value.title);
      }
    };
    // Built once here; acquire in deleteUshowConfigByMd5 hands out its compiled statement and
    // release returns it, so the two calls must stay paired.
    this.__preparedStmtOfDeleteUshowConfigByMd5 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM dhUserConfig WHERE md5 = ?";
      }
    };
  }

  @Override
  public void insertUshowConfig(UshowDHConfigEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUshowDHConfigEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUshowConfigByMd5(String md5) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUshowConfigByMd5.acquire();
    // Binding happens before the transaction starts; a null md5 binds NULL, which matches no row,
    // so nothing is deleted.
    UshowConfigDao_Impl.bindString(_stmt, 1, md5);
    __db.beginTransaction();
    try {
      // Deletes every row with this md5, not only the first one the LIMIT 1 lookup would return.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction in finally, so the shared statement goes back even when the
      // delete throws.
      __preparedStmtOfDeleteUshowConfigByMd5.release(_stmt);
    }
  }

  @Override
  public List<UshowDHConfigEntity> getUshowConfigByUserIdList(int userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dhUserConfig WHERE userId = ?", 1);
    _statement.bindLong(1, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An unknown userId gives an empty list, not null.
      final List<UshowDHConfigEntity> _result = new ArrayList<UshowDHConfigEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(read(_cursor));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UshowDHConfigEntity getUshowConfigByUserMd5(String md5) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM dhUserConfig WHERE md5 = ? LIMIT 1", 1);
    if (md5 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // LIMIT 1 plus moveToFirst yields the first matching row, or null when no row has this md5.
      return _cursor.moveToFirst() ? read(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Columns are found by name, so their order in the table does not matter; a missing column
   * throws.
   */
  private static UshowDHConfigEntity read(Cursor _cursor) {
    final UshowDHConfigEntity _item = new UshowDHConfigEntity();
    _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _item.userId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "userId"));
    _item.url = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url"));
    _item.path = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "path"));
    _item.md5 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "md5"));
    _item.type = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type"));
    _item.title = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title"));
    return _item;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
