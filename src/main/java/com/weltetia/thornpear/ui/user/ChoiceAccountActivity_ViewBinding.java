/*
 * Binds ChoiceAccountActivity's title, add-account row, account list and confirm text from the
 * layout by id. The add row and the confirm text are wired to the activity's onViewClicked, which
 * switches on the view id. Those two clickable views are kept in fields so unbind can remove their
 * listeners; unbind then clears all four activity fields and can run only once.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class ChoiceAccountActivity_ViewBinding implements Unbinder {
    private ChoiceAccountActivity target;

    private View llAddAccountView;
    private View tvConfirmView;

    @UiThread
    public ChoiceAccountActivity_ViewBinding(ChoiceAccountActivity target) {
        // Uses the window's decor view as the search root, so the ids must be present once the
        // activity's content is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChoiceAccountActivity_ViewBinding(final ChoiceAccountActivity target, View source) {
        this.target = target;

        View view;
        target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
        // findRequiredView throws if the id is absent; castView then checks the type, and the
        // quoted text names the field and handler in the error message.
        view = Utils.findRequiredView(source, R.id.ll_add_account, "field 'mLlAddAccount' and method 'onViewClicked'");
        target.mLlAddAccount = Utils.castView(view, R.id.ll_add_account, "field 'mLlAddAccount'", LinearLayout.class);
        llAddAccountView = view;
        // Repeated clicks in quick succession are dropped by the debouncing listener before they
        // reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvBank = Utils.findRequiredViewAsType(source, R.id.rv_bank, "field 'mRvBank'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm' and method 'onViewClicked'");
        target.mTvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'mTvConfirm'", TextView.class);
        tvConfirmView = view;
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
        ChoiceAccountActivity target = this.target;
        // A second call throws because this.target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRxTitle = null;
        target.mLlAddAccount = null;
        target.mRvBank = null;
        target.mTvConfirm = null;

        llAddAccountView.setOnClickListener(null);
        llAddAccountView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
    }
}
