/*
 * Implements the history DAO on one RoomDatabase. The constructor prepares reusable statements for
 * insert, update, delete by id and delete-all, and each write method runs its adapter or statement
 * inside a transaction on that database. Reads take the other path: a paging factory whose data
 * sources run a newest-first query and turn each cursor row back into a HistoryModel. The insert
 * and update bindings and convertRows all list the same eleven columns, so a column added in one
 * place has to be added in all three.
 */
package com.dratavex.activityrunner.db.history;

import android.arch.paging.DataSource;
import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.paging.LimitOffsetDataSource;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps HistoryModel rows to SQL. Every write runs inside its own transaction on the shared
 * database.
 */
@SuppressWarnings("unchecked")
public class HistoryDao_Impl implements HistoryDao {
  /**
   * Every adapter, shared statement and data source below runs against this instance, and every
   * transaction begins and ends on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHistoryModel;

  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfHistoryModel;

  private final EntityDeletionOrUpdateAdapter __updateAdapterOfHistoryModel;

  /**
   * Wraps one reusable compiled DELETE; each acquire() has to be paired with a release() so the
   * statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryModel = new EntityInsertionAdapter<HistoryModel>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an item whose id is 0 gets a fresh key from
        // the AUTOINCREMENT primary key. Any other id replaces the row with that id, or inserts it
        // with that id if no such row exists.
        return "INSERT OR REPLACE INTO `HistoryModel`(`id`,`timestamp`,`name`,`packageName`,`className`,`action`,`data`,`mimeType`,`categories`,`flags`,`extras`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryModel value) {
        // Bind positions 1 to 11 follow the column order of the INSERT. Null strings take the
        // bindNull call instead of a value.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackageName());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClassName());
        }
        if (value.getAction() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAction());
        }
        if (value.getData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getData());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMimeType());
        }
        if (value.getCategories() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategories());
        }
        if (value.getFlags() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFlags());
        }
        if (value.getExtras() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExtras());
        }
      }
    };
    this.__deletionAdapterOfHistoryModel = new EntityDeletionOrUpdateAdapter<HistoryModel>(__db) {
      @Override
      public String createQuery() {
        // Matches on the primary key only: the item's other fields are ignored, and an id with no
        // row deletes nothing.
        return "DELETE FROM `HistoryModel` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryModel value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfHistoryModel = new EntityDeletionOrUpdateAdapter<HistoryModel>(__db) {
      @Override
      public String createQuery() {
        // The id is both set at position 1 and matched in the WHERE at position 12, so this
        // statement never moves a row to a new key. An item whose id is not in the table matches
        // no row and writes nothing.
        return "UPDATE OR REPLACE `HistoryModel` SET `id` = ?,`timestamp` = ?,`name` = ?,`packageName` = ?,`className` = ?,`action` = ?,`data` = ?,`mimeType` = ?,`categories` = ?,`flags` = ?,`extras` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HistoryModel value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getTimestamp());
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getPackageName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPackageName());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClassName());
        }
        if (value.getAction() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAction());
        }
        if (value.getData() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getData());
        }
        if (value.getMimeType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMimeType());
        }
        if (value.getCategories() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategories());
        }
        if (value.getFlags() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFlags());
        }
        if (value.getExtras() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExtras());
        }
        // Fills the WHERE `id` = ? parameter with the same id as position 1.
        stmt.bindLong(12, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM HistoryModel";
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, HistoryModel> getPagedHistory(int limit) {
    // LIMIT caps the whole history, not one page. With limit 50 and 120 rows, only the 50 rows
    // with the highest ids are ever listed, highest id first.
    final String _sql = "SELECT * FROM HistoryModel ORDER BY id DESC LIMIT ?";
    // Acquired and bound once per call, so every data source this factory creates reuses the same
    // bound query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, limit);
    return new DataSource.Factory<Integer, HistoryModel>() {
      @Override
      public LimitOffsetDataSource<HistoryModel> create() {
        // false means page loads do not run in a transaction. The table name lets the data source
        // be invalidated when HistoryModel changes, so a paged list built from this factory
        // reloads after writes.
        return new LimitOffsetDataSource<HistoryModel>(__db, _statement, false, "HistoryModel") {
          @Override
          protected List<HistoryModel> convertRows(Cursor cursor) {
            // Column indexes are looked up by name once per page, not once per row;
            // getColumnIndexOrThrow throws if the result lacks a column.
            final int _cursorIndexOfId = cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfTimestamp = cursor.getColumnIndexOrThrow("timestamp");
            final int _cursorIndexOfName = cursor.getColumnIndexOrThrow("name");
            final int _cursorIndexOfPackageName = cursor.getColumnIndexOrThrow("packageName");
            final int _cursorIndexOfClassName = cursor.getColumnIndexOrThrow("className");
            final int _cursorIndexOfAction = cursor.getColumnIndexOrThrow("action");
            final int _cursorIndexOfData = cursor.getColumnIndexOrThrow("data");
            final int _cursorIndexOfMimeType = cursor.getColumnIndexOrThrow("mimeType");
            final int _cursorIndexOfCategories = cursor.getColumnIndexOrThrow("categories");
            final int _cursorIndexOfFlags = cursor.getColumnIndexOrThrow("flags");
            final int _cursorIndexOfExtras = cursor.getColumnIndexOrThrow("extras");
            // Presized to the number of rows in this page's cursor.
            final List<HistoryModel> _result = new ArrayList<HistoryModel>(cursor.getCount());
            while (cursor.moveToNext()) {
              final HistoryModel _item;
              _item = new HistoryModel();
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              _item.setId(_tmpId);
              final long _tmpTimestamp;
              _tmpTimestamp = cursor.getLong(_cursorIndexOfTimestamp);
              _item.setTimestamp(_tmpTimestamp);
              final String _tmpName;
              // getString gives null for a NULL column, which matches the bindNull calls made on
              // insert and update.
              _tmpName = cursor.getString(_cursorIndexOfName);
              _item.setName(_tmpName);
              final String _tmpPackageName;
              _tmpPackageName = cursor.getString(_cursorIndexOfPackageName);
              _item.setPackageName(_tmpPackageName);
              final String _tmpClassName;
              _tmpClassName = cursor.getString(_cursorIndexOfClassName);
              _item.setClassName(_tmpClassName);
              final String _tmpAction;
              _tmpAction = cursor.getString(_cursorIndexOfAction);
              _item.setAction(_tmpAction);
              final String _tmpData;
              _tmpData = cursor.getString(_cursorIndexOfData);
              _item.setData(_tmpData);
              final String _tmpMimeType;
              _tmpMimeType = cursor.getString(_cursorIndexOfMimeType);
              _item.setMimeType(_tmpMimeType);
              final String _tmpCategories;
              _tmpCategories = cursor.getString(_cursorIndexOfCategories);
              _item.setCategories(_tmpCategories);
              final String _tmpFlags;
              _tmpFlags = cursor.getString(_cursorIndexOfFlags);
              _item.setFlags(_tmpFlags);
              final String _tmpExtras;
              _tmpExtras = cursor.getString(_cursorIndexOfExtras);
              _item.setExtras(_tmpExtras);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public void deleteAll() {
    // The statement is taken before the transaction starts and is released in finally after
    // endTransaction(), on every path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; the affected-row count it returns is not used.
      _stmt.executeUpdateDelete();
      // Reached only when the delete did not throw; endTransaction() runs either way.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Handing the statement back lets the next deleteAll reuse it instead of compiling a new
      // one.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insert(HistoryModel... items) {
    // All items are written inside one transaction. setTransactionSuccessful() is reached only if
    // none of them threw.
    __db.beginTransaction();
    try {
      // If any item throws, the transaction is never marked successful, so endTransaction also
      // rolls back the items written before it.
      __insertionAdapterOfHistoryModel.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(HistoryModel... items) {
    __db.beginTransaction();
    try {
      // handleMultiple runs the UPDATE once per item. Its affected-row total is discarded, so an
      // item with no matching id goes unreported, and the surrounding transaction makes the batch
      // all-or-nothing.
      __updateAdapterOfHistoryModel.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(HistoryModel... items) {
    __db.beginTransaction();
    try {
      // Issues one DELETE by id per item, all-or-nothing as in update; an empty array commits a
      // transaction with no writes.
      __deletionAdapterOfHistoryModel.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
