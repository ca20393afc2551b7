/*
 * Implements the database for two config tables, userConfig and dhUserConfig, on top of the
 * RoomDatabase base class. createOpenHelper wires a RoomOpenHelper delegate that creates, drops,
 * validates and opens the schema at version 2, then hands it to the configured SQLite open helper
 * factory. The invalidation tracker watches the same two tables that clearAllTables empties. The
 * two DAO getters each lazily build one DAO that shares this database instance. A schema change
 * must be made in the CREATE statements, the validation column maps and the identity hash
 * together, or opening fails validation.
 */
package com.talvoria.libbase.db;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class UshowDb_Impl extends UshowDb {
  /**
   * Volatile so that the double-checked locking in the getter publishes a fully built DAO to other
   * threads.
   */
  private volatile UshowConfigDao _ushowConfigDao;

  private volatile UshowDHConfigDao _ushowDHConfigDao;

  @Override
  public void clearAllTables() {
    // Clearing is refused on the main thread; the assert throws there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      _db.execSQL("DELETE FROM `userConfig`");
      _db.execSQL("DELETE FROM `dhUserConfig`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction is ended before the checkpoint and VACUUM because SQLite rejects VACUUM
      // inside a transaction. The inTransaction check skips VACUUM while an outer transaction is
      // still open. The full WAL checkpoint first writes logged pages back to the main file so
      // VACUUM can shrink it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so only these two table names are observed; a new table
    // must be listed here for observers to see its changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "userConfig","dhUserConfig");
  }

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 is the schema version; raising it without a matching migration sends Room into its
    // migration or destructive path.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `url` TEXT, `path` TEXT, `md5` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dhUserConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `url` TEXT, `path` TEXT, `md5` TEXT, `type` INTEGER NOT NULL, `title` TEXT)");
        // room_master_table holds one row, id 42, with the identity hash. On open it is compared
        // with the first hash passed to RoomOpenHelper below, so the two literals must stay equal.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd6f13a1e3071783e899f20b60090fb7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `userConfig`");
        _db.execSQL("DROP TABLE IF EXISTS `dhUserConfig`");
        // Callbacks learn of a destructive migration only after both tables have been dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored and the tracker initialised before user callbacks run, so those
        // callbacks can already query and observe.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migrations run, although no FTS table is declared
        // in this schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, not-null flag, primary key position (1 for id, 0
        // otherwise) and default value, and all of these must match what TableInfo.read finds. For
        // example, making url NOT NULL in the CREATE statement without changing its false here
        // fails validation.
        final HashMap<String, TableInfo.Column> _columnsUserConfig = new HashMap<String, TableInfo.Column>(5);
        _columnsUserConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsUserConfig.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsUserConfig.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsUserConfig.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsUserConfig.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserConfig = new TableInfo("userConfig", _columnsUserConfig, _foreignKeysUserConfig, _indicesUserConfig);
        final TableInfo _existingUserConfig = TableInfo.read(_db, "userConfig");
        // Validation stops at the first table that differs, so a userConfig mismatch hides any
        // dhUserConfig difference from the report.
        if (!_infoUserConfig.equals(_existingUserConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "userConfig(com.talvoria.libbase.db.UshowConfigEntity).\n"
              + " Expected:\n" + _infoUserConfig + "\n"
              + " Found:\n" + _existingUserConfig);
        }
        final HashMap<String, TableInfo.Column> _columnsDhUserConfig = new HashMap<String, TableInfo.Column>(7);
        _columnsDhUserConfig.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsDhUserConfig.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, 1));
        _columnsDhUserConfig.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsDhUserConfig.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
        _columnsDhUserConfig.put("md5", new TableInfo.Column("md5", "TEXT", false, 0, null, 1));
        _columnsDhUserConfig.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
        _columnsDhUserConfig.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDhUserConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDhUserConfig = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDhUserConfig = new TableInfo("dhUserConfig", _columnsDhUserConfig, _foreignKeysDhUserConfig, _indicesDhUserConfig);
        final TableInfo _existingDhUserConfig = TableInfo.read(_db, "dhUserConfig");
        if (!_infoDhUserConfig.equals(_existingDhUserConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "dhUserConfig(com.talvoria.libbase.db.UshowDHConfigEntity).\n"
              + " Expected:\n" + _infoDhUserConfig + "\n"
              + " Found:\n" + _existingDhUserConfig);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "fd6f13a1e3071783e899f20b60090fb7", "715d91f411c4524eea1cede96883b6f1");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A null context throws before any helper is built; the name is passed to the factory
    // unchanged.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false, false);
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations are declared, which matches the empty spec set below.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO reports the type converters its queries need, keyed by DAO class.
    _typeConvertersMap.put(UshowConfigDao.class, UshowConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UshowDHConfigDao.class, UshowDHConfigDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UshowConfigDao getUshowConfigDao() {
    // The fast path reads the volatile field without locking. The synchronized block checks again
    // so that two racing callers still share one DAO.
    if (_ushowConfigDao != null) {
      return _ushowConfigDao;
    } else {
      synchronized(this) {
        if(_ushowConfigDao == null) {
          _ushowConfigDao = new UshowConfigDao_Impl(this);
        }
        return _ushowConfigDao;
      }
    }
  }

  @Override
  public UshowDHConfigDao getUshowDHConfigDao() {
    // Uses the same double-checked pattern as getUshowConfigDao, for the second DAO.
    if (_ushowDHConfigDao != null) {
      return _ushowDHConfigDao;
    } else {
      synchronized(this) {
        if(_ushowDHConfigDao == null) {
          _ushowDHConfigDao = new UshowDHConfigDao_Impl(this);
        }
        return _ushowDHConfigDao;
      }
    }
  }
}
