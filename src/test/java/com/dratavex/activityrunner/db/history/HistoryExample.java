package com.dratavex.activityrunner.db.history;

import android.arch.persistence.room.DatabaseBuilder;
import android.arch.persistence.room.b.a;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** What the app does with its history: mvn -B -q test -Dtest=HistoryExample */
@RunWith(RobolectricTestRunner.class)
public class HistoryExample {
  @Test
  public void run() {
    HistoryDao history = DatabaseBuilder.build(RuntimeEnvironment.getApplication(),
        HistoryDatabase.class, "history.db").getHistoryDao();
    for (String app : new String[] {"Maps", "Mail", "Clock"}) {
      history.insert(HistoryDaoTest.launch(0, app));
    }
    print(history);
    history.update(HistoryDaoTest.launch(1, "Camera"));
    history.delete(HistoryDaoTest.launch(2, null));
    print(history);
    history.deleteAll();
    System.out.println("after clear: " + ((a<?>) history.getPagedHistory(20).a()).countItems() + " entries");
  }

  private static void print(HistoryDao history) {
    System.out.println("history, newest first:");
    for (HistoryModel launch : ((a<HistoryModel>) history.getPagedHistory(20).a()).loadRange(0, 20)) {
      System.out.println("  " + launch.getId() + " " + launch.getName());
    }
  }
}
