// Stands in for Room's database configuration.
package android.arch.persistence.room;

import android.arch.persistence.a.c;
import android.content.Context;

public class a_2 {
  /** Makes the open helper. */
  public final c.Factory a;
  public final Context b;
  /** The database file's name. */
  public final String c;

  public a_2(c.Factory a, Context b, String c) {
    this.a = a;
    this.b = b;
    this.c = c;
  }
}
