/*
 * Binds a PersonFragment's view fields to views looked up by id inside a root view, and routes
 * clicks on sixteen of those views to the fragment's single onViewClicked method. The constructor
 * does all lookups and listener wiring in one pass. It keeps its own reference to each clickable
 * view so unbind can detach the listeners later. unbind is meant to run once, after construction:
 * it nulls the fragment's view fields, then removes every listener through those kept references,
 * and any further call throws.
 */
package com.weltetia.thornpear.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.weltetia.thornpear.widget.RoundImageView;
import com.vondear.rxui.view.RxTitle;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private PersonFragment target;

  /**
   * This and the fifteen fields below hold only the views that get a click listener. unbind clears
   * the fragment's fields before it removes listeners, so it cannot reach these views through the
   * fragment and must use these references.
   */
  private View ivHeadView;

  private View tvPersonInfoView;

  private View rlIntegralView;

  private View rlProfitView;

  private View tvOrderCenterView;

  private View tvAllOrderView;

  private View tvWaitPayView;

  private View tvWaitSendGoodsView;

  private View tvWaitReceiveGoodsView;

  private View tvWaitEvaluateView;

  private View tvRefundView;

  private View tvReceiveAreaView;

  private View tvMakerView;

  private View tvAboutView;

  private View tvSettingView;

  private View tvLoginOrRegisterView;

  /**
   * source is the root view searched for every id. A lookup whose id is absent, or whose view has
   * the wrong type, throws with the quoted description string, so the layout must contain every id
   * used here.
   */
  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view: found untyped first, then cast, stored and
    // given its listener.
    View view;
    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    // Lookup and cast are separate steps so the same View object can go into the fragment's typed
    // field, into ivHeadView and onto the listener.
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", RoundImageView.class);
    ivHeadView = view;
    // DebouncingOnClickListener drops a tap that arrives before clicks are re-enabled on the main
    // thread, so a fast double tap opens at most one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener passes the clicked view along, so onViewClicked has to tell the sixteen
        // sources apart by view id. The anonymous class captures the final target, which is why
        // the listener must be removed in unbind.
        target.onViewClicked(p0);
      }
    });
    // Display-only views are bound in one call, with no listener and no kept reference.
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_person_info, "field 'mTvPersonInfo' and method 'onViewClicked'");
    target.mTvPersonInfo = Utils.castView(view, R.id.tv_person_info, "field 'mTvPersonInfo'", TextView.class);
    tvPersonInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    // Whole RelativeLayout rows are clickable here, not just their text, so a tap anywhere in the
    // integral row reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_integral, "field 'mRlIntegral' and method 'onViewClicked'");
    target.mRlIntegral = Utils.castView(view, R.id.rl_integral, "field 'mRlIntegral'", RelativeLayout.class);
    rlIntegralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvProfit = Utils.findRequiredViewAsType(source, R.id.tv_profit, "field 'mTvProfit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_profit, "field 'mRlProfit' and method 'onViewClicked'");
    target.mRlProfit = Utils.castView(view, R.id.rl_profit, "field 'mRlProfit'", RelativeLayout.class);
    rlProfitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_center, "field 'mTvOrderCenter' and method 'onViewClicked'");
    target.mTvOrderCenter = Utils.castView(view, R.id.tv_order_center, "field 'mTvOrderCenter'", TextView.class);
    tvOrderCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_order, "field 'mTvAllOrder' and method 'onViewClicked'");
    target.mTvAllOrder = Utils.castView(view, R.id.tv_all_order, "field 'mTvAllOrder'", TextView.class);
    tvAllOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'mTvWaitPay' and method 'onViewClicked'");
    target.mTvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'mTvWaitPay'", TextView.class);
    tvWaitPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_send_goods, "field 'mTvWaitSendGoods' and method 'onViewClicked'");
    target.mTvWaitSendGoods = Utils.castView(view, R.id.tv_wait_send_goods, "field 'mTvWaitSendGoods'", TextView.class);
    tvWaitSendGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_receive_goods, "field 'mTvWaitReceiveGoods' and method 'onViewClicked'");
    target.mTvWaitReceiveGoods = Utils.castView(view, R.id.tv_wait_receive_goods, "field 'mTvWaitReceiveGoods'", TextView.class);
    tvWaitReceiveGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_evaluate, "field 'mTvWaitEvaluate' and method 'onViewClicked'");
    target.mTvWaitEvaluate = Utils.castView(view, R.id.tv_wait_evaluate, "field 'mTvWaitEvaluate'", TextView.class);
    tvWaitEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'mTvRefund' and method 'onViewClicked'");
    target.mTvRefund = Utils.castView(view, R.id.tv_refund, "field 'mTvRefund'", TextView.class);
    tvRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_receive_area, "field 'mTvReceiveArea' and method 'onViewClicked'");
    target.mTvReceiveArea = Utils.castView(view, R.id.tv_receive_area, "field 'mTvReceiveArea'", TextView.class);
    tvReceiveAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_maker, "field 'mTvMaker' and method 'onViewClicked'");
    target.mTvMaker = Utils.castView(view, R.id.tv_maker, "field 'mTvMaker'", TextView.class);
    tvMakerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "field 'mTvAbout' and method 'onViewClicked'");
    target.mTvAbout = Utils.castView(view, R.id.tv_about, "field 'mTvAbout'", TextView.class);
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'mTvSetting' and method 'onViewClicked'");
    target.mTvSetting = Utils.castView(view, R.id.tv_setting, "field 'mTvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mLlInfo is bound without a listener, so unbind only nulls it and has no matching kept
    // reference.
    target.mLlInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'mLlInfo'", LinearLayout.class);
    // Bound last. Its listener is removed last in unbind, but the order has no effect because all
    // sixteen are handled alike.
    view = Utils.findRequiredView(source, R.id.tv_login_or_register, "field 'mTvLoginOrRegister' and method 'onViewClicked'");
    target.mTvLoginOrRegister = Utils.castView(view, R.id.tv_login_or_register, "field 'mTvLoginOrRegister'", TextView.class);
    tvLoginOrRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonFragment target = this.target;
    // A second call, or a call after a failed clear, stops here instead of touching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a later step throws, the binding still counts as
    // released.
    this.target = null;

    // Nulling the fragment's view fields lets the fragment outlive its view hierarchy without
    // holding the old views. Code in the fragment that reads them after unbind gets null.
    target.mRxTitle = null;
    target.mIvHead = null;
    target.mTvNickName = null;
    target.mTvUserPhone = null;
    target.mTvPersonInfo = null;
    target.mTvIntegral = null;
    target.mRlIntegral = null;
    target.mTvProfit = null;
    target.mRlProfit = null;
    target.mTvOrderCenter = null;
    target.mTvAllOrder = null;
    target.mTvWaitPay = null;
    target.mTvWaitSendGoods = null;
    target.mTvWaitReceiveGoods = null;
    target.mTvWaitEvaluate = null;
    target.mTvRefund = null;
    target.mTvReceiveArea = null;
    target.mTvMaker = null;
    target.mTvAbout = null;
    target.mTvSetting = null;
    target.mLlInfo = null;
    target.mTvLoginOrRegister = null;

    // Removing each listener breaks the link from the view back to the fragment, held through the
    // captured target. The local reference is then dropped too.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    tvPersonInfoView.setOnClickListener(null);
    tvPersonInfoView = null;
    rlIntegralView.setOnClickListener(null);
    rlIntegralView = null;
    rlProfitView.setOnClickListener(null);
    rlProfitView = null;
    tvOrderCenterView.setOnClickListener(null);
    tvOrderCenterView = null;
    tvAllOrderView.setOnClickListener(null);
    tvAllOrderView = null;
    tvWaitPayView.setOnClickListener(null);
    tvWaitPayView = null;
    tvWaitSendGoodsView.setOnClickListener(null);
    tvWaitSendGoodsView = null;
    tvWaitReceiveGoodsView.setOnClickListener(null);
    tvWaitReceiveGoodsView = null;
    tvWaitEvaluateView.setOnClickListener(null);
    tvWaitEvaluateView = null;
    tvRefundView.setOnClickListener(null);
    tvRefundView = null;
    tvReceiveAreaView.setOnClickListener(null);
    tvReceiveAreaView = null;
    tvMakerView.setOnClickListener(null);
    tvMakerView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    tvLoginOrRegisterView.setOnClickListener(null);
    tvLoginOrRegisterView = null;
  }
}
