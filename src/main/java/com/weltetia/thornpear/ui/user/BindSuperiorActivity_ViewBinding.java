/*
 * Connects a BindSuperiorActivity to its layout with ButterKnife. The constructor looks up six
 * required views by id and stores them in the activity's fields. Clicks on the confirm text and
 * the scan icon both go to the activity's one onViewClicked handler. The two clickable views are
 * also kept here so unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.widget.CheckBox;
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

public class BindSuperiorActivity_ViewBinding implements Unbinder {
    private BindSuperiorActivity target;

    /**
     * Held only so unbind can remove the click listener; the activity's own field is cleared
     * separately.
     */
    private View tvConfirmView;
    private View ivScanView;

    @UiThread
    public BindSuperiorActivity_ViewBinding(BindSuperiorActivity target) {
        // With no root given, the activity window's decor view is searched, so every bound id must
        // be present in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindSuperiorActivity_ViewBinding(final BindSuperiorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
        target.mEtPromoCode = Utils.findRequiredViewAsType(source, R.id.et_promo_code, "field 'mEtPromoCode'", EditText.class);
        target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", CheckBox.class);
        target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        tvConfirmView = view;
        // The debouncing listener drops a click that follows another too quickly, then hands the
        // view to onViewClicked, which can tell the two sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_scan, "field 'mIvScan' and method 'onViewClicked'");
        target.mIvScan = Utils.castView(view, R.id.iv_scan, "field 'mIvScan'", ImageView.class);
        ivScanView = view;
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
        BindSuperiorActivity target = this.target;
        // Guards against a second unbind, since the fields below would already have been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRxTitle = null;
        target.mEtPromoCode = null;
        target.mRbHome = null;
        target.mTvAgreement = null;
        target.mTvConfirm = null;
        target.mIvScan = null;

        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        ivScanView.setOnClickListener(null);
        ivScanView = null;
    }
}
