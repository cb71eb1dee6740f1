/*
 * Connects a ShopFragment to views found under a given root view. The constructor looks up each
 * required view by id and stores it in the fragment's fields. It also attaches debounced click
 * listeners to the all-choice and commit views, and both forward to the fragment's onViewClicked.
 * The two clickable views are also kept in fields of this object so unbind can later detach their
 * listeners. unbind clears the fragment's view fields and those listeners, and a second call
 * throws IllegalStateException.
 */
package com.weltetia.thornpear.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class ShopFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ShopFragment target;

  /**
   * Keeps the all-choice view so unbind can still remove its listener after the fragment's field
   * is cleared.
   */
  private View view7f090295;

  /**
   * Keeps the commit view for the same listener removal in unbind.
   */
  private View view7f0902a6;

  @UiThread
  public ShopFragment_ViewBinding(final ShopFragment target, View source) {
    this.target = target;

    View view;
    target.mRvShoppingCart = Utils.findRequiredViewAsType(source, R.id.rv_shopping_cart, "field 'mRvShoppingCart'", RecyclerView.class);
    // Looked up as a plain View because the same instance is both cast into a field and given a
    // click listener; the description string goes into the exception thrown when the id is not
    // found.
    view = Utils.findRequiredView(source, R.id.tv_all_choice, "field 'mTvAllChoice' and method 'onViewClicked'");
    target.mTvAllChoice = Utils.castView(view, R.id.tv_all_choice, "field 'mTvAllChoice'", TextView.class);
    view7f090295 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click's posted
    // reset runs, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both clickable views pass the clicked View, so onViewClicked must tell them apart by
        // that view.
        target.onViewClicked(p0);
      }
    });
    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    target.mTvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTvTotalPrice'", TextView.class);
    target.mLlTotalPrice = Utils.findRequiredViewAsType(source, R.id.ll_total_price, "field 'mLlTotalPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    view7f0902a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopFragment target = this.target;
    // target doubles as the bound flag, so a second unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvShoppingCart = null;
    target.mTvAllChoice = null;
    target.mRxTitle = null;
    target.mTvTotalPrice = null;
    target.mLlTotalPrice = null;
    target.mTvCommit = null;
    target.mLlBottom = null;
    target.mRefreshLayout = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // fragment reachable.
    view7f090295.setOnClickListener(null);
    view7f090295 = null;
    view7f0902a6.setOnClickListener(null);
    view7f0902a6 = null;
  }
}
