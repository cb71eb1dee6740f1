/*
 * Looks up the order detail screen's views in a root view and stores them in the activity's
 * fields. It also connects the logistics, confirm-goods and after-sale text views to the
 * activity's onViewClicked. The constructor fills the fields and attaches the three listeners,
 * keeping each of those views in its own field. unbind later uses those fields to remove the
 * listeners and null everything. unbind is meant to run once per binding, and a second call
 * throws.
 */
package com.weltetia.thornpear.ui.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private OrderDetailActivity target;

  /**
   * Logistics view, kept so unbind can remove the click listener set on it.
   */
  private View view2131296987;

  /**
   * Confirm-goods view, kept for the same listener removal in unbind.
   */
  private View view2131296940;

  /**
   * After-sale view, kept for the same listener removal in unbind.
   */
  private View view2131296914;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // text is used only in that error message.
    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    target.mIvOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'mIvOne'", ImageView.class);
    target.mTvReceivePeople = Utils.findRequiredViewAsType(source, R.id.tv_receive_people, "field 'mTvReceivePeople'", TextView.class);
    target.mTvReceiveArea = Utils.findRequiredViewAsType(source, R.id.tv_receive_area, "field 'mTvReceiveArea'", TextView.class);
    target.mTvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'mTvGoodsNumber'", TextView.class);
    target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    // The view is looked up and cast in two steps because the same View is both stored in the
    // field and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_look_logistics, "field 'mTvLookLogistics' and method 'onViewClicked'");
    target.mTvLookLogistics = Utils.castView(view, R.id.tv_look_logistics, "field 'mTvLookLogistics'", TextView.class);
    view2131296987 = view;
    // The debouncing listener filters rapid repeat clicks. It passes the clicked view on, so the
    // single onViewClicked can tell the three buttons apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm_goods, "field 'mTvConfirmGoods' and method 'onViewClicked'");
    target.mTvConfirmGoods = Utils.castView(view, R.id.tv_confirm_goods, "field 'mTvConfirmGoods'", TextView.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'mTvOrderNumber'", TextView.class);
    target.mTvOrderState = Utils.findRequiredViewAsType(source, R.id.tv_order_state, "field 'mTvOrderState'", TextView.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
    target.mTvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'mTvPayTime'", TextView.class);
    target.mTvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'mTvOrderRemark'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_after_service, "field 'mTvAfterService' and method 'onViewClicked'");
    target.mTvAfterService = Utils.castView(view, R.id.tv_after_service, "field 'mTvAfterService'", TextView.class);
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind call hits the guard above.
    this.target = null;

    target.mRxTitle = null;
    target.mIvOne = null;
    target.mTvReceivePeople = null;
    target.mTvReceiveArea = null;
    target.mTvGoodsNumber = null;
    target.mTvAllPrice = null;
    target.mTvLookLogistics = null;
    target.mTvConfirmGoods = null;
    target.mTvOrderNumber = null;
    target.mTvOrderState = null;
    target.mRvGoods = null;
    target.mTvFreight = null;
    target.mTvCreateTime = null;
    target.mTvPayTime = null;
    target.mTvOrderRemark = null;
    target.scrollView = null;
    target.mTvAfterService = null;
    target.mLlBottom = null;

    // Removing the listeners drops the anonymous listeners' reference to the activity held by
    // these views.
    view2131296987.setOnClickListener(null);
    view2131296987 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;
  }
}
