// Stands in for Room's shared statement: one compiled statement reused by each caller in turn.
package android.arch.persistence.room;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class j {
  private final f database;
  private final AtomicBoolean inUse = new AtomicBoolean();
  private volatile android.arch.persistence.a.f statement;

  public j(f database) {
    this.database = database;
  }

  /** The statement's SQL. */
  public abstract String a();

  /** Acquires the shared statement, or a new one while another caller holds it. */
  public android.arch.persistence.a.f c() {
    if (!inUse.compareAndSet(false, true)) {
      return database.getOpenDatabase().compileStatement(a());
    }
    if (statement == null) {
      statement = database.getOpenDatabase().compileStatement(a());
    }
    return statement;
  }

  /** Releases a statement from c(). */
  public void a(android.arch.persistence.a.f released) {
    if (released == statement) {
      inUse.set(false);
    }
  }
}
