/*
 * Connects WithdrawalAddActivity's fields to views in its layout through ButterKnife's Utils
 * lookups. Clicks on the get-code and confirm views go to the activity's one onViewClicked handler
 * through debouncing listeners. The constructor must run after the activity's content view is set,
 * because each required lookup throws for a missing id or wrong type. unbind then nulls every
 * field and detaches both listeners, and it may be called only once per binding.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class WithdrawalAddActivity_ViewBinding implements Unbinder {
    private WithdrawalAddActivity target;
    private View view7f0902be;
    private View view7f0902aa;

    @UiThread
    public WithdrawalAddActivity_ViewBinding(WithdrawalAddActivity target) {
        // The window's decor view is used as the root, so the lookups can reach any view in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalAddActivity_ViewBinding(final WithdrawalAddActivity target, View source) {
        this.target = target;

        View view;
        target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
        target.mTvAccountPhone = Utils.findRequiredViewAsType(source, R.id.tv_account_phone, "field 'mTvAccountPhone'", TextView.class);
        target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
        // This view is both a field and a click source, so it is looked up untyped, cast
        // separately and kept in view7f0902be so unbind can detach its listener later.
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
        target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
        view7f0902be = view;
        // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap does not
        // run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both click targets share this handler, and the activity tells them apart by the
                // view passed in.
                target.onViewClicked(p0);
            }
        });
        target.mEtAlipayAccount = Utils.findRequiredViewAsType(source, R.id.et_alipay_account, "field 'mEtAlipayAccount'", EditText.class);
        target.mEtReallyName = Utils.findRequiredViewAsType(source, R.id.et_really_name, "field 'mEtReallyName'", EditText.class);
        target.mLlAddAccount = Utils.findRequiredViewAsType(source, R.id.ll_add_account, "field 'mLlAddAccount'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        view7f0902aa = view;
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
        WithdrawalAddActivity target = this.target;
        // A second unbind fails here, because target is cleared just below on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRxTitle = null;
        target.mTvAccountPhone = null;
        target.mEtVerification = null;
        target.mTvGetCode = null;
        target.mEtAlipayAccount = null;
        target.mEtReallyName = null;
        target.mLlAddAccount = null;
        target.mTvConfirm = null;

        // Removing the listeners frees the anonymous classes, each of which holds the activity as
        // target.
        view7f0902be.setOnClickListener(null);
        view7f0902be = null;
        view7f0902aa.setOnClickListener(null);
        view7f0902aa = null;
    }
}
