/*
 * Looks up the refund screen's views in a root view, stores them in RefundMoneyActivity's fields,
 * and attaches a click listener to the after-sale row. The constructor fills the fields and keeps
 * the clickable row in a field. unbind uses that field to remove the listener and nulls every
 * bound field. A second unbind throws.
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

public class RefundMoneyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; set to null by unbind so a repeat call is detected.
   */
  private RefundMoneyActivity target;

  /**
   * After-sale row, kept so unbind can remove its click listener.
   */
  private View view2131296591;

  /**
   * The decor view is the search root, so the content view must be set before this runs.
   */
  @UiThread
  public RefundMoneyActivity_ViewBinding(RefundMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundMoneyActivity_ViewBinding(RefundMoneyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or has the wrong view type.
    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    target.mTvStateInfo = Utils.findRequiredViewAsType(source, R.id.tv_state_info, "field 'mTvStateInfo'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvRemind = Utils.findRequiredViewAsType(source, R.id.tv_remind, "field 'mTvRemind'", TextView.class);
    target.mRvShops = Utils.findRequiredViewAsType(source, R.id.rv_shops, "field 'mRvShops'", RecyclerView.class);
    target.mTvRefundReason = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'mTvRefundReason'", TextView.class);
    target.mTvRefundPrice = Utils.findRequiredViewAsType(source, R.id.tv_refund_price, "field 'mTvRefundPrice'", TextView.class);
    target.mTvRefundTime = Utils.findRequiredViewAsType(source, R.id.tv_refund_time, "field 'mTvRefundTime'", TextView.class);
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_after_sale, "field 'mLlAfterSale' and method 'onViewClicked'");
    target.mLlAfterSale = Utils.castView(view, R.id.ll_after_sale, "field 'mLlAfterSale'", LinearLayout.class);
    view2131296591 = view;
    // The debouncing listener filters rapid repeat taps, so one tap triggers at most one
    // permission request or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundMoneyActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRxTitle = null;
    target.mTvStateInfo = null;
    target.mTvTime = null;
    target.mTvRemind = null;
    target.mRvShops = null;
    target.mTvRefundReason = null;
    target.mTvRefundPrice = null;
    target.mTvRefundTime = null;
    target.mTvOrderNumber = null;
    target.mLlAfterSale = null;

    // Removing the listener drops the row's reference to the activity through the anonymous
    // listener.
    view2131296591.setOnClickListener(null);
    view2131296591 = null;
  }
}
