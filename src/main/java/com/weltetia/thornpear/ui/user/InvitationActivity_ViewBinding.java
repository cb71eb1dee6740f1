/*
 * Connects InvitationActivity's annotated fields and its share click to views found under a root
 * view. unbind undoes both and may run only once per binding.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class InvitationActivity_ViewBinding implements Unbinder {
  private InvitationActivity target;

  private View shareClickView;

  @UiThread
  public InvitationActivity_ViewBinding(InvitationActivity target) {
    // With no root given, the activity's decor view is searched, so every bound id must be in its
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitationActivity_ViewBinding(final InvitationActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has another type, so a layout
    // change surfaces here.
    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    target.mLlInvitation = Utils.findRequiredViewAsType(source, R.id.ll_invitation, "field 'mLlInvitation'", LinearLayout.class);
    target.mTvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    shareClickView = view;
    // The debouncing listener ignores taps that come before the previous tap has been handled, so
    // a quick double tap shares once.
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
    InvitationActivity target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRxTitle = null;
    target.mLlInvitation = null;
    target.mTvInviteCode = null;
    target.mIvQrCode = null;

    // Removing the listener stops the view from holding a reference to the activity after
    // unbinding.
    shareClickView.setOnClickListener(null);
    shareClickView = null;
  }
}
