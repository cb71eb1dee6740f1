/*
 * Reports scrolling through a debounce: every scroll change calls onScrolling and moves one
 * pending stop callback another 100ms into the future. onScrollStop therefore fires once, after
 * scroll changes stop.
 */
package com.weltetia.thornpear.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 可监听滚动状态的 NestedScrollView：滚动中回调 onScrolling，停止 100ms 后回调 onScrollStop
 */
public class ObservableScrollView extends NestedScrollView {

    private static final int STOP_DELAY = 100;
    private OnScrollStatusListener mOnScrollStatusListener;
    /**
     * One shared instance, so removeCallbacks can cancel the stop that is already pending.
     */
    private final Runnable mStopRunnable = () -> {
        if (mOnScrollStatusListener != null) {
            mOnScrollStatusListener.onScrollStop();
        }
    };

    public ObservableScrollView(Context context) {
        this(context, null);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollStatusListener(OnScrollStatusListener onScrollStatusListener) {
        mOnScrollStatusListener = onScrollStatusListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super reports to the OnScrollChangeListener.
        super.onScrollChanged(l, t, oldl, oldt);
        // Without a listener nothing is posted. A listener set while a stop is pending still
        // receives it, because the runnable reads the field when it runs.
        if (mOnScrollStatusListener != null) {
            mOnScrollStatusListener.onScrolling();
            // Example: changes at 0, 16 and 32ms each cancel the previous stop, so onScrollStop
            // runs once, at about 132ms.
            removeCallbacks(mStopRunnable);
            postDelayed(mStopRunnable, STOP_DELAY);
        }
    }

    public interface OnScrollStatusListener {
        void onScrollStop();

        void onScrolling();
    }
}
