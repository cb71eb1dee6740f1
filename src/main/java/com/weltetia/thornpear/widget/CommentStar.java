/*
 * Builds a horizontal row of five text stars in code, with mark 0 at the start. setMark draws the
 * rounded count of filled stars and forwards the raw value to the listener. Setting or clearing
 * the listener also switches whether the stars can be tapped, and tapping a star calls setMark
 * with that star's number.
 */
package com.weltetia.thornpear.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 评分星星：一行 5 颗，★ 为已选、☆ 为未选。
 * Stars can be tapped only while a StarChangeLister is set; tapping star n sets the mark to n.
 */
public class CommentStar extends LinearLayout {

    private static final int STAR_COUNT = 5;
    /**
     * Index i holds star number i + 1.
     */
    private final TextView[] mStars = new TextView[STAR_COUNT];
    private StarChangeLister mStarChangeLister;

    public CommentStar(Context context) {
        this(context, null);
    }

    public CommentStar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        for (int i = 0; i < STAR_COUNT; i++) {
            TextView star = new TextView(context);
            star.setTextSize(18);
            star.setTextColor(Color.parseColor("#FFB400"));
            star.setPadding(0, 0, (int) (4 * getResources().getDisplayMetrics().density), 0);
            // Captured per star as a float, so tapping the third star gives setMark(3f).
            final float mark = i + 1;
            star.setOnClickListener(v -> {
                if (mStarChangeLister != null) {
                    setMark(mark);
                }
            });
            // Must come after setOnClickListener, which itself makes the view clickable; without
            // this line the stars would take taps before any listener is set.
            star.setClickable(false);
            mStars[i] = star;
            addView(star);
        }
        // No listener exists yet, so this first draw of five hollow stars reports nothing.
        setMark(0);
    }

    /**
     * Fills the first round(mark) stars and reports mark to the listener, if any.
     */
    public void setMark(float mark) {
        // Rounds half up: 3.5 fills 4 stars and 2.4 fills 2. Values above 5 fill all stars, and
        // values of 0 or below fill none.
        int filled = Math.round(mark);
        for (int i = 0; i < STAR_COUNT; i++) {
            mStars[i].setText(i < filled ? "★" : "☆");
        }
        if (mStarChangeLister != null) {
            // The listener gets the unrounded mark, for example 3.5 and not 4.
            mStarChangeLister.onChangeLister(mark);
        }
    }

    public void setStarChangeLister(StarChangeLister starChangeLister) {
        mStarChangeLister = starChangeLister;
        for (TextView star : mStars) {
            star.setClickable(starChangeLister != null);
        }
    }

    public interface StarChangeLister {
        void onChangeLister(float mark);
    }
}
