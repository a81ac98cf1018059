// Stands in for Room's insertion adapter: binds each item on one shared statement and runs it.
package android.arch.persistence.room;

public abstract class c_2<T> extends j {
  public c_2(f database) {
    super(database);
  }

  /** Binds one item's values. */
  public abstract void a(android.arch.persistence.a.f statement, T item);

  public void a(T[] items) {
    android.arch.persistence.a.f statement = c();
    try {
      for (T item : items) {
        a(statement, item);
        statement.a();
      }
    } finally {
      a(statement);
    }
  }
}
