/*
 * Checks how the history database treats its file when opening it: creating it, checking the
 * stored identity hash, rejecting a migrated table that doesn't match, clearing it, and rebuilding
 * a file at an unknown version. open() builds with destructive fallback, records the create and
 * open callbacks, and forces the file open with a count. change() edits the same file directly
 * through SQLiteDatabase between opens, so the next open meets the edited state.
 */
package com.dratavex.activityrunner.db.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.arch.core.executor.testing.InstantTaskExecutorRule;
import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.migration.Migration;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HistoryDatabaseTest {
  /** Keeps Room's refresh after a write off a background thread while change() edits the file. */
  @Rule
  public final InstantTaskExecutorRule instantTasks = new InstantTaskExecutorRule();

  private final Context context = RuntimeEnvironment.getApplication();
  /**
   * Callback names, in the order they fired across every open in one test.
   */
  private final List<String> events = new ArrayList<>();

  /** Builds the database with the given migrations and opens it by counting its history. */
  private HistoryDatabase open(Migration... migrations) {
    HistoryDatabase db = Room.databaseBuilder(context, HistoryDatabase.class, "history.db")
        .allowMainThreadQueries().fallbackToDestructiveMigration().addMigrations(migrations)
        .addCallback(new RoomDatabase.Callback() {
          @Override
          public void onCreate(SupportSQLiteDatabase db) {
            events.add("create");
          }

          @Override
          public void onOpen(SupportSQLiteDatabase db) {
            events.add("open");
          }
        }).build();
    // The callbacks are recorded when this count opens the file.
    HistoryDaoTest.source(db.getHistoryDao(), 10).countItems();
    return db;
  }

  /** Changes the file behind the database's back. */
  private void change(String sql, Object... args) {
    // The file is opened and closed for each edit, so the edit is on disk before the next open()
    // reads it.
    SQLiteDatabase db = context.openOrCreateDatabase("history.db", 0, null);
    db.execSQL(sql, args);
    db.close();
  }

  /**
   * Returns the first column of the first row as text, so COUNT(*) on an empty table reads back
   * "0".
   */
  private static String single(HistoryDatabase db, String sql) {
    try (Cursor cursor = db.query(sql, null)) {
      cursor.moveToFirst();
      return cursor.getString(0);
    }
  }

  @Test
  public void newFileGetsTableAndIdentityAndCallbacksHearCreateThenEachOpen() {
    HistoryDatabase db = open();
    assertEquals("0", single(db, "SELECT COUNT(*) FROM HistoryModel"));
    assertEquals("fa80c8cc8db360b11c8e4ee4c1ad57cc", single(db, "SELECT identity_hash FROM room_master_table"));
    // Opening the same file again fires only open, which gives create, open, open.
    open();
    assertEquals(List.of("create", "open", "open"), events);
  }

  @Test
  public void identityHashMustBeFirstOrSecond() {
    open();
    // The test expects this stored hash to be accepted and an arbitrary hash to make open throw
    // IllegalStateException.
    change("UPDATE room_master_table SET identity_hash = ?", "9f67af35d2e385aac53de2c11a97d193");
    open();
    change("UPDATE room_master_table SET identity_hash = ?", "0123456789abcdef0123456789abcdef");
    assertThrows(IllegalStateException.class, this::open);
  }

  @Test
  public void tableChangedByAMigrationThrowsNamingExpectedAndFound() {
    // Maps version 2 to 1 and does nothing, so whatever change() left in the table reaches Room's
    // schema check unchanged.
    Migration fromVersion2 = new Migration(2, 1) {
      @Override
      public void migrate(SupportSQLiteDatabase db) {
      }
    };
    open();
    change("CREATE INDEX index_name ON HistoryModel(name)");
    // Setting version 2 makes open run fromVersion2 instead of falling back to a destructive
    // rebuild.
    change("PRAGMA user_version = 2");
    String message = assertThrows(IllegalStateException.class, () -> open(fromVersion2)).getMessage();
    // The message shows the expected table with no indices and the found table with index_name.
    assertTrue(message, message.matches("(?s).*Expected:.*indices=\\[].*Found:.*index_name.*"));
    change("DROP INDEX index_name");
    // An extra column fails the check in the same way.
    change("ALTER TABLE HistoryModel ADD COLUMN more TEXT");
    assertThrows(IllegalStateException.class, () -> open(fromVersion2));
  }

  @Test
  public void clearAllTablesEmptiesTheHistory() {
    HistoryDatabase db = open();
    db.getHistoryDao().insert(HistoryDaoTest.launch(1, "Maps"));
    db.clearAllTables();
    assertEquals("0", single(db, "SELECT COUNT(*) FROM HistoryModel"));
  }

  @Test
  public void otherVersionIsDroppedAndCreatedAnew() {
    open().getHistoryDao().insert(HistoryDaoTest.launch(1, "Maps"));
    // The hash "old" at version 2 has no migration, so destructive fallback drops the file. A
    // count of "0" shows the Maps row is gone.
    change("UPDATE room_master_table SET identity_hash = ?", "old");
    change("PRAGMA user_version = 2");
    assertEquals("0", single(open(), "SELECT COUNT(*) FROM HistoryModel"));
  }
}
