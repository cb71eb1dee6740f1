/*
 * Shows a refreshable, scrolling list of goods whose source depends on the integer "type" extra.
 * Types 1 and 2 fetch one unpaged promotion list by promoteId; any other value fetches category
 * pages by categoryId. A page counter is shared by pull-to-refresh, load-more and failure
 * handling. Tapping a row opens GoodsDetailActivity with that goods id, and a child click adds one
 * unit to the cart when logged in or opens LoginActivity otherwise. A successful cart add posts a
 * ShopCartEvent on the default EventBus for other subscribers.
 */
package com.weltetia.thornpear.ui.goods;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.event.ShopCartEvent;
import com.weltetia.thornpear.http.EntityListRequest;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.AddShopCartEntity;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.GoodListRes;
import com.weltetia.thornpear.ui.goods.adapter.HotSaleAdapter;
import com.weltetia.thornpear.ui.user.LoginActivity;
import com.weltetia.thornpear.utils.SpUtils;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HotSaleGoodsActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Read from the "type" extra with -1 as the default, so a launch without it takes the
     * categoryId path and sends -1.
     */
    private int mType;
    private HotSaleAdapter mHotSaleAdapter;
    /**
     * Next page to request from GOODS_LIST. It starts at 1, is reset by refresh, is raised by
     * load-more and is lowered again when a later page fails.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_hot_sale_goods;
    }

    @Override
    protected void initView() {
        mType = getIntent().getIntExtra("type", -1);
        String title = getIntent().getStringExtra("title");
        mRxTitle.setTitle(title);
        mRvGoods.setLayoutManager(new LinearLayoutManager(this));
        mHotSaleAdapter = new HotSaleAdapter();
        mHotSaleAdapter.setOnLoadMoreListener(this, mRvGoods);
        mHotSaleAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, GoodsDetailActivity.class);
            intent.putExtra("goodsId", mHotSaleAdapter.getItem(position).getId());
            startActivity(intent);
        });
        mHotSaleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (isLogin()) {
                addShopCart(mHotSaleAdapter.getItem(position));
            } else {
                startActivity(new Intent(this, LoginActivity.class));
            }
        });
        mRvGoods.setAdapter(mHotSaleAdapter);
        // Refresh resets page to 1 before reloading, so the response replaces the list instead of
        // appending to it.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (mType == 1 || mType == 2) {
                getGoodsTypeList(refreshLayout);
            } else {
                getGoodsList(refreshLayout);
            }
        });

        // The first load passes null because no refresh gesture is in progress and there is
        // nothing to finish.
        if (mType == 1 || mType == 2) {
            getGoodsTypeList(null);
        } else {
            getGoodsList(null);
        }
    }

    private void getGoodsList(RefreshLayout refreshLayout) {
        EntityRequest<GoodListRes> request = new EntityRequest<>(GoodsUrlConfig.GOODS_LIST, RequestMethod.GET, GoodListRes.class);
        request.add("categoryId", mType);
        request.add("page", page);
        request(request, new HttpCallback<GoodListRes>() {
            @Override
            public void onResponse(GoodListRes response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Page 1 replaces the data. Later pages append and decide whether more exist by
                // comparing the returned count with the server's limit: with a limit of 10, 10
                // items keeps load-more open, while 4 items ends it.
                if (page == 1) {
                    mHotSaleAdapter.setEmptyView(mEmptyView);
                    mHotSaleAdapter.setNewData(response.getList());
                } else {
                    if (response.getList().size() == response.getLimit()) {
                        mHotSaleAdapter.addData(response.getList());
                        mHotSaleAdapter.loadMoreComplete();
                    } else {
                        mHotSaleAdapter.addData(response.getList());
                        mHotSaleAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFail(Result<GoodListRes> result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
                // Stepping page back after a failed load-more makes the next load-more request the
                // same page again: page 3 fails, page becomes 2, and the retry increments it back
                // to 3.
                if (page > 1) {
                    page--;
                    mHotSaleAdapter.loadMoreFail();
                }
            }
        });
    }

    private void getGoodsTypeList(RefreshLayout refreshLayout) {
        EntityListRequest<GoodListRes.ListBean> request = new EntityListRequest<>(GoodsUrlConfig.GOODS_TYPE_LIST, RequestMethod.GET, GoodListRes.ListBean.class);
        request.add("promoteId", mType);
        request(request, new HttpCallback<List<GoodListRes.ListBean>>() {
            @Override
            public void onResponse(List<GoodListRes.ListBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                mHotSaleAdapter.setEmptyView(mEmptyView);
                // The promotion list comes back whole, so loadMoreEnd marks paging finished right
                // after it is shown.
                mHotSaleAdapter.setNewData(response);
                mHotSaleAdapter.loadMoreEnd();
            }

            @Override
            public void onFail(Result<List<GoodListRes.ListBean>> result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    private void addShopCart(GoodListRes.ListBean listBean) {
        AddShopCartEntity entity = new AddShopCartEntity();
        entity.setGoodsId(listBean.getId());
        entity.setGoodsNo(listBean.getGoodsNo());
        // Always one unit of the item's own spec. The user id comes from the stored user info,
        // which this path reaches only after isLogin has passed.
        entity.setGoodsNumber(1);
        entity.setGoodsSpecId(listBean.getGoodsSpecId());
        entity.setUserId(SpUtils.getUserInfo(this).getId());
        StringRequest request = new StringRequest(GoodsUrlConfig.ADD_SHOP, RequestMethod.POST);
        // The entity goes out as a JSON body built with Gson rather than as added parameters like
        // the list requests.
        request.setDefineRequestBodyForJson(new Gson().toJson(entity));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String response) {
                RxToast.showToast("添加到购物车成功！");
                EventBus.getDefault().post(new ShopCartEvent());
            }

            @Override
            public void onFail(Result<String> result) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The counter is raised first and handed to getGoodsList through the field; for types 1
        // and 2 no request follows.
        page++;
        if (mType != 1 && mType != 2) {
            getGoodsList(null);
        }
    }
}
