/*
 * Binds SettingActivity's five view fields to ids under source. It routes the three clickable
 * views through DebouncingOnClickListener into onViewClicked and keeps those views so unbind can
 * remove their listeners. unbind nulls every field on the target and throws IllegalStateException
 * if it is called again.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value here to reject a second call.
   */
  private SettingActivity target;

  /**
   * This and the next two fields exist only so unbind can detach the listeners from the same view
   * instances.
   */
  private View viewEditPassword;

  private View viewClearCache;

  private View viewLogout;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches the window's decor view, so the ids are looked up across the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error that ButterKnife's Utils raises when the
    // id is missing or the view has another type.
    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    // Clickable views are fetched as plain View, stored for cleanup, then cast to the field's
    // type.
    view = Utils.findRequiredView(source, R.id.tv_edit_password, "field 'mTvEditPassword' and method 'onViewClicked'");
    target.mTvEditPassword = Utils.castView(view, R.id.tv_edit_password, "field 'mTvEditPassword'", TextView.class);
    viewEditPassword = view;
    // The debouncing listener drops repeat clicks until its re-enable callback runs on the main
    // thread, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_cache, "field 'mLlClearCache' and method 'onViewClicked'");
    target.mLlClearCache = Utils.castView(view, R.id.ll_clear_cache, "field 'mLlClearCache'", LinearLayout.class);
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'mTvLogout' and method 'onViewClicked'");
    target.mTvLogout = Utils.castView(view, R.id.tv_logout, "field 'mTvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'mTvCache'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all five view fields on the activity.
    target.mRxTitle = null;
    target.mTvEditPassword = null;
    target.mLlClearCache = null;
    target.mTvLogout = null;
    target.mTvCache = null;

    // Each stored view has its listener removed before the reference is dropped.
    viewEditPassword.setOnClickListener(null);
    viewEditPassword = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;
  }
}
