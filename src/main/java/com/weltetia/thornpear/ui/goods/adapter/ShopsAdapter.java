/*
 * Binds ShopListEntity rows into the shared layout_order_item, the same layout OrderShopsAdapter
 * fills. The quantity comes from getGoodsNumber, so a goodsNumber of 3 shows "x 3", and the price
 * gets a "￥" prefix.
 */
package com.weltetia.thornpear.ui.goods.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.ShopListEntity;
import com.weltetia.thornpear.utils.ImageLoadUtils;

/**
 * 商品列表-- 适配器
 */
public class ShopsAdapter extends BaseQuickAdapter<ShopListEntity, BaseViewHolder> {

    public ShopsAdapter() {
        super(R.layout.layout_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListEntity item) {
        ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_goods), item.getPicUrl());
        helper.setText(R.id.tv_goods_name, item.getName())
                .setText(R.id.tv_goods_specification, item.getSpecification())
                .setText(R.id.tv_goods_price, "￥" + item.getPrice())
                .setText(R.id.tv_goods_number, "x " + item.getGoodsNumber());
    }
}
