/*
 * Banner image loader that shows each picture whole, letterboxed, instead of cropping it.
 */
package com.weltetia.thornpear.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

/**
 * 商品详情轮播图加载，图片完整显示不裁剪
 */
public class GlideDetailImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Set before into(), since Glide picks its default transformation from the view's scale
        // type.
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(context).load(path).into(imageView);
    }
}
