/*
 * Stand-in for Banner 1.x (com.youth.banner), which no registry serves: the usual base of a
 * banner image loader, with plain ImageViews as pages.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Subclasses only implement displayImage.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
