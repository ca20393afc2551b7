package com.talvoria.libbase.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Collections;
import java.util.List;

/**
 * UshowDHConfigDao on Room's runtime, in the form Room's compiler gives its DAOs.
 */
public final class UshowDHConfigDao_Impl implements UshowDHConfigDao {
  private final RoomDatabase __db;

  public UshowDHConfigDao_Impl(RoomDatabase __db) {
    this.__db = __db;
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
      if (!_cursor.moveToFirst()) {
        return null;
      }
      final UshowDHConfigEntity _item = new UshowDHConfigEntity();
      _item.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
      _item.userId = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "userId"));
      _item.url = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url"));
      _item.path = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "path"));
      _item.md5 = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "md5"));
      _item.type = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "type"));
      _item.title = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title"));
      return _item;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
