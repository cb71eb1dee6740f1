/*
 * Binds AllOrderActivity's title bar, tab bar and pager fields to the views with matching ids,
 * using the window's decor view when no source view is given. It sets no listeners, so unbind only
 * nulls the three fields and refuses a second call.
 */
package com.weltetia.thornpear.ui.goods;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class AllOrderActivity_ViewBinding implements Unbinder {
    private AllOrderActivity target;

    @UiThread
    public AllOrderActivity_ViewBinding(AllOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AllOrderActivity_ViewBinding(AllOrderActivity target, View source) {
        this.target = target;

        target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
        target.mTabHead = Utils.findRequiredViewAsType(source, R.id.tab_head, "field 'mTabHead'", TabLayout.class);
        target.mPagerOrder = Utils.findRequiredViewAsType(source, R.id.pager_order, "field 'mPagerOrder'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllOrderActivity target = this.target;
        // target also serves as the bound flag: once it is null, another unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRxTitle = null;
        target.mTabHead = null;
        target.mPagerOrder = null;
    }
}
