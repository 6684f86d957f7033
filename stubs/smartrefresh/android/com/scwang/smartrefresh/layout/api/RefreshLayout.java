// Stand-in for SmartRefreshLayout's RefreshLayout interface (the library is not served): only the
// members the app calls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Starts a refresh as if the user had pulled; false when one is already running. */
    boolean autoRefresh();

    boolean isRefreshing();

    /** Ends the running refresh. */
    RefreshLayout finishRefresh();
}
