/*
 * Lists withdrawal records page by page. initView loads page 1 at once, pull-to-refresh resets
 * page to 1 and reloads, and the adapter's load-more callback advances page and fetches the next
 * one. All three paths go through getWithdrawalRecord. Its callback uses the shared page counter
 * to decide whether to replace or append data, and it reports refresh or load-more state back to
 * whichever view started the request.
 */
package com.weltetia.thornpear.ui.user;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.WithdrawalRecordResponse;
import com.weltetia.thornpear.ui.user.adapter.WithdrawalRecordAdapter;
import com.weltetia.thornpear.utils.DisplayUtils;
import com.weltetia.thornpear.widget.SpacesItemDecoration;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

public class WithdrawalRecordActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.rv_record)
    RecyclerView mRvRecord;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private WithdrawalRecordAdapter mRecordAdapter;

    /**
     * The next page to fetch, starting at 1. It is set before each request and rolled back after a
     * failed load-more.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_withdrawal_list;
    }

    @Override
    protected void initView() {
        mRvRecord.setLayoutManager(new LinearLayoutManager(this));
        mRvRecord.addItemDecoration(new SpacesItemDecoration(DisplayUtils.dip2px(10)));

        mRecordAdapter = new WithdrawalRecordAdapter();
        mRecordAdapter.setOnLoadMoreListener(this, mRvRecord);
        mRvRecord.setAdapter(mRecordAdapter);

        // Null means there is no refresh header to finish, because the first load is not started
        // by a pull.
        getWithdrawalRecord(null);

        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getWithdrawalRecord(refreshLayout);
        });
    }

    private void getWithdrawalRecord(RefreshLayout refreshLayout) {
        EntityRequest<WithdrawalRecordResponse> entityRequest = new EntityRequest<>(GoodsUrlConfig.WITHDRAW_LIST, RequestMethod.GET, WithdrawalRecordResponse.class);
        entityRequest.add("makerId", "1");
        entityRequest.add("page", page);
        request(entityRequest, new HttpCallback<WithdrawalRecordResponse>() {
            @Override
            public void onResponse(WithdrawalRecordResponse response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Page 1 replaces the whole list, so a refresh drops pages loaded earlier.
                if (page == 1) {
                    mRecordAdapter.setEmptyView(mEmptyView);
                    mRecordAdapter.setNewData(response.getList());
                } else if (response.getList().size() == response.getLimit()) {
                    mRecordAdapter.addData(response.getList());
                    mRecordAdapter.loadMoreComplete();
                } else {
                    mRecordAdapter.addData(response.getList());
                    mRecordAdapter.loadMoreEnd();
                }
            }

            @Override
            public void onFail(Result<WithdrawalRecordResponse> result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
                // Undoing the increment makes the next load-more retry the same page, and page 1
                // needs no rollback.
                if (page > 1) {
                    page--;
                    mRecordAdapter.loadMoreFail();
                }
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is incremented before the call, so the callback sees the page that is being
        // loaded.
        page++;
        getWithdrawalRecord(null);
    }
}
