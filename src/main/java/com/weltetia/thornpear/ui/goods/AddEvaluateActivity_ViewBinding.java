/*
 * Binds AddEvaluateActivity's title, list and submit button by view id and routes submit taps,
 * through a DebouncingOnClickListener, to onViewClicked. The constructor fills the target's fields
 * and keeps the clicked view so unbind can detach its listener; unbind then nulls every field and
 * may run only once per binding.
 */
package com.weltetia.thornpear.ui.goods;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class AddEvaluateActivity_ViewBinding implements Unbinder {
    private AddEvaluateActivity target;

    private View view7f0902a7;

    @UiThread
    public AddEvaluateActivity_ViewBinding(AddEvaluateActivity target) {
        // With no explicit root, views are looked up under the activity window's decor view, so
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddEvaluateActivity_ViewBinding(final AddEvaluateActivity target, View source) {
        this.target = target;

        View view;
        target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
        target.mRvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'mRvEvaluate'", RecyclerView.class);
        // findRequiredView throws with the quoted description if the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.tv_commit_evaluate, "field 'mTvCommitEvaluate' and method 'onViewClicked'");
        target.mTvCommitEvaluate = Utils.castView(view, R.id.tv_commit_evaluate, "field 'mTvCommitEvaluate'", TextView.class);
        view7f0902a7 = view;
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
        AddEvaluateActivity target = this.target;
        // Clearing target first makes a second unbind fail at once instead of touching the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRxTitle = null;
        target.mRvEvaluate = null;
        target.mTvCommitEvaluate = null;

        view7f0902a7.setOnClickListener(null);
        view7f0902a7 = null;
    }
}
