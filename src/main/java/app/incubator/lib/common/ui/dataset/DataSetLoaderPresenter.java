/*
 * Runs one page request at a time under a single loader id. load, reload and loadMore all call
 * start, which tells the UI to show progress and restarts the loader with a PageLoader for the
 * wanted page, replacing any request still running. The UI must be taken with onTakeUi first,
 * since start does nothing without it. When a page arrives, the presenter records the next page
 * number and whether more exist, and these gate later loadMore calls.
 */
package app.incubator.lib.common.ui.dataset;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;

import app.incubator.lib.common.data.DataSet;
import app.incubator.lib.common.data.PageCallable;

/**
 * Loads the pages of a dataset with a loader of the UI's LoaderManager and hands each result to
 * the UI controller. Results that come while no UI is taken are dropped.
 */
public class DataSetLoaderPresenter<E> implements DataSetPresenter<E> {

    private final int loaderId;
    private Context context;
    private LoaderManager loaderManager;
    private DataSetUiController<E> ui;

    private PageCallable<E> pageCallable;
    private int nextPage;
    private boolean hasMore;

    public DataSetLoaderPresenter(int loaderId) {
        this.loaderId = loaderId;
    }

    public void onTakeUi(Context context, LoaderManager loaderManager, DataSetUiController<E> ui) {
        // The application context is kept, so the loader does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.loaderManager = loaderManager;
        this.ui = ui;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDropUi() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(loaderId);
        }
        ui = null;
        loaderManager = null;
    }

    @Override
    public void reset() {
        // Clearing pageCallable makes reload and loadMore do nothing until the next load. It also
        // makes any late result from the old callable fail the check in onLoadFinished.
        pageCallable = null;
        if (loaderManager != null) {
            loaderManager.destroyLoader(loaderId);
        }
        if (ui != null) {
            ui.reset();
        }
    }

    @Override
    public void load(@NonNull PageCallable<E> loader) {
        pageCallable = loader;
        start(DataSetLoadAction.LOAD, 0);
    }

    @Override
    public void reload() {
        if (pageCallable != null) {
            start(DataSetLoadAction.RELOAD, 0);
        }
    }

    @Override
    public void loadMore() {
        // hasMore starts false and is set only by a successful page, so loadMore does nothing
        // before the first page arrives.
        if (pageCallable != null && hasMore) {
            start(DataSetLoadAction.LOAD_MORE, nextPage);
        }
    }

    private void start(final DataSetLoadAction action, final int page) {
        if (ui == null) return;
        ui.showLoading(action);
        // action, page and callable are captured for each request, so every result is reported
        // against the request that produced it.
        final PageCallable<E> callable = pageCallable;
        loaderManager.restartLoader(loaderId, null, new LoaderManager.LoaderCallbacks<PageResult<E>>() {
            @NonNull
            @Override
            public Loader<PageResult<E>> onCreateLoader(int id, Bundle args) {
                return new PageLoader<>(context, callable, page);
            }

            @Override
            public void onLoadFinished(@NonNull Loader<PageResult<E>> loader, PageResult<E> result) {
                // A result whose callable is no longer current, after a reset or a new load, is
                // dropped.
                if (ui == null || callable != pageCallable) return;
                if (result.error == null) {
                    // Example: load fetches page 0 and sets nextPage to 1; the next loadMore
                    // fetches page 1 and sets it to 2. A failed page leaves nextPage and hasMore
                    // unchanged, so the next loadMore asks for the same page again.
                    nextPage = page + 1;
                    hasMore = result.dataSet.hasMore;
                    ui.showLoadResult(action, result.dataSet);
                } else {
                    ui.showLoadError(action, result.error);
                }
            }

            @Override
            public void onLoaderReset(@NonNull Loader<PageResult<E>> loader) {
            }
        });
    }

    private static class PageResult<E> {
        final DataSet<E> dataSet;
        final Exception error;

        PageResult(DataSet<E> dataSet, Exception error) {
            this.dataSet = dataSet;
            this.error = error;
        }
    }

    private static class PageLoader<E> extends AsyncTaskLoader<PageResult<E>> {
        private final PageCallable<E> callable;
        private final int page;
        private PageResult<E> result;

        PageLoader(Context context, PageCallable<E> callable, int page) {
            super(context);
            this.callable = callable;
            this.page = page;
        }

        /**
         * A cached result is delivered again when the loader restarts, such as after the UI is
         * recreated, without running the callable again.
         */
        @Override
        protected void onStartLoading() {
            if (result != null) {
                deliverResult(result);
            } else {
                forceLoad();
            }
        }

        @Override
        public PageResult<E> loadInBackground() {
            // An exception from the callable is carried in the result rather than thrown on the
            // loader's background thread, and onLoadFinished reports it through showLoadError.
            try {
                return new PageResult<>(callable.call(page), null);
            } catch (Exception e) {
                return new PageResult<>(null, e);
            }
        }

        @Override
        public void deliverResult(PageResult<E> data) {
            result = data;
            super.deliverResult(data);
        }
    }
}
