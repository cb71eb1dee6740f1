/*
 * Stand-in for Banner 1.x (com.youth.banner), which no registry serves: what makes and fills
 * the view of each banner page.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

public interface ImageLoaderInterface<T extends View> extends Serializable {

    /**
     * Shows the image of one page.
     *
     * @param path an element of the list given to setImages
     */
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
