package app.incubator.lib.common.ui.dataset;

import android.support.annotation.NonNull;

import app.incubator.lib.common.data.PageCallable;

/**
 * Governs loading of a paged dataset.
 */
public interface DataSetPresenter<E> {
	void reset();

	void load(@NonNull PageCallable<E> loader);

	void reload();

	/**
	 * List UIs call this on reaching the last item, only while no loader is running.
	 */
	void loadMore();
}
