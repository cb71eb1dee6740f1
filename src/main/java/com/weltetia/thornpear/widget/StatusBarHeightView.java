/*
 * Pushes its children below the status bar by adding the system status bar height to the top
 * padding at construction.
 */
package com.weltetia.thornpear.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 页面根布局：顶部留出状态栏高度，内容不被状态栏遮挡。Orientation comes from the layout XML.
 */
public class StatusBarHeightView extends LinearLayout {

    public StatusBarHeightView(Context context) {
        this(context, null);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int statusBarHeight = 0;
        // Looks the system dimension up by name in the "android" package; an id of 0 means it was
        // not found.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resId);
        }
        // Adds to the XML top padding instead of replacing it, so 8px padding plus a 24px status
        // bar gives 32px.
        setPadding(getPaddingLeft(), getPaddingTop() + statusBarHeight, getPaddingRight(), getPaddingBottom());
    }
}
