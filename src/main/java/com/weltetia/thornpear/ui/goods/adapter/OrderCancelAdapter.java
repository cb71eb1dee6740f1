/*
 * Lists order-cancellation reasons and marks the checked one with an icon to the right of its
 * text; the list is passed in at construction.
 */
package com.weltetia.thornpear.ui.goods.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.CancelOrderEntity;
import com.weltetia.thornpear.utils.TextDrawableUtils;

import java.util.List;

/**
 * 取消订单- 适配器
 */
public class OrderCancelAdapter extends BaseQuickAdapter<CancelOrderEntity, BaseViewHolder> {

    public OrderCancelAdapter(@Nullable List<CancelOrderEntity> data) {
        super(R.layout.item_order_cancel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CancelOrderEntity item) {
        helper.setText(R.id.tv_reason, item.getReason());
        // The else branch clears the drawable, so a recycled row that showed the mark for another
        // reason does not keep it.
        if (item.isCheck()) {
            TextDrawableUtils.setDrawableRight(mContext, helper.getView(R.id.tv_reason), R.drawable.icon_selective_payment);
        }else{
            TextDrawableUtils.setNoDrawable(mContext, helper.getView(R.id.tv_reason));
        }
    }
}
