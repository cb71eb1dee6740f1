/*
 * Binds an AccumulatedIncomeActivity's annotated view fields to views found by id, either under
 * the activity window's decor view or under a supplied root. No click listeners are attached, so
 * unbind only clears the activity's fields and the stored target. A second unbind throws
 * IllegalStateException.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class AccumulatedIncomeActivity_ViewBinding implements Unbinder {
  private AccumulatedIncomeActivity target;

  @UiThread
  public AccumulatedIncomeActivity_ViewBinding(AccumulatedIncomeActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccumulatedIncomeActivity_ViewBinding(AccumulatedIncomeActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has a different type.
    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    target.mRbAccumulated = Utils.findRequiredViewAsType(source, R.id.rb_accumulated, "field 'mRbAccumulated'", RadioButton.class);
    target.mRbToday = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'mRbToday'", RadioButton.class);
    target.mRgIncome = Utils.findRequiredViewAsType(source, R.id.rg_income, "field 'mRgIncome'", RadioGroup.class);
    target.mRvIncome = Utils.findRequiredViewAsType(source, R.id.rv_income, "field 'mRvIncome'", RecyclerView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mTvHeadInfo = Utils.findRequiredViewAsType(source, R.id.tv_head_info, "field 'mTvHeadInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccumulatedIncomeActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRxTitle = null;
    target.mRbAccumulated = null;
    target.mRbToday = null;
    target.mRgIncome = null;
    target.mRvIncome = null;
    target.mTvNumber = null;
    target.mTvHeadInfo = null;
  }
}
