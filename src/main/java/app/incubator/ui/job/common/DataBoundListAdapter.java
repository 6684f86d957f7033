/*
 * Shows a list of items through data bindings. createBinding and bind are the subclass hooks:
 * onBindViewHolder calls bind and then runs the pending bindings at once, so the row shows the new
 * item immediately. replace swaps in a new list and either refreshes everything or applies a
 * DiffUtil diff built from the subclass's item and content checks.
 */
package app.incubator.ui.job.common;

import android.databinding.ViewDataBinding;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list of items shown through data bindings. replace() works out
 * the changes with DiffUtil, comparing items with areItemsTheSame / areContentsTheSame.
 */
public abstract class DataBoundListAdapter<T, V extends ViewDataBinding>
    extends RecyclerView.Adapter<DataBoundViewHolder<V>> {

  /**
   * Null means no list has been given yet, and getItemCount then reports 0; the list is kept by
   * reference, not copied.
   */
  @Nullable
  private List<T> items;

  @Override
  public final DataBoundViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
    return new DataBoundViewHolder<>(createBinding(parent));
  }

  protected abstract V createBinding(ViewGroup parent);

  @Override
  public final void onBindViewHolder(DataBoundViewHolder<V> holder, int position) {
    // items is non-null here, because a null list gives a count of 0 and no rows are bound.
    bind(holder.binding, items.get(position), position);
    holder.binding.executePendingBindings();
  }

  protected abstract void bind(V binding, T item, int position);

  @MainThread
  public void replace(@Nullable List<T> update) {
    final List<T> oldItems = items;
    items = update;
    // No diff is possible when either side is null, so the whole list is refreshed.
    if (oldItems == null || update == null) {
      notifyDataSetChanged();
      return;
    }
    // The diff is computed on the calling thread; with old [A,B] and new [B,C] it removes A,
    // inserts C, and compares B's contents.
    DiffUtil.calculateDiff(new DiffUtil.Callback() {
      @Override
      public int getOldListSize() {
        return oldItems.size();
      }

      @Override
      public int getNewListSize() {
        return update.size();
      }

      @Override
      public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The outer class is named explicitly because the anonymous callback has methods with the
        // same names.
        return DataBoundListAdapter.this.areItemsTheSame(oldItems.get(oldItemPosition), update.get(newItemPosition));
      }

      @Override
      public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return DataBoundListAdapter.this.areContentsTheSame(oldItems.get(oldItemPosition), update.get(newItemPosition));
      }
    }).dispatchUpdatesTo(this);
  }

  protected abstract boolean areItemsTheSame(T oldItem, T newItem);

  /**
   * Only called for pairs that areItemsTheSame matched; false makes that row rebind.
   */
  protected abstract boolean areContentsTheSame(T oldItem, T newItem);

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }
}
