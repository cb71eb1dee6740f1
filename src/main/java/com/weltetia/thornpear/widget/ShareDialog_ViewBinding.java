/*
 * Wires ShareDialog's annotated fields and its cancel click to views in the dialog's window. The
 * one-argument constructor looks the views up in the decor view, so the content view must already
 * be set, as ShareDialog.onCreate does before calling ButterKnife.bind. unbind clears the fields
 * and the click listener and throws if bindings were already cleared.
 */
package com.weltetia.thornpear.widget;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * Holds the cancel view so unbind can detach its click listener after the fields are nulled.
   */
  private View view7f090156;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    target.rvShare = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'rvShare'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onViewClicked'");
    target.llCancel = Utils.castView(view, R.id.ll_cancel, "field 'llCancel'", RelativeLayout.class);
    view7f090156 = view;
    // DebouncingOnClickListener filters rapid repeat taps before forwarding to onViewClicked, so a
    // double tap triggers one dismiss.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvShare = null;
    target.llCancel = null;

    view7f090156.setOnClickListener(null);
    view7f090156 = null;
  }
}
