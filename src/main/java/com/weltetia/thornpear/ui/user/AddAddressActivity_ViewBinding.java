/*
 * Binds AddAddressActivity's view fields by id and wires debounced clicks on the address and save
 * views to the activity's onViewClicked, which switches on the view id. The one-argument
 * constructor binds against the window's decor view. The two clickable views are kept here so
 * unbind can remove their listeners after clearing the activity's fields. A second unbind throws
 * IllegalStateException.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; a null value marks that unbind already ran.
   */
  private AddAddressActivity target;

  /**
   * Keeps the address view so unbind can remove its listener after the activity's field is
   * cleared.
   */
  private View view7f090291;

  /**
   * Keeps the save view for the same listener removal.
   */
  private View view7f090313;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Looks up views under the decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // Found as a plain View because the same instance is cast into mTvAddress and also given a
    // click listener; the description is used in the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'mTvAddress' and method 'onViewClicked'");
    target.mTvAddress = Utils.castView(view, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view7f090291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEtDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'mEtDetailAddress'", EditText.class);
    target.mSwitchDefault = Utils.findRequiredViewAsType(source, R.id.switch_default, "field 'mSwitchDefault'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    view7f090313 = view;
    // The debounce drops a tap that arrives before the previous tap's reset, so a quick double tap
    // on save reaches onViewClicked once.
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
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRxTitle = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mTvAddress = null;
    target.mEtDetailAddress = null;
    target.mSwitchDefault = null;
    target.mTvSave = null;

    // The listeners capture target, so removing them stops these views from keeping the activity
    // reachable.
    view7f090291.setOnClickListener(null);
    view7f090291 = null;
    view7f090313.setOnClickListener(null);
    view7f090313 = null;
  }
}
