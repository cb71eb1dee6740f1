/*
 * Links HomeFragment's annotated fields to views looked up by id in the source view. It attaches
 * click listeners to four of those views that forward clicks to onViewClicked. unbind reverses all
 * of this once, and a second call throws.
 */
package com.weltetia.thornpear.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.widget.MultipleStatusView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    private HomeFragment target;

    /**
     * Keeps the four clickable views so unbind can detach their listeners after the fragment's
     * fields are cleared.
     */
    private View rlPersonSearchView;
    private View ivIntegralView;
    private View ivRecommendView;
    private View ivRxcpView;

    /**
     * findRequiredView fails if the id is missing from the layout, and its description string
     * names the field and method in that error. castView then checks that the view has the
     * expected class.
     */
    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.rl_person_search, "field 'mRlPersonSearch' and method 'onViewClicked'");
        target.mRlPersonSearch = Utils.castView(view, R.id.rl_person_search, "field 'mRlPersonSearch'", RelativeLayout.class);
        rlPersonSearchView = view;
        // ButterKnife's debouncing listener drops rapid repeated clicks, then hands the view on to
        // onViewClicked, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without click handlers use findRequiredViewAsType, which does the lookup and the
        // type check in one call.
        target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
        target.mRvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRvProduct'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_integral, "field 'mIvIntegral' and method 'onViewClicked'");
        target.mIvIntegral = Utils.castView(view, R.id.iv_integral, "field 'mIvIntegral'", ImageView.class);
        ivIntegralView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_recommend, "field 'mIvRecommend' and method 'onViewClicked'");
        target.mIvRecommend = Utils.castView(view, R.id.iv_recommend, "field 'mIvRecommend'", ImageView.class);
        ivRecommendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rxcp, "field 'mIvRxcp' and method 'onViewClicked'");
        target.mIvRxcp = Utils.castView(view, R.id.iv_rxcp, "field 'mIvRxcp'", ImageView.class);
        ivRxcpView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mConsOne = Utils.findRequiredViewAsType(source, R.id.cons_one, "field 'mConsOne'", ConstraintLayout.class);
        target.mIvProductOne = Utils.findRequiredViewAsType(source, R.id.iv_product_one, "field 'mIvProductOne'", ImageView.class);
        target.mIvProductTwo = Utils.findRequiredViewAsType(source, R.id.iv_product_two, "field 'mIvProductTwo'", ImageView.class);
        target.mRvProductTwo = Utils.findRequiredViewAsType(source, R.id.rv_product_two, "field 'mRvProductTwo'", RecyclerView.class);
        target.mIvProductThree = Utils.findRequiredViewAsType(source, R.id.iv_product_three, "field 'mIvProductThree'", ImageView.class);
        target.mRvProductThree = Utils.findRequiredViewAsType(source, R.id.rv_product_three, "field 'mRvProductThree'", RecyclerView.class);
        target.mIvProductFour = Utils.findRequiredViewAsType(source, R.id.iv_product_four, "field 'mIvProductFour'", ImageView.class);
        target.mRvProductFour = Utils.findRequiredViewAsType(source, R.id.rv_product_four, "field 'mRvProductFour'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'mRvCategory'", RecyclerView.class);
        target.mLayoutStatusView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'mLayoutStatusView'", MultipleStatusView.class);
    }

    /**
     * target is cleared first, so a repeated call hits the IllegalStateException. The fragment's
     * fields are set to null so it no longer holds views.
     */
    @Override
    @CallSuper
    public void unbind() {
        HomeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlPersonSearch = null;
        target.mBanner = null;
        target.mRvProduct = null;
        target.mIvIntegral = null;
        target.mIvRecommend = null;
        target.mIvRxcp = null;
        target.mConsOne = null;
        target.mIvProductOne = null;
        target.mIvProductTwo = null;
        target.mRvProductTwo = null;
        target.mIvProductThree = null;
        target.mRvProductThree = null;
        target.mIvProductFour = null;
        target.mRvProductFour = null;
        target.mRefreshLayout = null;
        target.mRvCategory = null;
        target.mLayoutStatusView = null;

        // Listeners are removed from the kept views because they capture the fragment as target.
        rlPersonSearchView.setOnClickListener(null);
        rlPersonSearchView = null;
        ivIntegralView.setOnClickListener(null);
        ivIntegralView = null;
        ivRecommendView.setOnClickListener(null);
        ivRecommendView = null;
        ivRxcpView.setOnClickListener(null);
        ivRxcpView = null;
    }
}
