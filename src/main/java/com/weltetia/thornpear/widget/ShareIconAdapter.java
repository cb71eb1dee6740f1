/*
 * Binds each ShareIconBean to the item_share_icon layout for the share grid, setting its title
 * text and loading its picture into the icon view.
 */
package com.weltetia.thornpear.widget;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.ShareIconBean;
import com.weltetia.thornpear.utils.ImageLoadUtils;

import java.util.List;

public class ShareIconAdapter extends BaseQuickAdapter<ShareIconBean, BaseViewHolder> {

    public ShareIconAdapter(@Nullable List<ShareIconBean> data) {
        super(R.layout.item_share_icon, data);
    }

    /**
     * Called for each bound cell, so the image load repeats whenever a recycled cell is rebound.
     */
    @Override
    protected void convert(BaseViewHolder helper, ShareIconBean item) {
        helper.setText(R.id.tv_icon, item.getTitle());
        ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_icon), item.getPic());
    }
}
