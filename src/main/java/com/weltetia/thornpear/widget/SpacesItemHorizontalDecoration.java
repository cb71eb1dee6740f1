/*
 * Adds a right gap to each item and a left gap only to adapter position 0, so edges and gaps all
 * match.
 */
package com.weltetia.thornpear.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向间距：第一项左侧和每一项右侧留出 space 像素
 */
public class SpacesItemHorizontalDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;

    public SpacesItemHorizontalDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // With space 10 and three items the row reads 10|A|10|B|10|C|10; without this check there
        // would be no gap before A.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = mSpace;
        }
        outRect.right = mSpace;
    }
}
