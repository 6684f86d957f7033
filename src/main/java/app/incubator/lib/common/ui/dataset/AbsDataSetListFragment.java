/*
 * Fragment counterpart of the dataset list activity, tied to the fragment's view rather than to
 * its whole lifetime. onViewCreated wraps the subclass view in a UiController and hands it, with
 * the host activity and this fragment's loader manager, to a lazily created presenter.
 * onDestroyView drops and destroys that controller but keeps the presenter field, so the same
 * presenter is reused if the view is created again. Unlike the activity, this class leaves error
 * display to subclasses, and its swipe styling does nothing by default.
 */
package app.incubator.lib.common.ui.dataset;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import app.incubator.lib.common.widget.compat.ArrayAdapter;

/**
 * Base Fragment to display a paged dataset as a list.
 */
public abstract class AbsDataSetListFragment<E> extends Fragment {

	protected static final int LOAD_ITEMS = 1;

	private DataSetLoaderPresenter<E> presenter;

	@Nullable
	protected DataSetHeaderListUiController<E> uiController;

	@Override
	public abstract View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		uiController = createUiController(view);
		uiController.configure();

		// getActivity() supplies the context, while loaders come from the fragment's own loader
		// manager, not the activity's.
		presenter().onTakeUi(getActivity(), getLoaderManager(), uiController);
	}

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
	public void onDestroyView() {
		// This runs each time the view is destroyed, so a back-stack round trip drops the UI and
		// later hands a new one to the same presenter.
		presenter().onDropUi();

		if (uiController != null) {
			uiController.destroy();
			uiController = null;
		}

		super.onDestroyView();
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

	public class UiController extends DataSetHeaderListUiController<E> {

		protected UiController(View view) {
			super(view);
		}

		@Override
		protected void configureSwipe(@NonNull SwipeRefreshLayout refreshLayout) {
			super.configureSwipe(refreshLayout);

			AbsDataSetListFragment.this.configureSwipe(refreshLayout);
		}

		@Override
		@NonNull
		protected ArrayAdapter<E> createDataSetAdapter(@NonNull ListView listView) {
			return AbsDataSetListFragment.this.createDataSetAdapter(listView);
		}

		@Override
		protected void onScrolledToLast() {
			// Reaching the end of the list is ignored while any of this fragment's loaders is
			// running, so no second page is requested during a load.
			if (getLoaderManager().hasRunningLoaders()) {
				return;
			}

			AbsDataSetListFragment.this.onLoadMoreDataSet();
		}

		@Override
		protected void showError(DataSetLoadAction action, @Nullable Exception e) {
			AbsDataSetListFragment.this.showError(action, e);
		}

		@Override
		public void onRefresh() {
			AbsDataSetListFragment.this.onRefreshDataSet();
		}

		@Override
		protected void onListItemClick(ListView l, View v, int position, long id) {
			AbsDataSetListFragment.this.onListItemClick(l, v, position, id);
		}
	}

	/**
	 * Empty by default; the controller's own swipe setup has already run before this is called.
	 */
	protected void configureSwipe(@NonNull SwipeRefreshLayout refreshLayout) {
	}

	protected void onLoadMoreDataSet() {
		presenter().loadMore();
	}

	protected void onRefreshDataSet() {
		presenter().reload();
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
	}

	/**
	 * Subclasses must implement this, because the controller forwards every load failure here with
	 * its action and a possibly null exception.
	 */
	protected abstract void showError(DataSetLoadAction action, @Nullable Exception e);
}
