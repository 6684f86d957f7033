package app.incubator.lib.common.data;

/**
 * Loads one page of a dataset; pages count from 0. Runs off the main thread.
 */
public interface PageCallable<E> {
    DataSet<E> call(int page) throws Exception;
}
