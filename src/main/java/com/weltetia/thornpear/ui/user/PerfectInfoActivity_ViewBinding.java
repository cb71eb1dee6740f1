/*
 * Binds a PerfectInfoActivity to its layout. Each view id is looked up and stored into the
 * matching activity field. The save button and both eye icons get debounced click listeners that
 * forward the clicked view to the activity's onViewClicked(View), which switches on its id. unbind
 * clears the fields, removes the three listeners and marks the binding as used, so it cannot be
 * unbound twice.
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

public class PerfectInfoActivity_ViewBinding implements Unbinder {
  private PerfectInfoActivity target;

  /**
   * The three clickable views are kept here so unbind can remove their listeners independently of
   * the activity fields.
   */
  private View saveClickView;

  private View seeClickView;

  private View confirmSeeClickView;

  @UiThread
  public PerfectInfoActivity_ViewBinding(PerfectInfoActivity target) {
    // Uses the decor view as root so ids are resolved across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectInfoActivity_ViewBinding(final PerfectInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // If tv_save is missing or is not a TextView, binding fails with an exception that names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the view through lets one handler serve save and both eye icons.
        target.onViewClicked(p0);
      }
    });
    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see, "field 'mIvSee' and method 'onViewClicked'");
    target.mIvSee = Utils.castView(view, R.id.iv_see, "field 'mIvSee'", ImageView.class);
    seeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_confirm_see, "field 'mIvConfirmSee' and method 'onViewClicked'");
    target.mIvConfirmSee = Utils.castView(view, R.id.iv_confirm_see, "field 'mIvConfirmSee'", ImageView.class);
    confirmSeeClickView = view;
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
    PerfectInfoActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mTvSave = null;
    target.mRxTitle = null;
    target.mEtPassword = null;
    target.mEtConfirmPassword = null;
    target.mIvSee = null;
    target.mIvConfirmSee = null;

    // Detaching the listeners removes the anonymous listeners, each of which references the
    // activity, from the views.
    saveClickView.setOnClickListener(null);
    saveClickView = null;
    seeClickView.setOnClickListener(null);
    seeClickView = null;
    confirmSeeClickView.setOnClickListener(null);
    confirmSeeClickView = null;
  }
}
