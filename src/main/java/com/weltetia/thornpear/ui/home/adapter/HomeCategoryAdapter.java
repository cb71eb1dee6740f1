/*
 * Fills each category cell from item_home_category with the category image, loaded from its URL,
 * and the category name.
 */
package com.weltetia.thornpear.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.HomeEntity;
import com.weltetia.thornpear.utils.ImageLoadUtils;

/**
 * 首页商品分类适配器
 */
public class HomeCategoryAdapter extends BaseQuickAdapter<HomeEntity.CategoryListBean, BaseViewHolder> {

    /**
     * The layout is fixed here, so unlike HomeAdapter no layout id is passed in.
     */
    public HomeCategoryAdapter() {
        super(R.layout.item_home_category);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.CategoryListBean item) {
        ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_category), item.getPicUrl());
        helper.setText(R.id.tv_category, item.getName());
    }

}
