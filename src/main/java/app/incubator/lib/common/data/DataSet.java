package app.incubator.lib.common.data;

import java.util.List;

/**
 * One page of a paged dataset, and whether more pages follow.
 */
public class DataSet<E> {

    public final List<E> items;
    public final boolean hasMore;

    public DataSet(List<E> items, boolean hasMore) {
        this.items = items;
        this.hasMore = hasMore;
    }
}
