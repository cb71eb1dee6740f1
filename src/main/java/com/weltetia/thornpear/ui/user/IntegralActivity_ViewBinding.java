/*
 * Looks up the integral screen's title and list views in a root view and stores them in
 * IntegralActivity's fields. No click listeners are attached, so unbind only nulls the two fields.
 * A second unbind throws.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    // The decor view is the search root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target, View source) {
    this.target = target;

    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    target.mRvPreferential = Utils.findRequiredViewAsType(source, R.id.rv_preferential, "field 'mRvPreferential'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralActivity target = this.target;
    // Guards against unbinding twice; clearing target below arms this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRxTitle = null;
    target.mRvPreferential = null;
  }
}
