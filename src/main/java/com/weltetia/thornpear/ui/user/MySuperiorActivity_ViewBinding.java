/*
 * Connects a MySuperiorActivity to its layout by finding each view by id and assigning it to the
 * matching activity field. Clicks on the bind-superior text go to the activity's no-argument
 * onViewClicked. unbind reverses this: it clears every field, detaches the listener and marks the
 * binding as cleared, so a second call throws.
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

public class MySuperiorActivity_ViewBinding implements Unbinder {
  private MySuperiorActivity target;

  /**
   * Held separately so unbind can remove the listener after the activity field is cleared.
   */
  private View bindSuperiorClickView;

  @UiThread
  public MySuperiorActivity_ViewBinding(MySuperiorActivity target) {
    // Looks views up from the window's decor view, covering the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySuperiorActivity_ViewBinding(final MySuperiorActivity target, View source) {
    this.target = target;

    View view;
    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvSuperior = Utils.findRequiredViewAsType(source, R.id.tv_superior, "field 'mTvSuperior'", TextView.class);
    target.mTvSuperiorPhone = Utils.findRequiredViewAsType(source, R.id.tv_superior_phone, "field 'mTvSuperiorPhone'", TextView.class);
    target.mTvPromoCode = Utils.findRequiredViewAsType(source, R.id.tv_promo_code, "field 'mTvPromoCode'", TextView.class);
    target.mRlSuperiorInfo = Utils.findRequiredViewAsType(source, R.id.rl_superior_info, "field 'mRlSuperiorInfo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_superior, "field 'mTvBindSuperior' and method 'onViewClicked'");
    target.mTvBindSuperior = Utils.castView(view, R.id.tv_bind_superior, "field 'mTvBindSuperior'", TextView.class);
    bindSuperiorClickView = view;
    // Debounced so quick repeated taps are filtered before reaching the activity; the clicked view
    // is not forwarded because the target method takes no argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlBindSuperior = Utils.findRequiredViewAsType(source, R.id.ll_bind_superior, "field 'mLlBindSuperior'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MySuperiorActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRxTitle = null;
    target.mIvHead = null;
    target.mTvSuperior = null;
    target.mTvSuperiorPhone = null;
    target.mTvPromoCode = null;
    target.mRlSuperiorInfo = null;
    target.mTvBindSuperior = null;
    target.mLlBindSuperior = null;

    bindSuperiorClickView.setOnClickListener(null);
    bindSuperiorClickView = null;
  }
}
