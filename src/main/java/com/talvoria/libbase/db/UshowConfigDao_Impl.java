/*
 * Runs UshowConfigDao's operations against the RoomDatabase passed to the constructor. Writes go
 * through two adapters built once in the constructor: the insert adapter binds all five stored
 * columns, the delete adapter binds only id, and each write runs in its own transaction. Reads
 * acquire a pooled RoomSQLiteQuery, bind the argument, map rows with read, and close the cursor
 * and release the statement in finally. The static bindString helper is also used by
 * UshowDHConfigDao_Impl.
 */
package com.talvoria.libbase.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * UshowConfigDao on Room's runtime, in the form Room's compiler gives its DAOs.
 */
public final class UshowConfigDao_Impl implements UshowConfigDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UshowConfigEntity> __insertionAdapterOfUshowConfigEntity;

  private final EntityDeletionOrUpdateAdapter<UshowConfigEntity> __deletionAdapterOfUshowConfigEntity;

  public UshowConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUshowConfigEntity = new EntityInsertionAdapter<UshowConfigEntity>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the rowid; an entity with id 5
        // is inserted as 5, and INSERT OR ABORT fails if that id already exists.
        return "INSERT OR ABORT INTO `userConfig` (`id`,`userId`,`url`,`path`,`md5`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UshowConfigEntity value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.userId);
        bindString(stmt, 3, value.url);
        bindString(stmt, 4, value.path);
        bindString(stmt, 5, value.md5);
      }
    };
    this.__deletionAdapterOfUshowConfigEntity = new EntityDeletionOrUpdateAdapter<UshowConfigEntity>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `userConfig` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UshowConfigEntity value) {
        // Matches on id alone; the entity's other fields play no part in which row is deleted.
        stmt.bindLong(1, value.id);
      }
    };
  }

  /**
   * Maps a null Java string to SQL NULL, so a null url, path or md5 is stored as NULL.
   */
  static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertUshowConfig(UshowConfigEntity entity) {
    // Fails fast inside a suspending transaction; the changes commit only if insert returns and
    // setTransactionSuccessful runs, otherwise endTransaction in finally rolls them back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUshowConfigEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUshowConfigEntity(UshowConfigEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfUshowConfigEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<UshowConfigEntity> getUshowConfigByUserIdList2(int userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM userConfig WHERE userId = ?", 1);
    _statement.bindLong(1, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized to the row count; a user with no rows gets an empty list, never null.
      final List<UshowConfigEntity> _result = new ArrayList<UshowConfigEntity>(_cursor.getCount());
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
  public UshowConfigEntity getUshowConfigByUserMd5(String md5) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM userConfig WHERE md5 = ? LIMIT 1", 1);
    // A null md5 binds NULL, and md5 = NULL is never true in SQL, so the lookup then returns null.
    if (md5 == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, md5);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? read(_cursor) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds each column by name and throws if one is missing; userAvatarId and isDefaultUserImg are
   * not read and keep their defaults.
   */
  private static UshowConfigEntity read(Cursor _cursor) {
    final UshowConfigEntity _item = new UshowConfigEntity();
    _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _item.userId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "userId"));
    _item.url = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url"));
    _item.path = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "path"));
    _item.md5 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "md5"));
    return _item;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
