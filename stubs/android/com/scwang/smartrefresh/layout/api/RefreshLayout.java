/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry
 * serves: the interface the refresh callbacks receive.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * A pull-to-refresh container.
 */
public interface RefreshLayout {

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /**
     * Ends the refresh now.
     */
    RefreshLayout finishRefresh();

    /**
     * Ends the refresh after that many milliseconds.
     */
    RefreshLayout finishRefresh(int delayed);

    /**
     * Ends the refresh now, whether it succeeded or not.
     */
    RefreshLayout finishRefresh(boolean success);

    /**
     * Shows the refresh and calls the listener as if the user had pulled.
     *
     * @return false when a refresh is already running
     */
    boolean autoRefresh();
}
