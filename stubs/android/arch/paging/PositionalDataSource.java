// Stands in for the paging library's positional data source, which Room's LimitOffsetDataSource
// extends: items are reached by their position. The load parameters and callbacks are only named
// here, for LimitOffsetDataSource's signatures: the paged list that would pass them is not part of
// this project, which loads through countItems() and loadRange(start, count).
package android.arch.paging;

/**
 * Unlike the library, declares no abstract loadInitial or loadRange.
 */
public abstract class PositionalDataSource<T> extends DataSource<Integer, T> {
  public static class LoadInitialParams {
  }

  public abstract static class LoadInitialCallback<T> {
  }

  public static class LoadRangeParams {
  }

  public abstract static class LoadRangeCallback<T> {
  }
}
