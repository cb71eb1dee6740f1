/*
 * Shows a paged list of income or customer records for the logged-in user, chosen by the intent's
 * "type" extra. A radio group switches between accumulated and today's records. Checking a button
 * resets page to 1 and calls getIncome or getInvite with the matching isToday flag. The adapter's
 * load-more callback raises page and repeats the same choice. Both fetch methods share the page
 * field and one adapter: page 1 replaces the list, later pages append, and a failed later page
 * steps page back so the next load asks for it again.
 */
package com.weltetia.thornpear.ui.user;

import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.weltetia.thornpear.config.UserUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.AccumulatedIncomeRes;
import com.weltetia.thornpear.ui.user.adapter.AccumulatedIncomeAdapter;
import com.weltetia.thornpear.utils.SpUtils;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;

public class AccumulatedIncomeActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.rb_accumulated)
    RadioButton mRbAccumulated;
    @BindView(R.id.rb_today)
    RadioButton mRbToday;
    @BindView(R.id.rg_income)
    RadioGroup mRgIncome;
    @BindView(R.id.rv_income)
    RecyclerView mRvIncome;
    /**
     * Single adapter for both record kinds; each item's type is set in the response callbacks
     * before the items reach it.
     */
    private AccumulatedIncomeAdapter mIncomeAdapter;
    @BindView(R.id.tv_number)
    TextView mTvNumber;
    @BindView(R.id.tv_head_info)
    TextView mTvHeadInfo;
    /**
     * Initial tab from the "tabPosition" extra: 0 checks the accumulated button, any other value
     * checks the today button.
     */
    private int mTabPosition;
    /**
     * The caller must supply a "type" extra; "income" selects income records, and any other value
     * selects customer records.
     */
    private String mType;

    @Override
    protected int getLayout() {
        return R.layout.activity_accumulated_income;
    }

    @Override
    protected void initView() {
        mTabPosition = getIntent().getIntExtra("tabPosition", 0);
        mType = getIntent().getStringExtra("type");
        if (mType.equals("income")) {
            mRxTitle.setTitle("累计收益");
            mTvHeadInfo.setText("— 收益明细 —");
        } else {
            mRxTitle.setTitle("累计客户");
            mTvHeadInfo.setText("— 客户明细 —");
        }
        mRvIncome.setLayoutManager(new LinearLayoutManager(this));
        mIncomeAdapter = new AccumulatedIncomeAdapter(new ArrayList<>());
        mIncomeAdapter.disableLoadMoreIfNotFullPage(mRvIncome);
        // Registers this activity so reaching the end of the list calls onLoadMoreRequested.
        mIncomeAdapter.setOnLoadMoreListener(this, mRvIncome);
        mRvIncome.setAdapter(mIncomeAdapter);
        mRgIncome.setOnCheckedChangeListener((group, checkedId) -> {
            // A tab change restarts paging, so the first response replaces the list instead of
            // appending to the previous tab's items.
            page = 1;
            if (checkedId == R.id.rb_accumulated) {
                mRbAccumulated.setBackgroundResource(R.drawable.shape_income_bg);
                mRbToday.setBackgroundResource(R.color.white);
                if (mType.equals("income")) {
                    getIncome(false);
                } else {
                    getInvite(false);
                }
            } else {
                mRbAccumulated.setBackgroundResource(R.color.white);
                mRbToday.setBackgroundResource(R.drawable.shape_income_bg);
                if (mType.equals("income")) {
                    getIncome(true);
                } else {
                    getInvite(true);
                }
            }
        });
        // Checking a button fires the listener registered above, and that makes the first request,
        // so the listener has to be set before this point.
        if (mTabPosition == 0) {
            mRbAccumulated.setChecked(true);
        } else {
            mRbToday.setChecked(true);
        }
    }

    /**
     * Requests one page of income records for the stored user; isToday picks today's records or
     * all of them. The callback reads page again when the response arrives, so it relies on page
     * not changing while the request is in flight.
     */
    private void getIncome(boolean isToday) {
        EntityRequest<AccumulatedIncomeRes> request = new EntityRequest<>(
                UserUrlConfig.INCOME_RECORD, RequestMethod.GET, AccumulatedIncomeRes.class
        );
        request.add("userId", SpUtils.getUserInfo(this).getId());
        request.add("isToday", isToday);
        request.add("page", page);
        request(request, new HttpCallback<AccumulatedIncomeRes>() {
            @Override
            public void onResponse(AccumulatedIncomeRes data) {
                // Each item is tagged INCOME so the adapter knows which kind of record it holds.
                for (AccumulatedIncomeRes.ListBean bean : data.getList()) {
                    bean.setItemType(AccumulatedIncomeAdapter.INCOME);
                }
                mTvNumber.setText(data.getExtend());
                // The first page replaces the data and sets the empty view inherited from the base
                // class, which covers an empty result.
                if (page == 1) {
                    mIncomeAdapter.setEmptyView(mEmptyView);
                    mIncomeAdapter.setNewData(data.getList());
                } else {
                    // A full page means more data may exist, so load-more stays on. For example,
                    // with limit 10, ten items complete loading and seven items end it.
                    if (data.getList().size() == data.getLimit()) {
                        mIncomeAdapter.addData(data.getList());
                        mIncomeAdapter.loadMoreComplete();
                    } else {
                        mIncomeAdapter.addData(data.getList());
                        mIncomeAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFail(Result<AccumulatedIncomeRes> result) {
                // A failure on page 1 leaves the list unchanged. A failed later page undoes the
                // increment from onLoadMoreRequested, so the next load asks for the same page
                // again.
                if (page > 1) {
                    page--;
                    mIncomeAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Same flow as getIncome, but against the invite-record endpoint, with items tagged CUSTOMER.
     */
    private void getInvite(boolean isToday) {
        EntityRequest<AccumulatedIncomeRes> request = new EntityRequest<>(
                UserUrlConfig.INVITE_RECORD, RequestMethod.GET, AccumulatedIncomeRes.class
        );
        request.add("userId", SpUtils.getUserInfo(this).getId());
        request.add("isToday", isToday);
        request.add("page", page);
        request(request, new HttpCallback<AccumulatedIncomeRes>() {
            @Override
            public void onResponse(AccumulatedIncomeRes data) {
                for (AccumulatedIncomeRes.ListBean bean : data.getList()) {
                    bean.setItemType(AccumulatedIncomeAdapter.CUSTOMER);
                }
                mTvNumber.setText(data.getExtend());
                if (page == 1) {
                    mIncomeAdapter.setEmptyView(mEmptyView);
                    mIncomeAdapter.setNewData(data.getList());
                    // A short first page ends load-more at once. For example, three items with
                    // limit 10 mean no second page is requested.
                    if (data.getList().size() < data.getLimit()) {
                        mIncomeAdapter.loadMoreEnd();
                    }
                } else {
                    if (data.getList().size() == data.getLimit()) {
                        mIncomeAdapter.addData(data.getList());
                        mIncomeAdapter.loadMoreComplete();
                    } else {
                        mIncomeAdapter.addData(data.getList());
                        mIncomeAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFail(Result<AccumulatedIncomeRes> result) {
                if (page > 1) {
                    page--;
                    mIncomeAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * Current page, starting at 1; tab changes set it to 1, onLoadMoreRequested raises it, and a
     * failed later page lowers it.
     */
    private int page = 1;

    @Override
    public void onLoadMoreRequested() {
        // Incremented before the request so the request and its callback both see the new page;
        // the endpoint and isToday flag are recomputed from the checked button and mType, as the
        // tab listener does.
        page += 1;
        if (mRbAccumulated.isChecked()) {
            if (mType.equals("income")) {
                getIncome(false);
            } else {
                getInvite(false);
            }
        } else {
            if (mType.equals("income")) {
                getIncome(true);
            } else {
                getInvite(true);
            }
        }
    }
}
