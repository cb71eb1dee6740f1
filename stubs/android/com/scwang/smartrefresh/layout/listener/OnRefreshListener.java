/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry
 * serves: the refresh callback.
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {

    /**
     * Called by a pull-down gesture or by autoRefresh; the receiver ends it with finishRefresh.
     */
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
