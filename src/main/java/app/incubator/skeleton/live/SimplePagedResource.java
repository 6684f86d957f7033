/*
 * Adapts PagedResource to list pages. Pages are appended in load order, and paging continues while
 * pages come back non-empty.
 */
package app.incubator.skeleton.live;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

public abstract class SimplePagedResource<ItemType>
    extends PagedResource<List<ItemType>> {

  @Override
  public int getSize(List<ItemType> loaded) {
    return loaded != null ? loaded.size() : 0;
  }

  @Override
  protected List<ItemType> mergeData(List<ItemType> oldData, @NonNull List<ItemType> newData,
      boolean initial, int pageKey) {
    // Copies newData and then inserts oldData at index 0. For example, old [a,b] and new [c] give
    // [a,b,c], and neither input list is changed.
    ArrayList<ItemType> result = new ArrayList<>(newData);
    if (oldData != null) {
      result.addAll(0, oldData);
    }
    return result;
  }

  @Override
  protected boolean hasMore(@NonNull Result<List<ItemType>> response, boolean initial,
      int pageKey) {
    Response<List<ItemType>> raw = response.response();
    // A result without a raw response counts as having more pages.
    if (raw == null) {
      return true;
    }

    List<ItemType> body = raw.body();
    // A null or empty page body ends paging.
    return body != null && !body.isEmpty();
  }
}
