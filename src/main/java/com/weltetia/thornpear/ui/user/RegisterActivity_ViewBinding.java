/*
 * Connects RegisterActivity's annotated fields and its click handler to views in the layout. The
 * constructor looks up each id under source, casts the view to the field's type and assigns it on
 * the target. It attaches a DebouncingOnClickListener that forwards to target.onViewClicked to the
 * five clickable views, and keeps those views so unbind can detach them. unbind nulls every view
 * field on the target and may run only once.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses a null value here to detect a repeated
   * call.
   */
  private RegisterActivity target;

  /**
   * This and the next four fields are held only so unbind can remove the listener from the same
   * view instances.
   */
  private View viewGetCode;

  private View viewRegister;

  private View viewNotReceiveCode;

  private View viewSee;

  private View viewConfirmSee;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error that ButterKnife's Utils raises when the id is
    // missing or the view has another type.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // Clickable views are first fetched as View, stored for listener cleanup, and then cast to the
    // field's type.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewGetCode = view;
    // The debouncing listener ignores further clicks until its re-enable callback runs on the main
    // thread, which keeps a fast double tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mEtCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_not_receive_code, "field 'mTvNotReceiveCode' and method 'onViewClicked'");
    target.mTvNotReceiveCode = Utils.castView(view, R.id.tv_not_receive_code, "field 'mTvNotReceiveCode'", TextView.class);
    viewNotReceiveCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", CheckBox.class);
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see, "field 'mIvSee' and method 'onViewClicked'");
    target.mIvSee = Utils.castView(view, R.id.iv_see, "field 'mIvSee'", ImageView.class);
    viewSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_confirm_see, "field 'mIvConfirmSee' and method 'onViewClicked'");
    target.mIvConfirmSee = Utils.castView(view, R.id.iv_confirm_see, "field 'mIvConfirmSee'", ImageView.class);
    viewConfirmSee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The last lookup; every field annotated in RegisterActivity is assigned by this point.
    target.mLlLogin = Utils.findRequiredViewAsType(source, R.id.ll_login, "field 'mLlLogin'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind finds target already cleared by the first and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each view field on the activity is set back to null so it no longer refers to the bound
    // views.
    target.mEtPhone = null;
    target.mTvGetCode = null;
    target.mEtCode = null;
    target.mTvRegister = null;
    target.mTvNotReceiveCode = null;
    target.mRbHome = null;
    target.mTvAgreement = null;
    target.mEtPassword = null;
    target.mIvSee = null;
    target.mEtConfirmPassword = null;
    target.mIvConfirmSee = null;
    target.mLlLogin = null;

    // Each listener is removed from its stored view before that reference is dropped.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewNotReceiveCode.setOnClickListener(null);
    viewNotReceiveCode = null;
    viewSee.setOnClickListener(null);
    viewSee = null;
    viewConfirmSee.setOnClickListener(null);
    viewConfirmSee = null;
  }
}
