package com.talvoria.libbase.db;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import w1.g_2;
import w1.n_2;

public final class UshowDb_Impl extends UshowDb {
  private volatile UshowConfigDao _ushowConfigDao;

  private volatile UshowDHConfigDao _ushowDHConfigDao;

  @Override
  public void clearAllTables() {
    // Must run off the main thread; it blocks while the deletes run.
    super.assertNotMainThread();
    final a2.b_2 _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both tables are emptied in one transaction, so either both are cleared or neither is.
      super.beginTransaction();
      _db.r("DELETE FROM `userConfig`");
      _db.r("DELETE FROM `dhUserConfig`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block ends the transaction even if a DELETE throws. The checkpoint and VACUUM
      // still run in that case.
      super.endTransaction();
      _db.Z("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.s0()) {
        // SQLite rejects VACUUM inside a transaction, so it must stay after endTransaction.
        _db.r("VACUUM");
      }
    }
  }

  @Override
  public g_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists every table whose changes are tracked. There are no views or shadow tables, so both
    // maps stay empty.
    return new g_2(this, _shadowTablesMap, _viewTables, "userConfig","dhUserConfig");
  }

  @Override
  public a2.c_2 createOpenHelper(w1.c_2 configuration) {
    final n_2 _openCallback = new n_2(configuration, new n_2.a_2(2) {
      @Override
      public void createAllTables(a2.b_2 _db) {
        // IF NOT EXISTS lets this run on a file that already has the tables. AUTOINCREMENT keeps
        // an id from being reused after its row is deleted.
        _db.r("CREATE TABLE IF NOT EXISTS `userConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `url` TEXT, `path` TEXT, `md5` TEXT)");
        _db.r("CREATE TABLE IF NOT EXISTS `dhUserConfig` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `url` TEXT, `path` TEXT, `md5` TEXT, `type` INTEGER NOT NULL, `title` TEXT)");
        _db.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'fd6f13a1e3071783e899f20b60090fb7')");
      }

      @Override
      public void dropAllTables(a2.b_2 _db) {
        _db.r("DROP TABLE IF EXISTS `userConfig`");
        _db.r("DROP TABLE IF EXISTS `dhUserConfig`");
        // The tables are dropped before callbacks are notified, so they see the emptied schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(a2.b_2 _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(a2.b_2 _db) {
        // The database is stored before tracker setup and callbacks, so both can use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(a2.b_2 _db) {
        z1.c_2.a(_db);
      }

      @Override
      public n_2.b_2 onValidateSchema(
          a2.b_2 _db) {
        // The capacity 5 is the column count. Each entry's type and flags must mirror the
        // userConfig CREATE statement, or validation fails on every open.
        final HashMap<String, z1.d_2.a_2> _columnsUserConfig = new HashMap<String, z1.d_2.a_2>(5);
        _columnsUserConfig.put("id", new z1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsUserConfig.put("userId", new z1.d_2.a_2("userId", "INTEGER", true, 0, null, 1));
        _columnsUserConfig.put("url", new z1.d_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsUserConfig.put("path", new z1.d_2.a_2("path", "TEXT", false, 0, null, 1));
        _columnsUserConfig.put("md5", new z1.d_2.a_2("md5", "TEXT", false, 0, null, 1));
        final HashSet<z1.d_2.b_2> _foreignKeysUserConfig = new HashSet<z1.d_2.b_2>(0);
        final HashSet<z1.d_2.d_3> _indicesUserConfig = new HashSet<z1.d_2.d_3>(0);
        final z1.d_2 _infoUserConfig = new z1.d_2("userConfig", _columnsUserConfig, _foreignKeysUserConfig, _indicesUserConfig);
        // The live schema is read back and compared as a whole. Any difference returns a failure
        // naming both shapes, and the later table is not checked.
        final z1.d_2 _existingUserConfig = z1.d_2.a(_db, "userConfig");
        if (!_infoUserConfig.equals(_existingUserConfig)) {
          return new n_2.b_2(false, "userConfig(com.talvoria.libbase.db.UshowConfigEntity).\n"
              + " Expected:\n" + _infoUserConfig + "\n"
              + " Found:\n" + _existingUserConfig);
        }
        // The capacity 7 matches the dhUserConfig column count, including type and title.
        final HashMap<String, z1.d_2.a_2> _columnsDhUserConfig = new HashMap<String, z1.d_2.a_2>(7);
        _columnsDhUserConfig.put("id", new z1.d_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsDhUserConfig.put("userId", new z1.d_2.a_2("userId", "INTEGER", true, 0, null, 1));
        _columnsDhUserConfig.put("url", new z1.d_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsDhUserConfig.put("path", new z1.d_2.a_2("path", "TEXT", false, 0, null, 1));
        _columnsDhUserConfig.put("md5", new z1.d_2.a_2("md5", "TEXT", false, 0, null, 1));
        _columnsDhUserConfig.put("type", new z1.d_2.a_2("type", "INTEGER", true, 0, null, 1));
        _columnsDhUserConfig.put("title", new z1.d_2.a_2("title", "TEXT", false, 0, null, 1));
        final HashSet<z1.d_2.b_2> _foreignKeysDhUserConfig = new HashSet<z1.d_2.b_2>(0);
        final HashSet<z1.d_2.d_3> _indicesDhUserConfig = new HashSet<z1.d_2.d_3>(0);
        final z1.d_2 _infoDhUserConfig = new z1.d_2("dhUserConfig", _columnsDhUserConfig, _foreignKeysDhUserConfig, _indicesDhUserConfig);
        final z1.d_2 _existingDhUserConfig = z1.d_2.a(_db, "dhUserConfig");
        if (!_infoDhUserConfig.equals(_existingDhUserConfig)) {
          return new n_2.b_2(false, "dhUserConfig(com.talvoria.libbase.db.UshowDHConfigEntity).\n"
              + " Expected:\n" + _infoDhUserConfig + "\n"
              + " Found:\n" + _existingDhUserConfig);
        }
        return new n_2.b_2(true, null);
      }

      @Override
      public void onPostMigrate(a2.b_2 _db) {
      }
    }, "fd6f13a1e3071783e899f20b60090fb7", "715d91f411c4524eea1cede96883b6f1");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Fails fast when the configuration has no context, before any helper is built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final a2.c_2.b_2 _sqliteConfig = new a2.c_2.b_2(_context, _name, _openCallback, false);
    final a2.c_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<x1.b_2> getAutoMigrations(
      @NonNull final Map<Class<? extends x1.a_2>, x1.a_2> autoMigrationSpecs) {
    // No automatic migrations exist, so the list is empty and nothing needs a spec.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends x1.a_2>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends x1.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends x1.a_2>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(UshowConfigDao.class, UshowConfigDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(UshowDHConfigDao.class, UshowDHConfigDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UshowConfigDao getUshowConfigDao() {
    // Double-checked lazy init. The volatile field lets the unlocked read see a fully built DAO,
    // and the lock yields one instance per database.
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
