package com.weltetia.thornpear.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * TextView 左右图标设置
 */
public class TextDrawableUtils {

    /**
     * Puts the drawable left of the text, replacing any other compound drawable.
     */
    public static void setDrawableLeft(Context context, TextView textView, @DrawableRes int resId) {
        textView.setCompoundDrawables(getDrawable(context, resId), null, null, null);
    }

    /**
     * Puts the drawable right of the text, replacing any other compound drawable.
     */
    public static void setDrawableRight(Context context, TextView textView, @DrawableRes int resId) {
        textView.setCompoundDrawables(null, null, getDrawable(context, resId), null);
    }

    /**
     * Removes all compound drawables.
     */
    public static void setNoDrawable(Context context, TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
    }

    private static Drawable getDrawable(Context context, int resId) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }
}
