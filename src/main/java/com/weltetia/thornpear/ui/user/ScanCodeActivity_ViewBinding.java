/*
 * Connects ScanCodeActivity's title field and its album click to views under a root view. unbind
 * clears both and may run only once.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  private View albumClickView;

  @UiThread
  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    // Uses the decor view as the root when the caller gives none.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    // The album view is required; a layout without it throws here.
    view = Utils.findRequiredView(source, R.id.tv_album, "method 'onViewClicked'");
    albumClickView = view;
    // The debouncing listener drops repeat taps that come before the previous tap is handled, so
    // the picker opens once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanCodeActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRxTitle = null;

    // Removes the listener so the view no longer holds the activity.
    albumClickView.setOnClickListener(null);
    albumClickView = null;
  }
}
