// Stands in for the SQLite support layer's open database, over Android's SQLiteDatabase.
package android.arch.persistence.a;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

public class b {
  private final SQLiteDatabase database;

  public b(SQLiteDatabase database) {
    this.database = database;
  }

  /** Runs one SQL statement that returns no rows. */
  public void c(String sql) {
    database.execSQL(sql);
  }

  public f compileStatement(String sql) {
    return new f(database.compileStatement(sql));
  }

  /** Runs a query with its values bound by type: Long, String, or null for NULL. */
  public Cursor query(String sql, Object... args) {
    return database.rawQueryWithFactory((db, driver, table, query) -> {
      for (int i = 0; i < args.length; i++) {
        if (args[i] == null) {
          query.bindNull(i + 1);
        } else if (args[i] instanceof Long) {
          query.bindLong(i + 1, (Long) args[i]);
        } else {
          query.bindString(i + 1, (String) args[i]);
        }
      }
      return new SQLiteCursor(driver, table, query);
    }, sql, null, null);
  }
}
