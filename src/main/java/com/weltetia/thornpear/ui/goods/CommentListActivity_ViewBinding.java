/*
 * Binds CommentListActivity's title bar, comment list and refresh layout to the views with
 * matching ids, taking the window's decor view as the source when none is given. No click
 * listeners are set here, since the activity adds its own in initView. unbind nulls the three
 * fields and throws if it is called a second time.
 */
package com.weltetia.thornpear.ui.goods;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltetia.thornpear.R;
import com.vondear.rxui.view.RxTitle;

public class CommentListActivity_ViewBinding implements Unbinder {
    private CommentListActivity target;

    @UiThread
    public CommentListActivity_ViewBinding(CommentListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommentListActivity_ViewBinding(CommentListActivity target, View source) {
        this.target = target;

        target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
        target.mRvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentListActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRxTitle = null;
        target.mRvComment = null;
        target.mRefreshLayout = null;
    }
}
