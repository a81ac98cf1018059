package com.dratavex.activityrunner.db.history;

import android.arch.persistence.room.a_2;
import android.arch.persistence.room.h;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Opens the HistoryModel table through one open helper and hands out a single shared HistoryDao.
 */
@SuppressWarnings("unchecked")
public class HistoryDatabase_Impl extends HistoryDatabase {
  /**
   * Volatile so a thread reading it outside the lock in getHistoryDao sees a fully constructed
   * instance.
   */
  private volatile HistoryDao _historyDao;

  @Override
  protected android.arch.persistence.a.c b(a_2 configuration) {
    // The hash inserted into room_master_table in b must stay the same string as the first hash
    // passed after this callback.
    final h _openCallback = new h(configuration, new h.a(1) {
      @Override
      public void a(android.arch.persistence.a.b _db) {
        // Drops only HistoryModel; room_master_table is left in place.
        _db.c("DROP TABLE IF EXISTS `HistoryModel`");
      }

      @Override
      public void b(android.arch.persistence.a.b _db) {
        _db.c("CREATE TABLE IF NOT EXISTS `HistoryModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `name` TEXT, `packageName` TEXT, `className` TEXT, `action` TEXT, `data` TEXT, `mimeType` TEXT, `categories` TEXT, `flags` TEXT, `extras` TEXT)");
        _db.c("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running b again rewrites the hash
        // instead of adding rows.
        _db.c("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fa80c8cc8db360b11c8e4ee4c1ad57cc\")");
      }

      @Override
      public void c(android.arch.persistence.a.b _db) {
        // Stored before a(_db) and the c_3 entries run, so they already see it set.
        HistoryDatabase_Impl.this.a_4 = _db;
        HistoryDatabase_Impl.this.a(_db);
        // c_3 may be null, in which case no entries are called.
        if (HistoryDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = HistoryDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            HistoryDatabase_Impl.this.c_3.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void d(android.arch.persistence.a.b _db) {
        if (HistoryDatabase_Impl.this.c_3 != null) {
          for (int _i = 0, _size = HistoryDatabase_Impl.this.c_3.size(); _i < _size; _i++) {
            HistoryDatabase_Impl.this.c_3.get(_i).a(_db);
          }
        }
      }

      // Checks that the table on disk matches the expected schema.
      @Override
      protected void e(android.arch.persistence.a.b _db) {
        // Each entry mirrors the CREATE statement in b: true exactly for the NOT NULL columns id
        // and timestamp, and 1 only for the primary key id. A column changed in one place and not
        // the other makes the check below throw.
        final HashMap<String, android.arch.persistence.room.c.b.a> _columnsHistoryModel = new HashMap<String, android.arch.persistence.room.c.b.a>(11);
        _columnsHistoryModel.put("id", new android.arch.persistence.room.c.b.a("id", "INTEGER", true, 1));
        _columnsHistoryModel.put("timestamp", new android.arch.persistence.room.c.b.a("timestamp", "INTEGER", true, 0));
        _columnsHistoryModel.put("name", new android.arch.persistence.room.c.b.a("name", "TEXT", false, 0));
        _columnsHistoryModel.put("packageName", new android.arch.persistence.room.c.b.a("packageName", "TEXT", false, 0));
        _columnsHistoryModel.put("className", new android.arch.persistence.room.c.b.a("className", "TEXT", false, 0));
        _columnsHistoryModel.put("action", new android.arch.persistence.room.c.b.a("action", "TEXT", false, 0));
        _columnsHistoryModel.put("data", new android.arch.persistence.room.c.b.a("data", "TEXT", false, 0));
        _columnsHistoryModel.put("mimeType", new android.arch.persistence.room.c.b.a("mimeType", "TEXT", false, 0));
        _columnsHistoryModel.put("categories", new android.arch.persistence.room.c.b.a("categories", "TEXT", false, 0));
        _columnsHistoryModel.put("flags", new android.arch.persistence.room.c.b.a("flags", "TEXT", false, 0));
        _columnsHistoryModel.put("extras", new android.arch.persistence.room.c.b.a("extras", "TEXT", false, 0));
        final HashSet<android.arch.persistence.room.c.b.b_2> _foreignKeysHistoryModel = new HashSet<android.arch.persistence.room.c.b.b_2>(0);
        final HashSet<android.arch.persistence.room.c.b.d> _indicesHistoryModel = new HashSet<android.arch.persistence.room.c.b.d>(0);
        final android.arch.persistence.room.c.b _infoHistoryModel = new android.arch.persistence.room.c.b("HistoryModel", _columnsHistoryModel, _foreignKeysHistoryModel, _indicesHistoryModel);
        final android.arch.persistence.room.c.b _existingHistoryModel = android.arch.persistence.room.c.b.a(_db, "HistoryModel");
        // Any difference in columns, foreign keys or indices stops the open with an exception that
        // lists both the expected and the found table.
        if (! _infoHistoryModel.equals(_existingHistoryModel)) {
          throw new IllegalStateException("Migration didn't properly handle HistoryModel(com.dratavex.activityrunner.db.history.HistoryModel).\n"
                  + " Expected:\n" + _infoHistoryModel + "\n"
                  + " Found:\n" + _existingHistoryModel);
        }
      }
    }, "fa80c8cc8db360b11c8e4ee4c1ad57cc", "9f67af35d2e385aac53de2c11a97d193");
    final android.arch.persistence.a.c.b _sqliteConfig = android.arch.persistence.a.c.b.a(configuration.b).a(configuration.c).a(_openCallback).a();
    final android.arch.persistence.a.c _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected android.arch.persistence.room.d c() {
    return new android.arch.persistence.room.d(this, "HistoryModel");
  }

  @Override
  public HistoryDao getHistoryDao() {
    // Fast path without the lock once the DAO exists.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so two threads racing past the first check still create
        // only one instance.
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
