/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry
 * serves: the pull-to-refresh container used from XML around one list, built on androidx's
 * SwipeRefreshLayout.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * A pull-down on its child (when the child is scrolled to the top) or {@link #autoRefresh()}
 * shows the spinner and calls the
 * {@link com.scwang.smartrefresh.layout.listener.OnRefreshListener}; finishRefresh hides the
 * spinner.
 * Without a listener the spinner ends by itself after three seconds.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {

    private static final int NO_LISTENER_DURATION = 3000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    // Spelt out: inside this class the simple name is the base class's own listener type.
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener mRefreshListener;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The gesture of the underlying layout ends up here.
        super.setOnRefreshListener(this::notifyRefresh);
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    private void notifyRefresh() {
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh(NO_LISTENER_DURATION);
        }
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        mHandler.postDelayed(() -> setRefreshing(false), delayed);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(boolean success) {
        // The spinner has no success or failure look.
        setRefreshing(false);
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (isRefreshing()) {
            return false;
        }
        setRefreshing(true);
        // Like a pull, the listener runs after the current event, not inside the caller.
        mHandler.post(this::notifyRefresh);
        return true;
    }
}
