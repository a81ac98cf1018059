// Stands in for Room's query: SQL and the values bound to it.
package android.arch.persistence.room;

public class i {
  public final String sql;
  /** The bound values by position (index 0 is position 1); null is NULL. */
  public final Object[] args;

  private i(String sql, int argCount) {
    this.sql = sql;
    this.args = new Object[argCount];
  }

  public static i a(String sql, int argCount) {
    return new i(sql, argCount);
  }

  public void a(int index, long value) {
    args[index - 1] = value;
  }
}
