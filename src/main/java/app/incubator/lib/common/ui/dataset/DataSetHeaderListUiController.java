/*
 * Drives a ListView through the states of a paged dataset. The presenter calls reset, showLoading,
 * showLoadResult and showLoadError, and each one switches which of the data, empty, error and
 * loading views is visible through showOnly. A first load replaces the screen with the loading
 * view, a reload only turns on the swipe spinner, and a next page shows a footer spinner and
 * appends its items. configure must run before any of these calls, since it creates the adapter
 * they use; subclasses supply that adapter, react to reaching the list's end and report errors.
 */
package app.incubator.lib.common.ui.dataset;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import app.incubator.lib.common.data.DataSet;
import app.incubator.lib.common.widget.ResourceLoadingIndicator;
import app.incubator.lib.common.widget.compat.ArrayAdapter;

import java.util.List;

/**
 * Shows a paged dataset in a ListView (android.R.id.list, optionally inside a SwipeRefreshLayout)
 * with its empty view (android.R.id.empty) and loading view (android.R.id.progress). A spinner at
 * the list's end shows that the next page is loading.
 */
public abstract class DataSetHeaderListUiController<E> implements DataSetUiController<E>,
        SwipeRefreshLayout.OnRefreshListener {

    protected final ListView listView;
    @Nullable
    protected final SwipeRefreshLayout refreshLayout;
    /**
     * When a SwipeRefreshLayout exists, it is the view shown for loaded data, so hiding it hides
     * the list together with its refresh spinner.
     */
    protected View dataSetView;
    protected View emptyView;
    protected View errorView;
    protected View loadingView;
    protected ArrayAdapter<E> adapter;
    private final ResourceLoadingIndicator loadMoreIndicator;

    protected DataSetHeaderListUiController(View view) {
        listView = (ListView) view.findViewById(android.R.id.list);
        refreshLayout = listView.getParent() instanceof SwipeRefreshLayout
                ? (SwipeRefreshLayout) listView.getParent() : null;
        dataSetView = refreshLayout != null ? refreshLayout : listView;
        emptyView = view.findViewById(android.R.id.empty);
        // By default errors reuse the empty view; a subclass may point errorView elsewhere after
        // construction.
        errorView = emptyView;
        loadingView = view.findViewById(android.R.id.progress);
        loadMoreIndicator = new ResourceLoadingIndicator(view.getContext());
    }

    public void configure() {
        // The footer is added before setAdapter, since older ListView versions accept footers only
        // then; the null data and false make the footer row not selectable.
        listView.addFooterView(loadMoreIndicator, null, false);
        adapter = createDataSetAdapter(listView);
        listView.setAdapter(adapter);
        hideLoadMoreIndicator();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onListItemClick(listView, view, position, id);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // totalItemCount counts the footer. With 20 items plus the footer there are 21
                // rows, so first visible 15 with 6 visible gives 21 >= 21 and fires. The non-empty
                // check stops an empty list, where the footer alone fills the screen, from asking
                // for a next page. This can fire on many scroll events in a row, so
                // onScrolledToLast must tolerate repeats.
                if (adapter != null && !adapter.isEmpty() && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    onScrolledToLast();
                }
            }
        });
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(this);
            configureSwipe(refreshLayout);
        }
    }

    public void destroy() {
        // Detaching the scroll listener and adapter stops list callbacks into this controller once
        // its view is going away.
        listView.setOnScrollListener(null);
        listView.setAdapter(null);
    }

    public ListView getListView() {
        return listView;
    }

    protected void configureSwipe(@NonNull SwipeRefreshLayout refreshLayout) {
    }

    @NonNull
    protected abstract ArrayAdapter<E> createDataSetAdapter(@NonNull ListView listView);

    protected abstract void onScrolledToLast();

    protected abstract void showError(DataSetLoadAction action, @Nullable Exception e);

    protected void onListItemClick(ListView l, View v, int position, long id) {
    }

    @Override
    public void reset() {
        updateDataSet(null);
        // Leaves the screen as it is before a first load, so the next load starts from the loading
        // view with no footer spinner left over.
        hideLoadMoreIndicator();
        showOnly(loadingView);
    }

    @Override
    public void showLoading(DataSetLoadAction action) {
        switch (action) {
            case LOAD:
                showOnly(loadingView);
                break;
            case RELOAD:
                // Without a SwipeRefreshLayout a reload shows no progress at all, and the current
                // list stays visible either way.
                if (refreshLayout != null) refreshLayout.setRefreshing(true);
                break;
            case LOAD_MORE:
                loadMoreIndicator.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void showLoadResult(DataSetLoadAction action, @NonNull DataSet<E> chunk) {
        stopRefreshing();
        hideLoadMoreIndicator();
        // A next page is appended; a first load or a reload replaces all items.
        if (action == DataSetLoadAction.LOAD_MORE) {
            adapter.addAll(chunk.items);
        } else {
            updateDataSet(chunk.items);
        }
        // Decided after the update, so a reload that returns no items switches to the empty view.
        showOnly(adapter.isEmpty() ? emptyView : dataSetView);
    }

    @Override
    public void showLoadError(DataSetLoadAction action, @Nullable Exception e) {
        stopRefreshing();
        hideLoadMoreIndicator();
        showErrorView(action, e);
    }

    /**
     * A failed first load shows the error view; a failed refresh or next page keeps the list.
     */
    protected void showErrorView(DataSetLoadAction action, Exception ex) {
        if (action == DataSetLoadAction.LOAD) {
            showOnly(errorView);
        }
        showError(action, ex);
    }

    /**
     * Null clears the list.
     */
    protected void updateDataSet(List<E> items) {
        if (items == null) {
            adapter.clear();
        } else {
            adapter.setItems(items);
        }
    }

    protected void hideLoadMoreIndicator() {
        loadMoreIndicator.setVisibility(View.GONE);
    }

    /**
     * Makes view visible and hides the other state views; null views are skipped.
     */
    protected void showOnly(View view) {
        // errorView and emptyView may be the same object. The loop then visits it twice, and both
        // visits give it the same visibility because each compares against the same view.
        for (View state : new View[]{dataSetView, emptyView, errorView, loadingView}) {
            if (state != null) state.setVisibility(state == view ? View.VISIBLE : View.GONE);
        }
    }

    private void stopRefreshing() {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }
}
