/*
 * Activity base that shows a paged dataset in a ListView. onCreate builds the subclass view, wraps
 * it in a UiController and hands it, with the support loader manager, to a lazily created
 * DataSetLoaderPresenter, which then receives the later lifecycle calls. The inner UiController
 * sends list events (end of list reached, swipe refresh, item click, errors) back to overridable
 * activity methods, which call presenter().loadMore() or reload().
 */
package app.incubator.lib.common.ui.dataset;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import app.incubator.lib.common.R;
import app.incubator.lib.common.widget.Toasts;
import app.incubator.lib.common.widget.compat.ArrayAdapter;

/**
 * Base Activity to display a paged dataset as a list.
 */
public abstract class AbsDataSetListActivity<E> extends FragmentActivity {

	/**
	 * Passed to the default presenter's constructor; a subclass that overrides createPresenter can
	 * pass its own value.
	 */
	protected static final int LOAD_ITEMS = 1;

	private DataSetLoaderPresenter<E> presenter;

	@Nullable
	protected DataSetHeaderListUiController<E> uiController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This onCreateView is the class's own abstract hook, not a framework callback; the view
		// it returns becomes the content and is the root the UiController is built on.
		View view = onCreateView();
		setContentView(view);

		uiController = createUiController(view);
		uiController.configure();

		presenter().onTakeUi(this, getSupportLoaderManager(), uiController);
	}

	public abstract View onCreateView();

	@Override
	public void onResume() {
		super.onResume();

		presenter().onResume();
	}

	@Override
	public void onPause() {
		presenter().onPause();

		super.onPause();
	}

	@Override
	public void onDestroy() {
		// The presenter drops the UI before the controller is destroyed; after this uiController
		// is null and listView() returns null.
		presenter().onDropUi();

		if (uiController != null) {
			uiController.destroy();
			uiController = null;
		}

		super.onDestroy();
	}

	public ListView listView() {
		if (uiController != null) {
			return uiController.getListView();
		}

		return null;
	}

	@NonNull
	protected DataSetLoaderPresenter<E> createPresenter() {
		return new DataSetLoaderPresenter<>(LOAD_ITEMS);
	}

	@NonNull
	public DataSetLoaderPresenter<E> presenter() {
		// Created on the first call, normally from onCreate, and then kept for the activity's
		// lifetime.
		if (presenter == null) {
			presenter = createPresenter();
		}

		return presenter;
	}

	@NonNull
	protected abstract ArrayAdapter<E> createDataSetAdapter(@NonNull ListView listView);

	@NonNull
	protected DataSetHeaderListUiController<E> createUiController(View view) {
		return new UiController(view);
	}

	protected class UiController extends DataSetHeaderListUiController<E> {

		protected UiController(View view) {
			super(view);
		}

		@Override
		protected void configureSwipe(@NonNull SwipeRefreshLayout refreshLayout) {
			super.configureSwipe(refreshLayout);

			AbsDataSetListActivity.this.configureSwipe(refreshLayout);
		}

		@Override
		@NonNull
		protected ArrayAdapter<E> createDataSetAdapter(@NonNull ListView listView) {
			return AbsDataSetListActivity.this.createDataSetAdapter(listView);
		}

		@Override
		protected void onScrolledToLast() {
			// While any loader of this activity is running, reaching the end of the list does
			// nothing, so scrolling during a load does not request another page.
			if (getSupportLoaderManager().hasRunningLoaders()) {
				return;
			}

			AbsDataSetListActivity.this.onLoadMoreDataSet();
		}

		@Override
		protected void showError(DataSetLoadAction action, @Nullable Exception e) {
			// The action and exception are ignored; every failure shows the same toast.
			Toasts.show(AbsDataSetListActivity.this, R.string.common__failed_to_load);
		}

		@Override
		public void onRefresh() {
			AbsDataSetListActivity.this.onRefreshDataSet();
		}

		@Override
		protected void onListItemClick(ListView l, View v, int position, long id) {
			AbsDataSetListActivity.this.onListItemClick(l, v, position, id);
		}
	}

	/**
	 * Runs after the controller's own swipe setup and applies the colours from the
	 * common_swipe_refresh_colors array resource.
	 */
	protected void configureSwipe(@NonNull SwipeRefreshLayout refreshLayout) {
		int[] colors = refreshLayout.getResources().getIntArray(R.array.common_swipe_refresh_colors);
		refreshLayout.setColorSchemeColors(colors);
	}

	protected void onLoadMoreDataSet() {
		presenter().loadMore();
	}

	protected void onRefreshDataSet() {
		presenter().reload();
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
	}
}
