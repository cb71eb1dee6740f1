/*
 * Looks up the CustomerCentreActivity's views under a root view, stores them in the activity's
 * fields, and sends clicks on eight of them to the activity's single onViewClicked method. The
 * two-argument constructor does all of the lookups, casts and listener setup. unbind undoes this
 * work: it clears the fields and detaches each listener. The eight view2131… fields exist only so
 * that unbind can reach the clickable views again after the constructor has finished.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

/**
 * Holds the target only between construction and unbind; a null target means the bindings have
 * already been cleared.
 */
public class CustomerCentreActivity_ViewBinding implements Unbinder {
  private CustomerCentreActivity target;

  /**
   * Each of these eight View fields keeps one clickable view so that unbind can remove its
   * listener. The constructor assigns them in layout order, not in declaration order.
   */
  private View view2131296992;

  private View view2131296911;

  private View view2131297000;

  private View view2131296734;

  private View view2131296588;

  private View view2131296587;

  private View view2131296618;

  private View view2131296617;

  @UiThread
  public CustomerCentreActivity_ViewBinding(CustomerCentreActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerCentreActivity_ViewBinding(final CustomerCentreActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view, because each one needs both a typed field and a
    // listener.
    View view;
    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'mTvNickName'", TextView.class);
    target.mTvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'mTvUserPhone'", TextView.class);
    // A clickable view is found first and cast afterwards, because the untyped view also receives
    // the listener. The description string names both the field and the method so that a failed
    // lookup reports both.
    view = Utils.findRequiredView(source, R.id.tv_add_friends, "field 'mTvAddFriends' and method 'onViewClicked'");
    target.mTvAddFriends = Utils.castView(view, R.id.tv_add_friends, "field 'mTvAddFriends'", TextView.class);
    view2131296911 = view;
    // All eight listeners call the same onViewClicked, so the activity must tell them apart by
    // view id. The debouncing listener suppresses a repeat click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_reflect_price, "field 'mRlReflectPrice' and method 'onViewClicked'");
    target.mRlReflectPrice = Utils.castView(view, R.id.rl_reflect_price, "field 'mRlReflectPrice'", RelativeLayout.class);
    view2131296734 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_superior, "field 'mTvMySuperior' and method 'onViewClicked'");
    target.mTvMySuperior = Utils.castView(view, R.id.tv_my_superior, "field 'mTvMySuperior'", TextView.class);
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_novice_guide, "field 'mTvNoviceGuide' and method 'onViewClicked'");
    target.mTvNoviceGuide = Utils.castView(view, R.id.tv_novice_guide, "field 'mTvNoviceGuide'", TextView.class);
    view2131297000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accumulated_income, "field 'mLlAccumulatedIncome' and method 'onViewClicked'");
    target.mLlAccumulatedIncome = Utils.castView(view, R.id.ll_accumulated_income, "field 'mLlAccumulatedIncome'", LinearLayout.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_accumulated_customer, "field 'mLlAccumulatedCustomer' and method 'onViewClicked'");
    target.mLlAccumulatedCustomer = Utils.castView(view, R.id.ll_accumulated_customer, "field 'mLlAccumulatedCustomer'", LinearLayout.class);
    view2131296587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_today_income, "field 'mLlTodayIncome' and method 'onViewClicked'");
    target.mLlTodayIncome = Utils.castView(view, R.id.ll_today_income, "field 'mLlTodayIncome'", LinearLayout.class);
    view2131296618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_today_customer, "field 'mLlTodayCustomer' and method 'onViewClicked'");
    target.mLlTodayCustomer = Utils.castView(view, R.id.ll_today_customer, "field 'mLlTodayCustomer'", LinearLayout.class);
    view2131296617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These text views only display values, so they are bound by type without a listener.
    target.mTvAccumulatedIncome = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_income, "field 'mTvAccumulatedIncome'", TextView.class);
    target.mTvAccumulatedCustomer = Utils.findRequiredViewAsType(source, R.id.tv_accumulated_customer, "field 'mTvAccumulatedCustomer'", TextView.class);
    target.mTvNowIncome = Utils.findRequiredViewAsType(source, R.id.tv_now_income, "field 'mTvNowIncome'", TextView.class);
    target.mTvNowCustomer = Utils.findRequiredViewAsType(source, R.id.tv_now_customer, "field 'mTvNowCustomer'", TextView.class);
    target.mTvWithdrawalPrice = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_price, "field 'mTvWithdrawalPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerCentreActivity target = this.target;
    // Calling unbind a second time throws. Because the field is nulled before any other work, even
    // a failure partway through still blocks a repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops it from holding views after unbinding; any use of
    // these fields afterwards gets null.
    target.mRxTitle = null;
    target.mIvHead = null;
    target.mTvNickName = null;
    target.mTvUserPhone = null;
    target.mTvAddFriends = null;
    target.mRlReflectPrice = null;
    target.mTvMySuperior = null;
    target.mTvNoviceGuide = null;
    target.mLlAccumulatedIncome = null;
    target.mLlAccumulatedCustomer = null;
    target.mLlTodayIncome = null;
    target.mLlTodayCustomer = null;
    target.mTvAccumulatedIncome = null;
    target.mTvAccumulatedCustomer = null;
    target.mTvNowIncome = null;
    target.mTvNowCustomer = null;
    target.mTvWithdrawalPrice = null;

    // Each anonymous listener captures the target, so the listener is detached before the
    // reference is dropped; otherwise a surviving view would keep the activity reachable.
    view2131296911.setOnClickListener(null);
    view2131296911 = null;
    view2131296734.setOnClickListener(null);
    view2131296734 = null;
    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131297000.setOnClickListener(null);
    view2131297000 = null;
    view2131296588.setOnClickListener(null);
    view2131296588 = null;
    view2131296587.setOnClickListener(null);
    view2131296587 = null;
    view2131296618.setOnClickListener(null);
    view2131296618 = null;
    view2131296617.setOnClickListener(null);
    view2131296617 = null;
  }
}
