// The start, as Room's database builder: creates a database's generated _Impl class and configures it.
package android.arch.persistence.room;

import android.arch.persistence.a.c;
import android.content.Context;

import java.util.List;

public final class DatabaseBuilder {
  private DatabaseBuilder() {
  }

  /** A database of databaseClass in the file called name, opened on first use; callbacks hear of it. */
  public static <T extends f> T build(Context context, Class<T> databaseClass, String name, f.Callback... callbacks) {
    T database;
    try {
      database = databaseClass.cast(Class.forName(databaseClass.getName() + "_Impl").getDeclaredConstructor().newInstance());
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No generated implementation of " + databaseClass, e);
    }
    database.c_3 = List.of(callbacks);
    database.init(new a_2(c::new, context, name));
    return database;
  }
}
