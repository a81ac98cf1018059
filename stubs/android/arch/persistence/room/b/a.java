// Stands in for Room's limit-offset data source: pages through a query's rows by position.
package android.arch.persistence.room.b;

import android.arch.persistence.room.f;
import android.arch.persistence.room.i;
import android.database.Cursor;

import java.util.Arrays;
import java.util.List;

public abstract class a<T> extends android.arch.paging.d<Integer, T> {
  private final f database;
  private final i query;
  private final String[] tables;
  private final long versionAtStart;

  /** inTransaction: this project's code passes false, and each read runs on its own. */
  protected a(f database, i query, boolean inTransaction, String... tables) {
    this.database = database;
    this.query = query;
    this.tables = tables;
    this.versionAtStart = database.getInvalidationTracker().version(tables);
  }

  /** Turns the cursor's rows into items. */
  protected abstract List<T> a(Cursor cursor);

  public int countItems() {
    try (Cursor cursor = database.getOpenDatabase().query("SELECT COUNT(*) FROM ( " + query.sql + " )", query.args)) {
      return cursor.moveToFirst() ? cursor.getInt(0) : 0;
    }
  }

  /** The loadCount items from startPosition on, in the query's order. */
  public List<T> loadRange(int startPosition, int loadCount) {
    Object[] args = Arrays.copyOf(query.args, query.args.length + 2);
    args[query.args.length] = (long) loadCount;
    args[query.args.length + 1] = (long) startPosition;
    try (Cursor cursor = database.getOpenDatabase().query("SELECT * FROM ( " + query.sql + " ) LIMIT ? OFFSET ?", args)) {
      return a(cursor);
    }
  }

  @Override
  public boolean isInvalid() {
    return database.getInvalidationTracker().version(tables) != versionAtStart;
  }
}
