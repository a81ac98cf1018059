// Stands in for Room's database base class: the open helper, transactions and the invalidation tracker.
package android.arch.persistence.room;

import android.arch.persistence.a.b;
import android.arch.persistence.a.c;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

public abstract class f {
  /** The open database, set when it opens. */
  protected volatile b a_4;
  /** Told of the creation and each open; may be null. */
  protected List<Callback> c_3;
  private c openHelper;
  private d invalidationTracker;

  /** Takes the configuration; the file opens on first use. */
  public void init(a_2 configuration) {
    openHelper = b(configuration);
    invalidationTracker = c();
  }

  protected abstract c b(a_2 configuration);

  protected abstract d c();

  /** Readies the invalidation tracker on the database that has just opened. */
  protected void a(b db) {
    invalidationTracker.start(db);
  }

  public d getInvalidationTracker() {
    return invalidationTracker;
  }

  /** Opens the database on first use. */
  public b getOpenDatabase() {
    return new b(openHelper.getWritableDatabase());
  }

  /** Begins a transaction. */
  public void f() {
    openHelper.getWritableDatabase().beginTransaction();
  }

  /** Marks the transaction successful, so that g() commits it. */
  public void h() {
    openHelper.getWritableDatabase().setTransactionSuccessful();
  }

  /** Ends the transaction; once the outermost one ends, the tracker learns what it changed. */
  public void g() {
    SQLiteDatabase db = openHelper.getWritableDatabase();
    db.endTransaction();
    if (!db.inTransaction()) {
      invalidationTracker.refresh(new b(db));
    }
  }

  /** Hears of the database's creation and of each open. */
  public abstract static class Callback {
    public void a(b db) {
    }

    public void b(b db) {
    }
  }
}
