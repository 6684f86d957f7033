/*
 * Base RecyclerView adapter that keeps its items in an internal list and refreshes the whole list
 * with notifyDataSetChanged whenever the items are cleared or replaced. Creating and binding view
 * holders is left to subclasses. createLoadingViewHolder builds a loading row from a supplied
 * indicator, or from LoadingViewHolder.create when none is set.
 */
package app.incubator.lib.common.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class DataSetRecyclerAdapter<E> extends RecyclerView.Adapter {
    protected final Context context;
    protected final LayoutInflater inflater;
    /**
     * The adapter owns this list: setItems copies elements in, so later changes to the passed
     * collection are not seen.
     */
    protected final List<E> items = new ArrayList<>();
    private ResourceLoadingIndicator loadingIndicator;

    public DataSetRecyclerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void clear() {
        this.items.clear();
        this.notifyDataSetChanged();
    }

    public void setItems(Collection<E> items) {
        this.items.clear();
        // A null collection throws from addAll, after the list has already been cleared.
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    public E getItem(int position) {
        // A position outside 0..size-1 throws IndexOutOfBoundsException.
        return this.items.get(position);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public boolean isEmpty() {
        return this.items.isEmpty();
    }

    public void setLoadingIndicator(ResourceLoadingIndicator loadingIndicator) {
        this.loadingIndicator = loadingIndicator;
    }

    abstract public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type);

    abstract public void onBindViewHolder(RecyclerView.ViewHolder viewBinder, int position);

    protected RecyclerView.ViewHolder createLoadingViewHolder(ViewGroup viewGroup) {
        // Prefers the indicator given through setLoadingIndicator; otherwise falls back to
        // LoadingViewHolder.create with this adapter's inflater and the parent.
        if (loadingIndicator != null) {
            return new LoadingViewHolder(loadingIndicator);
        } else {
            return LoadingViewHolder.create(this.inflater, viewGroup);
        }
    }
}
