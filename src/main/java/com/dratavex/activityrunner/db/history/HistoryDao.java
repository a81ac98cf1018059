package com.dratavex.activityrunner.db.history;

import android.arch.paging.DataSource;

/**
 * Records, pages, updates and deletes launch history. HistoryDao_Impl is the implementation.
 */
public interface HistoryDao {
  /**
   * Pages at most the newest limit rows, newest first: limit 3 over 5 rows counts 3.
   */
  DataSource.Factory<Integer, HistoryModel> getPagedHistory(int limit);

  void deleteAll();

  void insert(HistoryModel... items);

  void update(HistoryModel... items);

  void delete(HistoryModel... items);
}
