/*
 * Stand-in for Banner 1.x (com.youth.banner), which no registry serves: the tap callback.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    /**
     * @param position index of the tapped image in the list given to setImages
     */
    void OnBannerClick(int position);
}
