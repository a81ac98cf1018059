// Stands in for the paging library's data source and its factory.
package android.arch.paging;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DataSource<Key, Value> {
  private final AtomicBoolean invalid = new AtomicBoolean();

  /** Marks this source stale once the data behind it has changed; a new source from the factory sees the change. */
  public void invalidate() {
    // Unlike the library, notifies no invalidation callbacks.
    invalid.set(true);
  }

  public boolean isInvalid() {
    return invalid.get();
  }

  /** Makes a new data source each time. */
  public abstract static class Factory<Key, Value> {
    public abstract DataSource<Key, Value> create();
  }
}
