/*
 * Clips the image's normal drawing to the largest circle centred in the view.
 */
package com.weltetia.thornpear.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片：按宽高较小边裁剪成圆
 */
public class RoundImageView extends AppCompatImageView {

    /**
     * Reused and reset on each draw instead of allocating a new Path per frame.
     */
    private final Path mPath = new Path();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPath.reset();
        // For a 200×100 view the circle sits at (100, 50) with radius 50, so the wider side is cut
        // off.
        mPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore limit the clip to super.onDraw, so nothing drawn after it is clipped.
        canvas.save();
        canvas.clipPath(mPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
