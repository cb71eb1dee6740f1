/*
 * Binds quick-sale goods rows: picture, name, current price, a struck-through original price and
 * the sales count. The add-to-cart icon is registered as a child click, so its taps go to the
 * item-child listener instead of the row click.
 */
package com.weltetia.thornpear.ui.goods.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.response.GoodListRes;
import com.weltetia.thornpear.utils.ImageLoadUtils;

/**
 * 快购速抢-- 适配器
 */
public class HotSaleAdapter extends BaseQuickAdapter<GoodListRes.ListBean, BaseViewHolder> {

    public HotSaleAdapter() {
        super(R.layout.item_hot_sale);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodListRes.ListBean item) {
        TextView textView = helper.getView(R.id.tv_original_price);
        ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_goods), item.getPicUrl());
        helper.setText(R.id.tv_goods_name, item.getName()).setText(R.id.tv_price, "￥" + item.getPrice())
                .setText(R.id.tv_original_price, "￥" + item.getOriginalPrice())
                .setText(R.id.tv_sale_number, "已售 " + item.getSales())
                .addOnClickListener(R.id.iv_add_cart);
        // setFlags replaces every paint flag with these two, so anti-aliasing is listed again
        // beside strike-through; running this on every bind is harmless because the flags are
        // always the same.
        textView.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
