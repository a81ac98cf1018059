/*
 * Checks the history DAO against a Room database built on the Robolectric application context.
 * Rows are written through insert, update, delete and deleteAll and read back through a
 * LimitOffsetDataSource made from getPagedHistory. The tests expect rows newest first, with the
 * paging limit capping both the count and the rows loaded. A source made before a write is
 * expected to go invalid once that write lands, so every read here asks the factory for a new
 * source.
 */
package com.dratavex.activityrunner.db.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.arch.core.executor.testing.InstantTaskExecutorRule;
import android.arch.paging.DataSource;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.paging.LimitOffsetDataSource;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryDaoTest {
  /** Runs Room's background work, such as the tracker's refresh after a write, at once. */
  @Rule
  public final InstantTaskExecutorRule instantTasks = new InstantTaskExecutorRule();

  /**
   * allowMainThreadQueries lets the tests call the DAO on the test thread. JUnit makes a new
   * instance for each test method, so each test builds its own DAO.
   */
  private final HistoryDao dao = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
      HistoryDatabase.class, "history.db").allowMainThreadQueries().build().getHistoryDao();

  /**
   * The timestamp is 1000 plus the id, so launch(3, ...) gets 1003, while every launch(0, ...)
   * gets 1000.
   */
  static HistoryModel launch(int id, String name) {
    HistoryModel model = new HistoryModel();
    model.setId(id);
    model.setTimestamp(1000L + id);
    model.setName(name);
    return model;
  }

  /**
   * The cast reaches countItems and loadRange. Because each call creates a new source, a read
   * never uses a source that an earlier write has made stale.
   */
  static LimitOffsetDataSource<HistoryModel> source(HistoryDao dao, int limit) {
    return (LimitOffsetDataSource<HistoryModel>) dao.getPagedHistory(limit).create();
  }

  /**
   * Joins id and name with no separator, so id 2 named Mail gives "2Mail" and a null name gives
   * "1null".
   */
  private List<String> names() {
    List<String> names = new ArrayList<>();
    for (HistoryModel model : source(dao, 100).loadRange(0, 100)) {
      names.add(model.getId() + model.getName());
    }
    return names;
  }

  @Test
  public void insertGivesIdZeroANewIdAndReplacesAnExistingId() {
    HistoryModel maps = launch(0, "Maps");
    maps.setExtras("e");
    dao.insert(maps, launch(0, "Mail"));
    // Newest first, Mail (id 2) is at position 0 and Maps (id 1) is at position 1. Its extras
    // survive, and its unset package name reads back as null.
    HistoryModel stored = source(dao, 100).loadRange(1, 1).get(0);
    assertEquals("1 1000 Maps null e", stored.getId() + " " + stored.getTimestamp() + " "
        + stored.getName() + " " + stored.getPackageName() + " " + stored.getExtras());
    // Id 1 already exists, so this replaces Maps instead of adding a third row, and its null name
    // is stored as null.
    dao.insert(launch(1, null));
    assertEquals(List.of("2Mail", "1null"), names());
    assertNull(source(dao, 100).loadRange(1, 1).get(0).getName());
  }

  @Test
  public void pagingCountsAndLoadsTheNewestLimitRowsNewestFirst() {
    for (int id = 1; id <= 5; id++) {
      dao.insert(launch(id, "app"));
    }
    // There are five rows and the limit is 3, so only ids 5, 4 and 3 are visible. loadRange(1, 5)
    // starts after id 5 and finds only 4 and 3.
    LimitOffsetDataSource<HistoryModel> source = source(dao, 3);
    assertEquals(3, source.countItems());
    List<HistoryModel> range = source.loadRange(1, 5);
    assertEquals(2, range.size());
    assertEquals(4, range.get(0).getId());
  }

  @Test
  public void aSourceIsInvalidOnceAWriteCommitsAndANewOneSeesIt() {
    DataSource.Factory<Integer, HistoryModel> factory = dao.getPagedHistory(3);
    DataSource<Integer, HistoryModel> before = factory.create();
    // The test expects a deleteAll that removes no rows to leave the source valid, and the insert
    // after it to invalidate the source.
    dao.deleteAll();
    assertFalse(before.isInvalid());
    dao.insert(launch(0, "Maps"));
    assertTrue(before.isInvalid());
    LimitOffsetDataSource<HistoryModel> after = (LimitOffsetDataSource<HistoryModel>) factory.create();
    assertFalse(after.isInvalid());
    assertEquals(1, after.countItems());
  }

  @Test
  public void updateRewritesTheRowWithEachItemsId() {
    dao.insert(launch(1, "Maps"), launch(2, "Mail"));
    // The row is matched by id 1, so Maps becomes Clock and Mail is left as it was.
    dao.update(launch(1, "Clock"));
    assertEquals(List.of("2Mail", "1Clock"), names());
  }

  @Test
  public void deleteRemovesOnlyTheItemsIds() {
    dao.insert(launch(1, "Maps"), launch(2, "Mail"), launch(3, "Clock"));
    // The names here differ from the stored names, and one is null. Only ids 1 and 3 decide what
    // goes.
    dao.delete(launch(1, "other"), launch(3, null));
    assertEquals(List.of("2Mail"), names());
  }

  @Test
  public void deleteAllEmptiesTheHistory() {
    dao.insert(launch(1, "Maps"), launch(2, "Mail"));
    dao.deleteAll();
    assertEquals(List.of(), names());
  }
}
