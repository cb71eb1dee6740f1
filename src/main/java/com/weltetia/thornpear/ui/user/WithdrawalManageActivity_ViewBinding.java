/*
 * Binds WithdrawalManageActivity's title and account-list fields to the views with ids rx_title
 * and rv_manage. The binding throws if either view is missing or has the wrong type, and it clears
 * both fields on unbind.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class WithdrawalManageActivity_ViewBinding implements Unbinder {
    private WithdrawalManageActivity target;

    @UiThread
    public WithdrawalManageActivity_ViewBinding(WithdrawalManageActivity target) {
        // The decor view root covers the whole window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawalManageActivity_ViewBinding(WithdrawalManageActivity target, View source) {
        this.target = target;

        target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
        target.mRvManage = Utils.findRequiredViewAsType(source, R.id.rv_manage, "field 'mRvManage'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WithdrawalManageActivity target = this.target;
        // This guard lets unbind run only once, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRxTitle = null;
        target.mRvManage = null;
    }
}
