/*
 * Runs a typical history sequence and prints it. Three launches inserted with id 0 get ids 1 to 3
 * and print as 3 Clock, 2 Mail, 1 Maps. Update renames id 1 to Camera and delete removes id 2,
 * which leaves 3 Clock, 1 Camera. After deleteAll the count is 0.
 */
package com.dratavex.activityrunner.db.history;

import android.arch.persistence.room.Room;
import android.arch.persistence.room.paging.LimitOffsetDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the app does with its history: mvn -B -q test -Dtest=HistoryExample */
@RunWith(RobolectricTestRunner.class)
public class HistoryExample {
  @Test
  public void run() {
    HistoryDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
        HistoryDatabase.class, "history.db").allowMainThreadQueries().build();
    HistoryDao history = db.getHistoryDao();
    for (String app : new String[] {"Maps", "Mail", "Clock"}) {
      history.insert(HistoryDaoTest.launch(0, app));
    }
    print(history);
    history.update(HistoryDaoTest.launch(1, "Camera"));
    history.delete(HistoryDaoTest.launch(2, null));
    print(history);
    history.deleteAll();
    System.out.println("after clear: " + ((LimitOffsetDataSource<?>) history.getPagedHistory(20).create()).countItems() + " entries");
    db.close();
  }

  private static void print(HistoryDao history) {
    System.out.println("history, newest first:");
    // Each print makes a new source, so it shows every write made before it. With a limit of 20,
    // all three rows fit.
    for (HistoryModel launch : ((LimitOffsetDataSource<HistoryModel>) history.getPagedHistory(20).create()).loadRange(0, 20)) {
      System.out.println("  " + launch.getId() + " " + launch.getName());
    }
  }
}
