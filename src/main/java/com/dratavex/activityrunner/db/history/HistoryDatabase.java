package com.dratavex.activityrunner.db.history;

import android.arch.persistence.room.RoomDatabase;

/**
 * The launch-history database; HistoryDatabase_Impl opens it.
 */
public abstract class HistoryDatabase extends RoomDatabase {
  /**
   * Opening throws IllegalStateException when the file's identity hash is not one Room accepts.
   */
  public abstract HistoryDao getHistoryDao();
}
