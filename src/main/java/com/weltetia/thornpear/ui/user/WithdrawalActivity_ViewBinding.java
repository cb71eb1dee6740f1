/*
 * Wires WithdrawalActivity to its layout. Seven views are looked up by id and written into the
 * activity's fields. Four of them also get a click listener that forwards to the activity's
 * onViewClicked, and those four views are kept in their own fields so unbind can detach the
 * listeners again. unbind may be called at most once; it clears the activity's fields first and
 * the listeners after.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class WithdrawalActivity_ViewBinding implements Unbinder {
  private WithdrawalActivity target;

  /**
   * Kept only so unbind can remove the bank-card view's listener. The next three fields do the
   * same for the all-withdrawal, withdraw and all-price views.
   */
  private View view7f09029a;

  private View view7f090298;

  private View view7f09032f;

  private View view7f090297;

  @UiThread
  public WithdrawalActivity_ViewBinding(WithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawalActivity_ViewBinding(final WithdrawalActivity target, View source) {
    this.target = target;

    View view;
    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    // The lookup is untyped, and castView follows, because the same view object is needed both for
    // the typed field and for setting the listener.
    view = Utils.findRequiredView(source, R.id.tv_bank_card, "field 'mTvBankCard' and method 'onViewClicked'");
    target.mTvBankCard = Utils.castView(view, R.id.tv_bank_card, "field 'mTvBankCard'", TextView.class);
    view7f09029a = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable, posted to the main
    // thread, has run. A quick double tap therefore calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_withdrawal, "field 'mTvAllWithdrawal' and method 'onViewClicked'");
    target.mTvAllWithdrawal = Utils.castView(view, R.id.tv_all_withdrawal, "field 'mTvAllWithdrawal'", TextView.class);
    view7f090298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdrawal, "field 'mTvWithdrawal' and method 'onViewClicked'");
    target.mTvWithdrawal = Utils.castView(view, R.id.tv_withdrawal, "field 'mTvWithdrawal'", TextView.class);
    view7f09032f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The edit field and the notice view take no clicks, so they get a single typed lookup and no
    // stored view.
    target.mEtWithdrawalPrice = Utils.findRequiredViewAsType(source, R.id.et_withdrawal_price, "field 'mEtWithdrawalPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_all_price, "field 'mTvAllPrice' and method 'onViewClicked'");
    target.mTvAllPrice = Utils.castView(view, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
    view7f090297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRxTitle = null;
    target.mTvBankCard = null;
    target.mTvAllWithdrawal = null;
    target.mTvWithdrawal = null;
    target.mEtWithdrawalPrice = null;
    target.mTvAllPrice = null;
    target.mTvNotice = null;

    // The listeners capture target, so removing them stops these views from keeping a reference to
    // the unbound activity.
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
    view7f090298.setOnClickListener(null);
    view7f090298 = null;
    view7f09032f.setOnClickListener(null);
    view7f09032f = null;
    view7f090297.setOnClickListener(null);
    view7f090297 = null;
  }
}
