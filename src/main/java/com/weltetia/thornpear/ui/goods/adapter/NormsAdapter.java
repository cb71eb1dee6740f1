/*
 * Binds spec options as selectable chips, each highlighted when its spec's checked flag is set.
 */
package com.weltetia.thornpear.ui.goods.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.response.GoodsDetailRes;

/**
 * 规格- 适配器
 */
public class NormsAdapter extends BaseQuickAdapter<GoodsDetailRes.SpecListBean, BaseViewHolder> {

    public NormsAdapter() {
        super(R.layout.item_goods_norms);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDetailRes.SpecListBean item) {
        helper.setText(R.id.tv_norm, item.getValue());
        // Both branches set the background and the text colour, so a recycled row never keeps the
        // look of a previously checked spec; checked rows use #E8B61D text, unchecked rows
        // #333333.
        if(item.isChecked()){
            helper.setBackgroundRes(R.id.tv_norm,R.drawable.item_spec_bg).setTextColor(R.id.tv_norm, Color.parseColor("#E8B61D"));
        }else {
            helper.setBackgroundRes(R.id.tv_norm,R.drawable.item_norms_bg).setTextColor(R.id.tv_norm, Color.parseColor("#333333"));
        }
    }
}
