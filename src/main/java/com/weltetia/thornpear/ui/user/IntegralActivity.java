/*
 * Shows integral goods as a paged list that loads more as the user scrolls. page starts at 1 and
 * is raised before each load-more request. Page 1 replaces the list and installs the empty view.
 * Later pages are appended, and a page shorter than the server's limit ends further loading. When
 * a later page fails, page steps back so the next attempt asks for the same page again. Item child
 * clicks only show a toast.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.IntegralListRes;
import com.weltetia.thornpear.ui.user.adapter.IntegralAdapter;
import com.weltetia.thornpear.widget.SpacesItemDecoration;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

public class IntegralActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.rv_preferential)
    RecyclerView mRvPreferential;
    private IntegralAdapter mIntegralAdapter;
    /**
     * One-based number of the page last requested; shared by the request, its callbacks and
     * onLoadMoreRequested.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_preferential;
    }

    @Override
    protected void initView() {
        mRvPreferential.setLayoutManager(new LinearLayoutManager(this));
        // Spacing of 10dp between items, converted to pixels.
        mRvPreferential.addItemDecoration(new SpacesItemDecoration(RxImageTool.dip2px(10)));
        mIntegralAdapter = new IntegralAdapter();
        // Registering with the RecyclerView makes the adapter call onLoadMoreRequested as the end
        // of the list is reached.
        mIntegralAdapter.setOnLoadMoreListener(this, mRvPreferential);
        // Any child click shows the same toast; nothing is exchanged.
        mIntegralAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RxToast.normal("暂时无法兑换~~");
            }
        });
        mRvPreferential.setAdapter(mIntegralAdapter);
        getIntegralGoods();
    }

    private void getIntegralGoods() {
        EntityRequest<IntegralListRes> request = new EntityRequest<>(GoodsUrlConfig.INTEGRAL_GOODS,
                RequestMethod.GET, IntegralListRes.class);
        // The current page number is sent with each request.
        request.add("page", page);
        request(request, new HttpCallback<IntegralListRes>() {
            @Override
            public void onResponse(IntegralListRes response) {
                if (page == 1) {
                    // The empty view is set only on the first page, so it shows when the first
                    // result is empty.
                    mIntegralAdapter.setEmptyView(mEmptyView);
                    mIntegralAdapter.setNewData(response.getList());
                } else {
                    // Example: with limit 10, a page of 10 items keeps load-more active, and a
                    // page of 7 ends it. A final page of exactly 10 items leads to one more
                    // request, which returns fewer items and ends loading.
                    if (response.getList().size() == response.getLimit()) {
                        mIntegralAdapter.addData(response.getList());
                        mIntegralAdapter.loadMoreComplete();
                    } else {
                        mIntegralAdapter.addData(response.getList());
                        mIntegralAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFail(Result<IntegralListRes> response) {
                // On the first page, page stays 1 and nothing is shown. On a later page, stepping
                // back lets a retry fetch the same page.
                if (page > 1) {
                    page--;
                    mIntegralAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // page is raised before the request so the callbacks see the page number being loaded.
        page++;
        getIntegralGoods();
    }
}
