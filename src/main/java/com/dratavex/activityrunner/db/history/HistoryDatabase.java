package com.dratavex.activityrunner.db.history;

/**
 * The launch-history database; HistoryDatabase_Impl opens it.
 */
public abstract class HistoryDatabase extends android.arch.persistence.room.f {
  public abstract HistoryDao getHistoryDao();
}
