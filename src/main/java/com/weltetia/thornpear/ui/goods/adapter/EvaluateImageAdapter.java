/*
 * Shows a review's pictures, one per row, with each item being an image path passed unchanged to
 * ImageLoadUtils for the row's single image view.
 */
package com.weltetia.thornpear.ui.goods.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.utils.ImageLoadUtils;

/**
 * 查看评价图片- 适配器
 */
public class EvaluateImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public EvaluateImageAdapter() {
        super(R.layout.item_evaluate_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_evaluate), item);
    }
}
