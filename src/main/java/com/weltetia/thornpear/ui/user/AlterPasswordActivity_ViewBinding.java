/*
 * Finds AlterPasswordActivity's views by id inside a source view, assigns them to its fields, and
 * routes taps on four of them to onViewClicked. The one-argument constructor uses the window's
 * decor view as the source. Each clickable view is also kept in a field of its own so that unbind
 * can clear its listener. unbind sets target to null on its first call, so a second call throws.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class AlterPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards means the bindings are already cleared.
   */
  private AlterPasswordActivity target;

  /**
   * Each of these four fields keeps one clickable view, used only so unbind can remove its
   * listener.
   */
  private View view7f0902be;

  private View view7f090133;

  private View view7f090113;

  private View view7f090313;

  @UiThread
  public AlterPasswordActivity_ViewBinding(AlterPasswordActivity target) {
    // With no source view given, the activity window's decor view is searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlterPasswordActivity_ViewBinding(final AlterPasswordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
    // For a clickable field the view is looked up once, then cast into the field and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    view7f0902be = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before passing the tap to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see, "field 'mIvSee' and method 'onViewClicked'");
    target.mIvSee = Utils.castView(view, R.id.iv_see, "field 'mIvSee'", ImageView.class);
    view7f090133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm_see, "field 'mIvConfirmSee' and method 'onViewClicked'");
    target.mIvConfirmSee = Utils.castView(view, R.id.iv_confirm_see, "field 'mIvConfirmSee'", ImageView.class);
    view7f090113 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    view7f090313 = view;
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
    AlterPasswordActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRxTitle = null;
    target.mTvPhone = null;
    target.mEtVerification = null;
    target.mTvGetCode = null;
    target.mEtPassword = null;
    target.mIvSee = null;
    target.mEtConfirmPassword = null;
    target.mIvConfirmSee = null;
    target.mTvSave = null;

    // Clearing the listeners means the views no longer hold the click handlers that reference the
    // activity.
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;
    view7f090133.setOnClickListener(null);
    view7f090133 = null;
    view7f090113.setOnClickListener(null);
    view7f090113 = null;
    view7f090313.setOnClickListener(null);
    view7f090313 = null;
  }
}
