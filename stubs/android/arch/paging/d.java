// Stands in for the paging library's data source and its factory.
package android.arch.paging;

public abstract class d<Key, Value> {
  /** True once the data behind this source has changed; a new source from the factory sees it. */
  public abstract boolean isInvalid();

  /** Makes a new data source each time. */
  public abstract static class a<Key, Value> {
    public abstract d<Key, Value> a();
  }
}
