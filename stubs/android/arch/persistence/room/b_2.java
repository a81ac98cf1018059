// Stands in for Room's deletion and update adapter, which runs as the insertion adapter does.
package android.arch.persistence.room;

public abstract class b_2<T> extends c_2<T> {
  public b_2(f database) {
    super(database);
  }
}
