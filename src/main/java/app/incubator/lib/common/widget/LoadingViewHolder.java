/*
 * Wraps a ResourceLoadingIndicator as a RecyclerView row. create builds the spinner from the
 * inflater's context.
 */
package app.incubator.lib.common.widget;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

/**
 * The row at the end of a list that shows more items are loading.
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public LoadingViewHolder(ResourceLoadingIndicator indicator) {
        super(indicator);
    }

    public static LoadingViewHolder create(LayoutInflater inflater, ViewGroup parent) {
        ResourceLoadingIndicator indicator = new ResourceLoadingIndicator(inflater.getContext());
        // The spinner is made in code rather than inflated into parent, so it needs RecyclerView
        // layout params: full parent width, only as tall as the spinner.
        indicator.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LoadingViewHolder(indicator);
    }
}
