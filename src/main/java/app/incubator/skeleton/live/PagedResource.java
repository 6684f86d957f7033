package app.incubator.skeleton.live;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MediatorLiveData;
import android.arch.lifecycle.MutableLiveData;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ObjectsCompat;

import app.incubator.lib.common.data.Action;
import app.incubator.lib.common.data.Resource;
import app.incubator.lib.common.data.ResourceCommandStatus;
import app.incubator.lib.common.data.Status;

import retrofit2.adapter.rxjava2.Result;

/**
 * A generic class that provides a paged resource loaded from the network.
 *
 * @param <RequestType> This is the type received as response to a remoting call
 */
public abstract class PagedResource<RequestType> {

  private final MediatorLiveData<Resource<RequestType>> result = new MediatorLiveData<>();
  private final MutableLiveData<ResourceCommandStatus<Boolean>> loadMoreStatus
      = new MutableLiveData<>();
  /**
   * This starts false, so loadNextPage does nothing until the first page succeeds.
   */
  private boolean hasMore = false;

  // temp variable to keep the latest loaded (and merged) data
  private RequestType loaded;

  /**
   * Key of the next page to request. The lambda parameter of the same name in fetchFromNetwork is
   * the key of the page being fetched.
   */
  private int pageKey;

  @MainThread
  public PagedResource() {
    // createCall runs from this constructor, before subclass field initializers. Overrides must
    // therefore not rely on subclass instance fields.
    this.pageKey = nextPageKey(true, pageKey);
    result.setValue(Resource.loading(null));
    fetchFromNetwork(true, pageKey);
  }

  @MainThread
  private void setValue(Resource<RequestType> newValue) {
    // Every state carries the latest merged data, so loading and error states still show what was
    // loaded. Equal values are dropped to avoid repeat emissions.
    Resource<RequestType> result = new Resource<>(newValue.status, loaded, newValue.message,
        newValue.action);
    if (!ObjectsCompat.equals(this.result.getValue(), result)) {
      this.result.setValue(result);
    }
  }

  /**
   * The payload is hasMore as of this call.
   */
  private void setLoadMoreStatus(Resource<RequestType> newValue) {
    loadMoreStatus.setValue(
        new ResourceCommandStatus<>(
            new Resource<>(newValue.status,
                hasMore,
                newValue.message,
                newValue.action)));
  }

  private void fetchFromNetwork(boolean initial, int pageKey) {
    LiveData<Result<RequestType>> apiResponse = createCall(initial, pageKey);

    result.addSource(apiResponse, response -> {
      // Each call's LiveData is only listened to for its first emission.
      result.removeSource(apiResponse);
      // A transport error or a null body both go to the error branch. response.error() may be null
      // there.
      if (!response.isError() && response.response().body() != null) {
        // hasMore is judged from the raw response, before processResponse runs.
        boolean hasMore = hasMore(response, initial, pageKey);
        LiveData<Resource<RequestType>> dbSource = processResponse(response, initial, pageKey);
        result.addSource(dbSource, newData -> {

          if (newData != null && newData.status == Status.SUCCESS) {
            // Data, hasMore and pageKey advance only on SUCCESS. Example: the initial fetch
            // requests key 0, success sets pageKey to 1, and the next load-more requests 1.
            loaded = mergeData(loaded, newData.data, initial, pageKey);

            this.hasMore = hasMore;
            this.pageKey = nextPageKey(false, pageKey);

            setLoadMoreStatus(newData);
          } else if (!initial) {
            setLoadMoreStatus(newData);
          }

          setValue(newData);
        });
      } else {
        onFetchFailed(response, initial, pageKey);
        Resource<RequestType> error = Resource.error(
            getErrorMessage(response.error(), initial, pageKey),
            getAction(response.error(), initial, pageKey),
            null);
        // The error still carries the previously loaded data, through setValue.
        setValue(error);

        if (!initial) {
          setLoadMoreStatus(error);
        }
      }
    });
  }

  /**
   * Returns a LiveData object that represents the resource that's implemented in the
   * base class.
   *
   * @return An LiveData object first contain LOADING ...., should be an error or success
   */
  @NonNull
  public LiveData<Resource<RequestType>> asLiveData() {
    return result;
  }

  @NonNull
  public LiveData<ResourceCommandStatus<Boolean>> getLoadMoreStatus() {
    return loadMoreStatus;
  }

  /**
   * Called when the fetch fails.
   */
  protected void onFetchFailed(Result<RequestType> result, boolean initial, int pageKey) {
    //don't do anything by default
  }

  @MainThread
  @NonNull
  protected abstract LiveData<Result<RequestType>> createCall(boolean initial, int pageKey);

  @MainThread
  protected LiveData<Resource<RequestType>> processResponse(Result<RequestType> response,
      boolean initial, int pageKey) {
    MutableLiveData<Resource<RequestType>> result = new MutableLiveData<>();
    // The default emits the body synchronously as SUCCESS.
    result.setValue(Resource.success(response.response().body()));
    return result;
  }

  protected String getErrorMessage(@Nullable Throwable error, boolean initial, int pageKey) {
    return Resource.getMessage(error);
  }

  protected Action getAction(@Nullable Throwable error, boolean initial, int pageKey) {
    return Resource.getAction(error);
  }

  /**
   * Gets the element size of RequestType
   */
  protected abstract int getSize(RequestType data);

  /**
   * Merges newly loaded data into the previously loaded data.
   *
   * @param oldData The previously loaded data, may be null.
   * @param newData The newly loaded data.
   * @param initial Indicate is request first data.
   * @param pageKey Indicate the pageKey of the data.
   * @return The merged new data.
   */
  protected abstract RequestType mergeData(RequestType oldData, @NonNull RequestType newData,
      boolean initial, int pageKey);

  protected int nextPageKey(boolean initial, int pageKey) {
    // The initial load is always key 0. Later keys increase by one.
    return initial ? 0 : pageKey + 1;
  }

  /**
   * Determine whether the request has more data.
   */
  protected abstract boolean hasMore(@NonNull Result<RequestType> response, boolean initial,
      int pageKey);

  /**
   * Whether a load or a load-more request is running
   */
  public boolean isRunning() {
    // An initial load counts as running through result; a load-more counts through loadMoreStatus.
    if (result.getValue() != null && result.getValue().status == Status.LOADING) {
      return true;
    }

    return loadMoreStatus.getValue() != null && loadMoreStatus.getValue().isRunning();
  }

  /**
   * Gets the loaded size
   */
  public int size() {
    return getSize(this.loaded);
  }

  public RequestType getLoaded() {
    return this.loaded;
  }

  /**
   * Gets the latest page key of the loaded data
   */
  public int getLastPageKey() {
    return pageKey;
  }

  public boolean isHasMore() {
    return this.hasMore;
  }

  public void loadAround(int position) {
    // This triggers once the last loaded item is reached. With 20 items, that is position 19.
    if (position >= size() - 1) {
      loadNextPage();
    }

  }

  /**
   * Loads more data
   */
  public void loadNextPage() {
    if (isRunning()) {
      return;
    }

    if (!hasMore) {
      return;
    }

    // Marking loading first makes isRunning true, so repeated calls are ignored until this fetch
    // finishes.
    setLoadMoreStatus(Resource.loading(null));

    fetchFromNetwork(false, pageKey);
  }
}
