/*
 * Extends the platform ArrayAdapter so subclasses only fill rows. Both getView and getDropDownView
 * go through bindView. bindView creates a row only when no recycled view is passed in, runs
 * onPostCreateView on each new row, and then always calls onBindView.
 */
package app.incubator.lib.common.widget.compat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;

/**
 * An ArrayAdapter whose rows are made in onCreateView and filled in onBindView, so subclasses
 * need not handle view reuse. Its drop-down rows are made the same way.
 */
public abstract class ArrayAdapter<E> extends android.widget.ArrayAdapter<E> {

    private final int layoutResource;
    private final LayoutInflater inflater;

    public ArrayAdapter(Context context, int layoutResource) {
        super(context, layoutResource);
        this.layoutResource = layoutResource;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces all items with a copy of the given ones.
     */
    public void setItems(Collection<? extends E> items) {
        // With auto-notify off, clear and addAll do not each fire a change; the one
        // notifyDataSetChanged reports the swap, and the platform adapter turns auto-notify back
        // on there.
        setNotifyOnChange(false);
        clear();
        addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, parent);
    }

    private View bindView(int position, View convertView, ViewGroup parent) {
        // The created flag lets onBindView do one-time setup, such as listeners, only on fresh
        // rows.
        boolean created = convertView == null;
        View view = convertView;
        if (created) {
            view = onCreateView(inflater, position, parent);
            // The hook receives the row's view type from getItemViewType.
            onPostCreateView(view, getItemViewType(position));
        }
        onBindView(getItem(position), position, view, created);
        return view;
    }

    protected View onCreateView(LayoutInflater inflater, int position, ViewGroup container) {
        // attachToRoot is false because the list attaches the row itself; the container still
        // supplies the layout params.
        return inflater.inflate(layoutResource, container, false);
    }

    protected void onPostCreateView(View itemView, int itemViewType) {
    }

    protected abstract void onBindView(E item, int position, View view, boolean created);
}
