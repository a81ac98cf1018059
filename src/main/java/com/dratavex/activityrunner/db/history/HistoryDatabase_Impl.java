package com.dratavex.activityrunner.db.history;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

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
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The hash inserted into room_master_table in createAllTables must stay the same string as the
    // first hash passed after this callback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only HistoryModel; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `HistoryModel`");
      }

      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HistoryModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER NOT NULL, `name` TEXT, `packageName` TEXT, `className` TEXT, `action` TEXT, `data` TEXT, `mimeType` TEXT, `categories` TEXT, `flags` TEXT, `extras` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, so running createAllTables again
        // rewrites the hash instead of adding rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"fa80c8cc8db360b11c8e4ee4c1ad57cc\")");
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stored before internalInitInvalidationTracker(_db) and the callbacks run, so they already
        // see it set.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        // mCallbacks may be null, in which case no callbacks are called.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Checks that the table on disk matches the expected schema.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Each entry mirrors the CREATE statement in createAllTables: true exactly for the NOT
        // NULL columns id and timestamp, and 1 only for the primary key id. A column changed in one
        // place and not the other makes the check below throw.
        final HashMap<String, TableInfo.Column> _columnsHistoryModel = new HashMap<String, TableInfo.Column>(11);
        _columnsHistoryModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsHistoryModel.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0));
        _columnsHistoryModel.put("name", new TableInfo.Column("name", "TEXT", false, 0));
        _columnsHistoryModel.put("packageName", new TableInfo.Column("packageName", "TEXT", false, 0));
        _columnsHistoryModel.put("className", new TableInfo.Column("className", "TEXT", false, 0));
        _columnsHistoryModel.put("action", new TableInfo.Column("action", "TEXT", false, 0));
        _columnsHistoryModel.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsHistoryModel.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0));
        _columnsHistoryModel.put("categories", new TableInfo.Column("categories", "TEXT", false, 0));
        _columnsHistoryModel.put("flags", new TableInfo.Column("flags", "TEXT", false, 0));
        _columnsHistoryModel.put("extras", new TableInfo.Column("extras", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryModel = new TableInfo("HistoryModel", _columnsHistoryModel, _foreignKeysHistoryModel, _indicesHistoryModel);
        final TableInfo _existingHistoryModel = TableInfo.read(_db, "HistoryModel");
        // Any difference in columns, foreign keys or indices stops the open with an exception that
        // lists both the expected and the found table.
        if (! _infoHistoryModel.equals(_existingHistoryModel)) {
          throw new IllegalStateException("Migration didn't properly handle HistoryModel(com.dratavex.activityrunner.db.history.HistoryModel).\n"
                  + " Expected:\n" + _infoHistoryModel + "\n"
                  + " Found:\n" + _existingHistoryModel);
        }
      }
    }, "fa80c8cc8db360b11c8e4ee4c1ad57cc", "9f67af35d2e385aac53de2c11a97d193");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    return new InvalidationTracker(this, "HistoryModel");
  }

  /** Empties HistoryModel; the table and room_master_table stay. */
  @Override
  public void clearAllTables() {
    beginTransaction();
    try {
      getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `HistoryModel`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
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
