// Stands in for the SQLite support layer's compiled statement, over Android's SQLiteStatement.
package android.arch.persistence.a;

import android.database.sqlite.SQLiteStatement;

public class f {
  private final SQLiteStatement statement;

  f(SQLiteStatement statement) {
    this.statement = statement;
  }

  public void a(int index, long value) {
    statement.bindLong(index, value);
  }

  public void a(int index, String value) {
    statement.bindString(index, value);
  }

  /** Binds NULL. */
  public void a(int index) {
    statement.bindNull(index);
  }

  /** Runs the statement with the values bound now. */
  public void a() {
    statement.executeUpdateDelete();
  }
}
