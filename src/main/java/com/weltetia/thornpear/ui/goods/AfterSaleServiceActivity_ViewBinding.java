/*
 * Connects AfterSaleServiceActivity's view fields to the views with matching ids under a source
 * view, and routes clicks on the after-sale and refund rows to the activity's onViewClicked. The
 * one-argument constructor uses the window's decor view as that source. unbind reverses the work:
 * it clears every bound field, detaches both click listeners and drops the stored views, and it
 * may run only once.
 */
package com.weltetia.thornpear.ui.goods;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class AfterSaleServiceActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; set to null by unbind, which is how a repeated unbind is detected.
     */
    private AfterSaleServiceActivity target;

    /**
     * Keeps the ll_after_sale view so unbind can remove the click listener set on it.
     */
    private View view7f09014f;

    /**
     * Keeps the ll_refund_money view so unbind can remove the click listener set on it.
     */
    private View view7f090164;

    @UiThread
    public AfterSaleServiceActivity_ViewBinding(AfterSaleServiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AfterSaleServiceActivity_ViewBinding(final AfterSaleServiceActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: a missing view, or one of the wrong type, makes binding fail
        // with the quoted field name in the error.
        target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
        target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_after_sale, "field 'mLlAfterSale' and method 'onViewClicked'");
        target.mLlAfterSale = Utils.castView(view, R.id.ll_after_sale, "field 'mLlAfterSale'", LinearLayout.class);
        view7f09014f = view;
        // The debouncing listener filters rapid repeated clicks, so a double tap does not reach
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.mTvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mTvState'", TextView.class);
        target.mTvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'mTvGoodsNumber'", TextView.class);
        target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_refund_money, "field 'mLlRefundMoney' and method 'onViewClicked'");
        target.mLlRefundMoney = Utils.castView(view, R.id.ll_refund_money, "field 'mLlRefundMoney'", LinearLayout.class);
        view7f090164 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AfterSaleServiceActivity target = this.target;
        // A second unbind throws instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRxTitle = null;
        target.mRvOrder = null;
        target.mLlAfterSale = null;
        target.tvOrderNumber = null;
        target.mTvState = null;
        target.mTvGoodsNumber = null;
        target.mTvAllPrice = null;
        target.mLlRefundMoney = null;

        // Listeners are detached before the views are dropped so the views no longer reach the
        // activity through the anonymous listeners.
        view7f09014f.setOnClickListener(null);
        view7f09014f = null;
        view7f090164.setOnClickListener(null);
        view7f090164 = null;
    }
}
