// Stands in for Room's open callback: creates, recreates and checks the schema through its delegate.
package android.arch.persistence.room;

import android.arch.persistence.a.b;
import android.arch.persistence.a.c;
import android.database.Cursor;

public class h extends c.Callback {
  private final a delegate;
  private final String identityHash;
  private final String legacyHash;

  public h(a_2 configuration, a delegate, String identityHash, String legacyHash) {
    super(delegate.version);
    this.delegate = delegate;
    this.identityHash = identityHash;
    this.legacyHash = legacyHash;
  }

  @Override
  public void onCreate(b db) {
    delegate.b(db);
    delegate.d(db);
  }

  @Override
  public void onVersionChange(b db) {
    delegate.a(db);
    delegate.b(db);
  }

  /** Checks the identity hash, then the tables, before the database is handed on. */
  @Override
  public void onOpen(b db) {
    String found = "";
    try (Cursor cursor = db.query("SELECT 1 FROM sqlite_master WHERE name = ?", "room_master_table")) {
      if (cursor.moveToFirst()) {
        try (Cursor hash = db.query("SELECT identity_hash FROM room_master_table WHERE id = ?", 42L)) {
          found = hash.moveToFirst() ? hash.getString(0) : "";
        }
      }
    }
    if (!identityHash.equals(found) && !legacyHash.equals(found)) {
      throw new IllegalStateException("Identity hash '" + found + "' is not this schema's; a changed schema needs a new version");
    }
    delegate.e(db);
    delegate.c(db);
  }

  /** The schema's steps: a drops, b creates, c opened, d created, e checks the tables. */
  public abstract static class a {
    final int version;

    public a(int version) {
      this.version = version;
    }

    public abstract void a(b db);

    public abstract void b(b db);

    public abstract void c(b db);

    protected abstract void d(b db);

    protected abstract void e(b db);
  }
}
