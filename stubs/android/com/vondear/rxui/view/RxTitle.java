// Stands in for RxTool's RxTitle (com.vondear.rxui.view), which no registry serves: the title bar
// placed in layouts, built in code. Layouts set it up with plain (namespace-less) attributes: title,
// rightText, rightIcon (a drawable reference) and leftIconVisibility.
package com.vondear.rxui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A 48dp bar: a back arrow at the left, the title in the centre, a text and an icon at the right.
 * The arrow shows unless the layout says leftIconVisibility="false"; by default it finishes the
 * activity the bar sits in. The right text shows while it is not empty, the right icon once one is
 * set.
 */
public class RxTitle extends FrameLayout {
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private LinearLayout mLlLeft;
    private ImageView mIvLeft;
    private TextView mTvTitle;
    private LinearLayout mLlRight;
    private TextView mTvRight;
    private ImageView mIvRight;

    public RxTitle(Context context) {
        this(context, null);
    }

    public RxTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        if (context instanceof Activity) setLeftFinish((Activity) context);
        if (attrs != null) {
            setTitle(attrs.getAttributeValue(null, "title"));
            setRightText(attrs.getAttributeValue(null, "rightText"));
            int rightIcon = attrs.getAttributeResourceValue(null, "rightIcon", 0);
            if (rightIcon != 0) setRightIcon(rightIcon);
            setLeftIconVisibility(attrs.getAttributeBooleanValue(null, "leftIconVisibility", true));
        }
    }

    public void setTitle(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleVisibility(boolean visibility) {
        mTvTitle.setVisibility(visibility ? VISIBLE : GONE);
    }

    /**
     * Shows the back arrow; tapping the left area finishes activity.
     */
    public void setLeftFinish(Activity activity) {
        setLeftIconVisibility(true);
        mLlLeft.setOnClickListener(v -> activity.finish());
    }

    public void setLeftIconVisibility(boolean visibility) {
        mLlLeft.setVisibility(visibility ? VISIBLE : GONE);
    }

    public void setLeftOnClickListener(OnClickListener listener) {
        mLlLeft.setOnClickListener(listener);
    }

    /**
     * Listener of the whole right area (text and icon).
     */
    public void setRightOnClickListener(OnClickListener listener) {
        mLlRight.setOnClickListener(listener);
    }

    /**
     * Sets the right text, shown while it is not empty.
     */
    public void setRightText(String text) {
        mTvRight.setText(text);
        mTvRight.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setRightTextOnClickListener(OnClickListener listener) {
        mTvRight.setOnClickListener(listener);
    }

    /**
     * Shows the drawable resId as the right icon.
     */
    public void setRightIcon(int resId) {
        mIvRight.setImageResource(resId);
        mIvRight.setVisibility(VISIBLE);
    }

    private void initView() {
        setMinimumHeight(dp(48));

        mLlLeft = new LinearLayout(getContext());
        mLlLeft.setGravity(Gravity.CENTER_VERTICAL);
        mLlLeft.setPadding(dp(12), 0, dp(12), 0);
        mIvLeft = new ImageView(getContext());
        mIvLeft.setImageDrawable(backArrow());
        mLlLeft.addView(mIvLeft, new LinearLayout.LayoutParams(dp(24), dp(24)));
        addView(mLlLeft, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTvTitle = new TextView(getContext());
        mTvTitle.setTextSize(17);
        mTvTitle.setTextColor(TEXT_COLOR);
        mTvTitle.setGravity(Gravity.CENTER);
        mTvTitle.setSingleLine();
        mTvTitle.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleParams.leftMargin = titleParams.rightMargin = dp(72);
        addView(mTvTitle, titleParams);

        mLlRight = new LinearLayout(getContext());
        mLlRight.setGravity(Gravity.CENTER_VERTICAL);
        mLlRight.setPadding(dp(12), 0, dp(12), 0);
        mTvRight = new TextView(getContext());
        mTvRight.setTextSize(15);
        mTvRight.setTextColor(TEXT_COLOR);
        mTvRight.setVisibility(GONE);
        mLlRight.addView(mTvRight);
        mIvRight = new ImageView(getContext());
        mIvRight.setVisibility(GONE);
        mLlRight.addView(mIvRight, new LinearLayout.LayoutParams(dp(24), dp(24)));
        addView(mLlRight, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    /**
     * A "<" chevron stroked on a 24x24 grid.
     */
    private ShapeDrawable backArrow() {
        Path path = new Path();
        path.moveTo(15, 5);
        path.lineTo(8, 12);
        path.lineTo(15, 19);
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 24, 24));
        Paint paint = drawable.getPaint();
        paint.setColor(TEXT_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setAntiAlias(true);
        drawable.setIntrinsicWidth(dp(24));
        drawable.setIntrinsicHeight(dp(24));
        return drawable;
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
