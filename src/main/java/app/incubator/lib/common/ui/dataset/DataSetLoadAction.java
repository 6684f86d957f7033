package app.incubator.lib.common.ui.dataset;

/**
 * What is to be done with the loaded data.
 */
public enum DataSetLoadAction {
	/**
	 * Sent with each UI callback so a first load, refresh and next page can be told apart.
	 */
	LOAD,
	RELOAD,
	LOAD_MORE
}
