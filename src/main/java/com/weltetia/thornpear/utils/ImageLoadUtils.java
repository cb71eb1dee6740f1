package com.weltetia.thornpear.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class ImageLoadUtils {

    /**
     * Loads a URL. An empty URL leaves the view blank.
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Loads a drawable resource.
     */
    public static void loadImage(Context context, ImageView imageView, @DrawableRes int resId) {
        Glide.with(context).load(resId).into(imageView);
    }
}
