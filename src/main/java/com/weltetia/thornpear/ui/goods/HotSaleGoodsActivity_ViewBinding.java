/*
 * Looks up the title bar, goods list and refresh layout of a HotSaleGoodsActivity by id, checks
 * each against its expected class and stores it in the activity's field. No click listeners are
 * attached, so unbind only clears the three fields.
 */
package com.weltetia.thornpear.ui.goods;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class HotSaleGoodsActivity_ViewBinding implements Unbinder {
  private HotSaleGoodsActivity target;

  @UiThread
  public HotSaleGoodsActivity_ViewBinding(HotSaleGoodsActivity target) {
    // Searches the activity's whole window from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotSaleGoodsActivity_ViewBinding(HotSaleGoodsActivity target, View source) {
    this.target = target;

    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    target.mRvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'mRvGoods'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSaleGoodsActivity target = this.target;
    // Nulling target before the fields makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRxTitle = null;
    target.mRvGoods = null;
    target.mRefreshLayout = null;
  }
}
