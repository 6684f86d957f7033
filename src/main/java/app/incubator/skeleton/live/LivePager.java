/*
 * Follows whichever PagedResource is current and exposes its data and load-more status as
 * LiveData. Paging commands go to that current instance, and refresh goes to the supplied
 * Runnable.
 */
package app.incubator.skeleton.live;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Transformations;

import app.incubator.lib.common.data.Resource;
import app.incubator.lib.common.data.ResourceCommandStatus;

public class LivePager<T> {
  private final Runnable refresh;
  public final LiveData<PagedResource<T>> pagedResource;
  public final LiveData<Resource<T>> resource;
  public final LiveData<ResourceCommandStatus<Boolean>> loadMoreStatus;

  public LivePager(LiveData<PagedResource<T>> pagedResource, Runnable refresh) {
    this.pagedResource = pagedResource;
    // switchMap moves to the new PagedResource's LiveData whenever pagedResource changes, so
    // observers of resource and loadMoreStatus keep one subscription.
    this.resource = Transformations.switchMap(this.pagedResource, PagedResource::asLiveData);
    this.loadMoreStatus = Transformations.switchMap(this.pagedResource,
        PagedResource::getLoadMoreStatus);
    this.refresh = refresh;
  }

  public void refresh() {
    // A null refresh makes this call do nothing.
    if (refresh != null) {
      refresh.run();
    }
  }

  public void loadAround(int position) {
    // Before any PagedResource is set, getValue is null and the paging call is ignored.
    PagedResource<T> result = pagedResource.getValue();
    if (result != null) {
      result.loadAround(position);
    }
  }

  public void loadNextPage() {
    PagedResource<T> result = pagedResource.getValue();
    if (result != null) {
      result.loadNextPage();
    }
  }

}
