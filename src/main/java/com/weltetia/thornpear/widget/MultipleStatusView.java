/*
 * Wraps the content children from XML in a FrameLayout. Error and no-network pages are created on
 * first use, appended as full-size children, and then reused. showStatusView switches visibility
 * over all children: one status page alone, or every non-status child. Any child that is not one
 * of the two status views counts as content.
 */
package com.weltetia.thornpear.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 多状态布局：内容为 XML 中的子控件，错误、无网络两种状态页在代码中创建。
 * Each status page is a single centered text line; tapping it runs the retry listener.
 */
public class MultipleStatusView extends FrameLayout {

    /**
     * Both stay null until their first show, then stay attached for the life of the view.
     */
    private TextView mErrorView;
    private TextView mNoNetworkView;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示内容
     */
    public void showContent() {
        showStatusView(null);
    }

    /**
     * 显示加载失败页
     */
    public void showError() {
        if (mErrorView == null) {
            mErrorView = createStatusView("加载失败，点击重试");
        }
        showStatusView(mErrorView);
    }

    /**
     * 显示无网络页
     */
    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = createStatusView("网络异常，点击重试");
        }
        showStatusView(mNoNetworkView);
    }

    /**
     * 状态页点击重试
     */
    public void setOnRetryClickListener(OnClickListener onRetryClickListener) {
        mOnRetryClickListener = onRetryClickListener;
    }

    /**
     * Added last and MATCH_PARENT, so when visible it covers the whole frame; the white background
     * hides anything behind it.
     */
    private TextView createStatusView(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(14);
        view.setTextColor(Color.parseColor("#999999"));
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.WHITE);
        view.setOnClickListener(v -> {
            // Looks the listener up at tap time, so setOnRetryClickListener may be called before
            // or after the page exists. With no listener, taps do nothing.
            if (mOnRetryClickListener != null) {
                mOnRetryClickListener.onClick(v);
            }
        });
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * Shows statusView alone, or only the content children when statusView is null.
     */
    private void showStatusView(View statusView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isStatus = child == mErrorView || child == mNoNetworkView;
            // showError makes the error page VISIBLE and every other child GONE; showContent makes
            // each non-status child VISIBLE, including one the XML had hidden.
            boolean visible = statusView == null ? !isStatus : child == statusView;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }
}
