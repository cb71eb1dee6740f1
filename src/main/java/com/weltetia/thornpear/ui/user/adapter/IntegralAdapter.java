/*
 * Binds points-shop items to rows with a product image, name and points cost, and exposes the
 * exchange button as a child click.
 */
package com.weltetia.thornpear.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.response.IntegralListRes;
import com.weltetia.thornpear.utils.ImageLoadUtils;

/**
 * 积分列表
 */
public class IntegralAdapter extends BaseQuickAdapter<IntegralListRes.ListBean, BaseViewHolder> {

    public IntegralAdapter() {
        super(R.layout.item_integral);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralListRes.ListBean item) {
        ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_product), item.getPicUrl());
        // String.valueOf gives setText a string whatever the value's type, so 300 becomes "300".
        helper.setText(R.id.tv_product_name, item.getName())
        .setText(R.id.tv_integral, String.valueOf(item.getIntegral()))
        .addOnClickListener(R.id.tv_exchange);
    }
}
