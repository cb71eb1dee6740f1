/*
 * Binds RefundMoneyListActivity's list, refresh layout and bottom bar to views from its layout,
 * and clears those fields again on unbind. The one-argument constructor uses the window's decor
 * view as the root. Each lookup throws an exception naming the field when the id is missing or the
 * view has the wrong type.
 */
package com.weltetia.thornpear.ui.goods;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltetia.thornpear.R;

public class RefundMoneyListActivity_ViewBinding implements Unbinder {
  private RefundMoneyListActivity target;

  @UiThread
  public RefundMoneyListActivity_ViewBinding(RefundMoneyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundMoneyListActivity_ViewBinding(RefundMoneyListActivity target, View source) {
    this.target = target;

    target.mRvOrder = Utils.findRequiredViewAsType(source, R.id.rv_order, "field 'mRvOrder'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'mRlBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundMoneyListActivity target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvOrder = null;
    target.mRefreshLayout = null;
    target.mRlBottom = null;
  }
}
