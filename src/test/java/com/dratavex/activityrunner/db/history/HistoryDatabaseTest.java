package com.dratavex.activityrunner.db.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.arch.persistence.room.DatabaseBuilder;
import android.arch.persistence.room.f;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final List<String> events = new ArrayList<>();

  /** Builds the database and opens it by counting its history. */
  private HistoryDatabase open() {
    HistoryDatabase db = DatabaseBuilder.build(context, HistoryDatabase.class, "history.db", new f.Callback() {
      @Override
      public void a(android.arch.persistence.a.b db) {
        events.add("create");
      }

      @Override
      public void b(android.arch.persistence.a.b db) {
        events.add("open");
      }
    });
    HistoryDaoTest.source(db.getHistoryDao(), 10).countItems();
    return db;
  }

  /** Changes the file behind the database's back. */
  private void change(String sql, Object... args) {
    SQLiteDatabase db = context.openOrCreateDatabase("history.db", 0, null);
    db.execSQL(sql, args);
    db.close();
  }

  private static String single(HistoryDatabase db, String sql) {
    try (Cursor cursor = db.getOpenDatabase().query(sql)) {
      cursor.moveToFirst();
      return cursor.getString(0);
    }
  }

  @Test
  public void newFileGetsTableAndIdentityAndCallbacksHearCreateThenEachOpen() {
    HistoryDatabase db = open();
    assertEquals("0", single(db, "SELECT COUNT(*) FROM HistoryModel"));
    assertEquals("fa80c8cc8db360b11c8e4ee4c1ad57cc", single(db, "SELECT identity_hash FROM room_master_table"));
    open();
    assertEquals(List.of("create", "open", "open"), events);
  }

  @Test
  public void identityHashMustBeFirstOrSecond() {
    open();
    change("UPDATE room_master_table SET identity_hash = ?", "9f67af35d2e385aac53de2c11a97d193");
    open();
    change("UPDATE room_master_table SET identity_hash = ?", "0123456789abcdef0123456789abcdef");
    assertThrows(IllegalStateException.class, this::open);
  }

  @Test
  public void changedTableThrowsNamingExpectedAndFound() {
    open();
    change("CREATE INDEX index_name ON HistoryModel(name)");
    String message = assertThrows(IllegalStateException.class, this::open).getMessage();
    assertTrue(message, message.matches("(?s).*Expected:.*indices=\\[].*Found:.*index_name.*"));
    change("DROP INDEX index_name");
    change("ALTER TABLE HistoryModel ADD COLUMN more TEXT");
    assertThrows(IllegalStateException.class, this::open);
  }

  @Test
  public void otherVersionIsDroppedAndCreatedAnew() {
    open().getHistoryDao().insert(HistoryDaoTest.launch(1, "Maps"));
    change("UPDATE room_master_table SET identity_hash = ?", "old");
    change("PRAGMA user_version = 2");
    assertEquals("0", single(open(), "SELECT COUNT(*) FROM HistoryModel"));
  }
}
