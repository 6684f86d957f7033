/*
 * Receives the stages of a paged dataset load, each tagged with a DataSetLoadAction that says
 * whether it is a first load, a reload or a load-more.
 */
package app.incubator.lib.common.ui.dataset;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.incubator.lib.common.data.DataSet;

/**
 * Shows result of loading a paged dataset.
 */
public interface DataSetUiController<E> {
	void reset();

	void showLoading(DataSetLoadAction action);

	void showLoadResult(DataSetLoadAction action, @NonNull DataSet<E> chunk);

	void showLoadError(DataSetLoadAction action, @Nullable Exception e);
}
