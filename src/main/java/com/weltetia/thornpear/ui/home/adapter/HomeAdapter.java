/*
 * Binds each promoted goods item to a list row. The row shows the product image, name, current and
 * original price with a yuan sign, and sales count, and the add-to-cart icon is a click target.
 */
package com.weltetia.thornpear.ui.home.adapter;

import android.graphics.Paint;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.HomeEntity;
import com.weltetia.thornpear.utils.ImageLoadUtils;

/**
 * 首页商品列表适配器
 */
public class HomeAdapter extends BaseQuickAdapter<HomeEntity.PromoteListBean.GoodsBean, BaseViewHolder> {

    /**
     * The row layout is chosen by the caller.
     */
    public HomeAdapter(int layoutId) {
        super(layoutId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeEntity.PromoteListBean.GoodsBean item) {
        // setFlags replaces every paint flag on this view with only strike-through and
        // anti-aliasing.
        TextView tvOriginal = helper.getView(R.id.tv_original_price);
        //设置中划线并加清晰
        tvOriginal.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_product), item.getPicUrl());
        // addOnClickListener sends taps on the add-to-cart icon to the adapter's child-click
        // listener instead of the row click.
        helper.setText(R.id.tv_goods_name, item.getName())
                .setText(R.id.tv_price, "￥" + item.getPrice())
                .setText(R.id.tv_original_price, "￥" + item.getOriginalPrice())
                .setText(R.id.tv_sale_number, "已售 " + item.getSales())
                .addOnClickListener(R.id.iv_add_cart);
    }
}
