/*
 * Binds one ordered item per row from an OrderChildEntity: picture, name, specification, a
 * "￥"-prefixed price and an "x "-prefixed quantity.
 */
package com.weltetia.thornpear.ui.goods.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.OrderChildEntity;
import com.weltetia.thornpear.utils.ImageLoadUtils;

import java.util.List;

/**
 * 订单商品 -适配器
 */
public class OrderGoodsAdapter extends BaseQuickAdapter<OrderChildEntity, BaseViewHolder> {

    /**
     * BaseQuickAdapter replaces a null list with an empty one, so passing null gives an empty list
     * rather than a failure.
     */
    public OrderGoodsAdapter(@Nullable List<OrderChildEntity> data) {
        super(R.layout.item_order_goods_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderChildEntity item) {
        // For price 12.5 and number 2, the row shows "￥12.5" and "x 2".
        helper.setText(R.id.tv_goods_name, item.getName())
                .setText(R.id.tv_goods_specification, item.getSpecification())
                .setText(R.id.tv_goods_price, "￥" + item.getPrice())
                .setText(R.id.tv_goods_number, "x " + item.getNumber());
        ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_goods), item.getPicUrl());
    }
}
