// Stands in for the SQLite support layer's open helper, over Android's SQLiteOpenHelper.
package android.arch.persistence.a;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the file on first use and tells its callback of the creation, a version change and each open. */
public class c extends SQLiteOpenHelper {
  private final Callback callback;

  public c(b configuration) {
    super(configuration.context, configuration.name, null, configuration.callback.version);
    this.callback = configuration.callback;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    callback.onCreate(new android.arch.persistence.a.b(db));
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    callback.onVersionChange(new android.arch.persistence.a.b(db));
  }

  @Override
  public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    callback.onVersionChange(new android.arch.persistence.a.b(db));
  }

  @Override
  public void onOpen(SQLiteDatabase db) {
    callback.onOpen(new android.arch.persistence.a.b(db));
  }

  public interface Factory {
    c a(b configuration);
  }

  public abstract static class Callback {
    final int version;

    protected Callback(int version) {
      this.version = version;
    }

    public abstract void onCreate(android.arch.persistence.a.b db);

    /** The file holds another version. */
    public abstract void onVersionChange(android.arch.persistence.a.b db);

    public abstract void onOpen(android.arch.persistence.a.b db);
  }

  /** The configuration, built in place: a(Context), then a(name), a(callback), and a() ends it. */
  public static class b {
    final Context context;
    String name;
    Callback callback;

    private b(Context context) {
      this.context = context;
    }

    public static b a(Context context) {
      return new b(context);
    }

    public b a(String name) {
      this.name = name;
      return this;
    }

    public b a(Callback callback) {
      this.callback = callback;
      return this;
    }

    public b a() {
      return this;
    }
  }
}
