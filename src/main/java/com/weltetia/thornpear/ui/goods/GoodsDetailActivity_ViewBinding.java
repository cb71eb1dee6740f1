/*
 * Wires the views of the goods-detail screen into a GoodsDetailActivity. Each view is looked up by
 * resource id under the source view, checked against its expected class and stored in the matching
 * activity field. Seven of those views, the back icon and six text views, also get a debounced
 * click listener that forwards to target.onViewClicked. Each of the seven is also kept in its own
 * field here so unbind can later detach its listener. The constructor must run after the
 * activity's layout is set, because every lookup is required and fails on a missing id; unbind
 * reverses the work and may be called only once.
 */
package com.weltetia.thornpear.ui.goods;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.weltetia.thornpear.widget.ObservableScrollView;
import com.youth.banner.Banner;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. The constructor sets it and unbind clears it, and unbind's null
   * check on this field is what makes a second unbind throw.
   */
  private GoodsDetailActivity target;

  /**
   * Each of the seven *View fields holds a clickable view only so unbind can remove its click
   * listener; the activity field for the same id holds the typed reference.
   */
  private View mIvBackView;

  private View mTvSpecificationsView;

  private View mTvLookAllView;

  private View mTvConnectCustomerView;

  private View mTvGoShopsView;

  private View mTvAddShopsView;

  private View mTvNowPurchaseView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Binds against the window's decor view, so every id is searched for in the whole activity
    // hierarchy; calling this before setContentView leaves the ids unfound and the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent; the quoted text
    // names the field and method only for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    // castView checks the found view against ImageView and throws with the field name on a
    // mismatch, so changing the layout to another widget type fails here at bind time rather than
    // later.
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    mIvBackView = view;
    // All seven listeners call the same onViewClicked with the clicked view, so that method tells
    // the buttons apart from the view it receives; the debouncing wrapper drops clicks that arrive
    // in rapid succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views use findRequiredViewAsType, which does the lookup and type check in one
    // step and keeps no separate reference here because no listener needs removing.
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mLlOne = Utils.findRequiredViewAsType(source, R.id.ll_one, "field 'mLlOne'", LinearLayout.class);
    // The scroll view is the app's own ObservableScrollView, so the widget at scroll_view must be
    // that class or a subclass for the type check to pass.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", ObservableScrollView.class);
    target.mRbOne = Utils.findRequiredViewAsType(source, R.id.rb_one, "field 'mRbOne'", RadioButton.class);
    target.mRbTwo = Utils.findRequiredViewAsType(source, R.id.rb_two, "field 'mRbTwo'", RadioButton.class);
    target.mRbThree = Utils.findRequiredViewAsType(source, R.id.rb_three, "field 'mRbThree'", RadioButton.class);
    target.mRgTitle = Utils.findRequiredViewAsType(source, R.id.rg_title, "field 'mRgTitle'", RadioGroup.class);
    target.mWebDetail = Utils.findRequiredViewAsType(source, R.id.web_detail, "field 'mWebDetail'", WebView.class);
    target.mTvGoodsInfo = Utils.findRequiredViewAsType(source, R.id.tv_goods_info, "field 'mTvGoodsInfo'", TextView.class);
    target.mTvNowPrice = Utils.findRequiredViewAsType(source, R.id.tv_now_price, "field 'mTvNowPrice'", TextView.class);
    target.mTvBeforePrice = Utils.findRequiredViewAsType(source, R.id.tv_before_price, "field 'mTvBeforePrice'", TextView.class);
    target.mTvSaleNumber = Utils.findRequiredViewAsType(source, R.id.tv_sale_number, "field 'mTvSaleNumber'", TextView.class);
    target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_specifications, "field 'mTvSpecifications' and method 'onViewClicked'");
    target.mTvSpecifications = Utils.castView(view, R.id.tv_specifications, "field 'mTvSpecifications'", TextView.class);
    mTvSpecificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGuarantee = Utils.findRequiredViewAsType(source, R.id.tv_guarantee, "field 'mTvGuarantee'", TextView.class);
    target.mTvGoodsEvaluate = Utils.findRequiredViewAsType(source, R.id.tv_goods_evaluate, "field 'mTvGoodsEvaluate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_look_all, "field 'mTvLookAll' and method 'onViewClicked'");
    target.mTvLookAll = Utils.castView(view, R.id.tv_look_all, "field 'mTvLookAll'", TextView.class);
    mTvLookAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserNick = Utils.findRequiredViewAsType(source, R.id.tv_user_nick, "field 'mTvUserNick'", TextView.class);
    target.mTvEvaluateInfo = Utils.findRequiredViewAsType(source, R.id.tv_evaluate_info, "field 'mTvEvaluateInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_connect_customer, "field 'mTvConnectCustomer' and method 'onViewClicked'");
    target.mTvConnectCustomer = Utils.castView(view, R.id.tv_connect_customer, "field 'mTvConnectCustomer'", TextView.class);
    mTvConnectCustomerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_shops, "field 'mTvGoShops' and method 'onViewClicked'");
    target.mTvGoShops = Utils.castView(view, R.id.tv_go_shops, "field 'mTvGoShops'", TextView.class);
    mTvGoShopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_shops, "field 'mTvAddShops' and method 'onViewClicked'");
    target.mTvAddShops = Utils.castView(view, R.id.tv_add_shops, "field 'mTvAddShops'", TextView.class);
    mTvAddShopsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_now_purchase, "field 'mTvNowPurchase' and method 'onViewClicked'");
    target.mTvNowPurchase = Utils.castView(view, R.id.tv_now_purchase, "field 'mTvNowPurchase'", TextView.class);
    mTvNowPurchaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvCommand = Utils.findRequiredViewAsType(source, R.id.iv_command, "field 'mIvCommand'", ImageView.class);
    target.mFragmentEvaluate = Utils.findRequiredViewAsType(source, R.id.fragment_evaluate, "field 'mFragmentEvaluate'", LinearLayout.class);
    target.mLlCommand = Utils.findRequiredViewAsType(source, R.id.ll_command, "field 'mLlCommand'", LinearLayout.class);
    target.mTvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'mTvDetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Reading target into a local and nulling the field before anything else means any later
    // unbind finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, so touching any of
    // them after unbind raises a NullPointerException.
    target.mIvBack = null;
    target.mBanner = null;
    target.mLlOne = null;
    target.mScrollView = null;
    target.mRbOne = null;
    target.mRbTwo = null;
    target.mRbThree = null;
    target.mRgTitle = null;
    target.mWebDetail = null;
    target.mTvGoodsInfo = null;
    target.mTvNowPrice = null;
    target.mTvBeforePrice = null;
    target.mTvSaleNumber = null;
    target.mTvFreight = null;
    target.mTvSpecifications = null;
    target.mTvGuarantee = null;
    target.mTvGoodsEvaluate = null;
    target.mTvLookAll = null;
    target.mTvUserNick = null;
    target.mTvEvaluateInfo = null;
    target.mTvConnectCustomer = null;
    target.mTvGoShops = null;
    target.mTvAddShops = null;
    target.mTvNowPurchase = null;
    target.mIvCommand = null;
    target.mFragmentEvaluate = null;
    target.mLlCommand = null;
    target.mTvDetail = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // the activity through the captured target.
    mIvBackView.setOnClickListener(null);
    mIvBackView = null;
    mTvSpecificationsView.setOnClickListener(null);
    mTvSpecificationsView = null;
    mTvLookAllView.setOnClickListener(null);
    mTvLookAllView = null;
    mTvConnectCustomerView.setOnClickListener(null);
    mTvConnectCustomerView = null;
    mTvGoShopsView.setOnClickListener(null);
    mTvGoShopsView = null;
    mTvAddShopsView.setOnClickListener(null);
    mTvAddShopsView = null;
    mTvNowPurchaseView.setOnClickListener(null);
    mTvNowPurchaseView = null;
  }
}
