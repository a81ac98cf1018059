// Stands in for Room's invalidation tracker: triggers log each write to the watched tables.
package android.arch.persistence.room;

import android.arch.persistence.a.b;
import android.database.Cursor;

import java.util.concurrent.atomic.AtomicLongArray;

/** Counts, per watched table, the committed transactions that wrote to it. */
public class d {
  private final String[] tables;
  private final AtomicLongArray versions;

  public d(f database, String... tables) {
    this.tables = tables;
    this.versions = new AtomicLongArray(tables.length);
  }

  /** Sets up the log table and its triggers on a database that has just opened. */
  void start(b db) {
    db.c("CREATE TEMP TABLE IF NOT EXISTS room_table_modification_log (table_id INTEGER PRIMARY KEY)");
    for (int id = 0; id < tables.length; id++) {
      for (String operation : new String[] {"INSERT", "UPDATE", "DELETE"}) {
        db.c("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_" + tables[id] + "_" + operation
            + "` AFTER " + operation + " ON `" + tables[id]
            + "` BEGIN INSERT OR IGNORE INTO room_table_modification_log VALUES(" + id + "); END");
      }
    }
  }

  /** Counts the tables written since the last refresh; run when the outermost transaction ends. */
  void refresh(b db) {
    try (Cursor cursor = db.query("SELECT table_id FROM room_table_modification_log")) {
      while (cursor.moveToNext()) {
        versions.incrementAndGet(cursor.getInt(0));
      }
    }
    db.c("DELETE FROM room_table_modification_log");
  }

  /** A number that changes whenever a write to one of the named tables commits. */
  public long version(String... names) {
    long sum = 0;
    for (int id = 0; id < tables.length; id++) {
      for (String name : names) {
        if (tables[id].equalsIgnoreCase(name)) {
          sum += versions.get(id);
        }
      }
    }
    return sum;
  }
}
