/*
 * Connects ConfirmOrderActivity's annotated fields to the views in its layout and routes clicks on
 * three of them to onViewClicked. The constructor looks up each id under a root view, casts it to
 * the field's type and stores it on the activity. For the clickable views it also keeps the view
 * and attaches a debounced listener. unbind reverses both steps, and it may run only once per
 * binding.
 */
package com.weltetia.thornpear.ui.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    private ConfirmOrderActivity target;
    /**
     * Kept so unbind can detach the listeners; each one holds the view carrying a click listener.
     */
    private View view7f090269;
    private View view7f0902a6;
    private View view7f0901d7;

    @UiThread
    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        // With no explicit root, the lookup starts from the activity window's decor view, so the
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        View view;
        target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
        target.mIvOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'mIvOne'", ImageView.class);
        target.mTvReceivePeople = Utils.findRequiredViewAsType(source, R.id.tv_receive_people, "field 'mTvReceivePeople'", TextView.class);
        target.mTvReceiveArea = Utils.findRequiredViewAsType(source, R.id.tv_receive_area, "field 'mTvReceiveArea'", TextView.class);
        // Uses a separate lookup and cast here because the same view also needs a click listener
        // stored for later removal.
        view = Utils.findRequiredView(source, R.id.tl_address, "field 'mTlAddress' and method 'onViewClicked'");
        target.mTlAddress = Utils.castView(view, R.id.tl_address, "field 'mTlAddress'", RelativeLayout.class);
        view7f090269 = view;
        // The debouncing listener ignores a click that follows another too quickly, then forwards
        // the clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'mTvFreight'", TextView.class);
        target.mEtRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'mEtRemarks'", EditText.class);
        target.mTvAllPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'mTvAllPrice'", TextView.class);
        target.mTvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'mTvOne'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        // The submit button goes through the same path, so a fast double tap does not reach
        // createOrder twice.
        view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
        target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
        view7f0902a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mRvShops = Utils.findRequiredViewAsType(source, R.id.rv_shops, "field 'mRvShops'", RecyclerView.class);
        // The empty-address placeholder shares the click handler with the address block, and both
        // open the address list.
        view = Utils.findRequiredView(source, R.id.rl_empty_address, "field 'rl_empty_address' and method 'onViewClicked'");
        target.rl_empty_address = Utils.castView(view, R.id.rl_empty_address, "field 'rl_empty_address'", RelativeLayout.class);
        view7f0901d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // Clearing target first means a second call sees null and throws instead of nulling fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so the activity must not touch these views after unbind.
        target.mRxTitle = null;
        target.mIvOne = null;
        target.mTvReceivePeople = null;
        target.mTvReceiveArea = null;
        target.mTlAddress = null;
        target.mTvFreight = null;
        target.mEtRemarks = null;
        target.mTvAllPrice = null;
        target.mTvOne = null;
        target.mTvPrice = null;
        target.mTvCommit = null;
        target.mRvShops = null;
        target.rl_empty_address = null;

        // Removing each listener drops the listener's reference to the activity, and then the
        // stored view is released.
        view7f090269.setOnClickListener(null);
        view7f090269 = null;
        view7f0902a6.setOnClickListener(null);
        view7f0902a6 = null;
        view7f0901d7.setOnClickListener(null);
        view7f0901d7 = null;
    }
}
