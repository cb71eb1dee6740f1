/*
 * Binds cart entries to rows showing image, name, specification, unit price, a quantity picker and
 * a line total. A check icon sends its taps to the adapter's child-click listener. When the
 * quantity text changes, a watcher writes the new count and total back into the entry and
 * refreshes the row text. It then passes the entry to the listener set through
 * setAllPriceListener, so totals elsewhere can be recomputed.
 */
package com.weltetia.thornpear.ui.home.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.ShopListEntity;
import com.weltetia.thornpear.utils.ImageLoadUtils;
import com.weltetia.thornpear.widget.NumberPickerView;
import com.vondear.rxtool.RxDataTool;

/**
 * 购物车适配器
 */
public class ShoppingCartAdapter extends BaseQuickAdapter<ShopListEntity, BaseViewHolder> {

    private OnAllPriceListener mOnAllPriceListener;

    public ShoppingCartAdapter() {
        super(R.layout.item_shopping_cart);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopListEntity item) {
        helper.addOnClickListener(R.id.iv_check);
        ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_goods), item.getPicUrl());
        NumberPickerView purchaseNum = helper.getView(R.id.purchase_num);
        // The line total is the count times the price string parsed as a double, for example 3 ×
        // "12.50" gives 37.5, which is passed to getAmountValue for display.
        helper.setText(R.id.tv_commodity, item.getName())
                .setText(R.id.tv_norms, item.getSpecification())
                .setText(R.id.tv_commodity_price, "￥" + item.getPrice())
                .setText(R.id.tv_number, "共" + item.getGoodsNumber() + "件商品" + "  合计：")
                .setText(R.id.tv_all_price, "￥" + RxDataTool.getAmountValue(item.getGoodsNumber() * Double.valueOf(item.getPrice())));

        if (item.isChecked()) {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_checked);
        } else {
            helper.setImageResource(R.id.iv_check, R.drawable.icon_unchecked);
        }

        // Rows are recycled, so the watcher for the entry this row showed before is kept in the
        // edit text's tag and removed first. Otherwise setting the new number would run the old
        // watcher and write this count into the old entry.
        if (purchaseNum.getEditText().getTag() instanceof TextWatcher) {
            purchaseNum.getEditText().removeTextChangedListener((TextWatcher) purchaseNum.getEditText().getTag());
        }
        // The number is set before the new watcher is attached, so binding a row does not itself
        // fire a price update.
        purchaseNum.setCurrentNum(item.getGoodsNumber());
        TextWatcher allPriceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text and "0" are ignored, leaving the stored count unchanged. With no
                // listener registered, the entry is not updated at all.
                if (!TextUtils.isEmpty(s) && !"0".equals(s.toString()) && mOnAllPriceListener != null) {
                    //总价
                    Double allPrice = Double.valueOf(s.toString()) * Double.valueOf(item.getPrice());
                    item.setAllPrice(String.valueOf(allPrice));
                    item.setGoodsNumber(Integer.valueOf(s.toString().trim()));
                    helper.setText(R.id.tv_number, "共" + item.getGoodsNumber() + "件商品" + "  合计：")
                            .setText(R.id.tv_all_price, "￥" + RxDataTool.getAmountValue(item.getGoodsNumber() * Double.valueOf(item.getPrice())));

                    mOnAllPriceListener.notifyAllPrice(item);
                }
            }
        };
        purchaseNum.getEditText().addTextChangedListener(allPriceWatcher);
        purchaseNum.getEditText().setTag(allPriceWatcher);

    }

    /**
     * 设置商品数量变化后总价的回调
     */
    public void setAllPriceListener(OnAllPriceListener onAllPriceListener) {
        // Only one listener is kept; a later call replaces the earlier one.
        this.mOnAllPriceListener = onAllPriceListener;
    }

    public interface OnAllPriceListener {
        void notifyAllPrice(ShopListEntity shopListEntity);
    }

}
