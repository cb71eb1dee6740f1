/*
 * Searches goods by name and shows the results in a paged list, with links to goods details,
 * add-to-cart and login. A search starts from the keyboard's search action, from the search text
 * tap, or from pull-to-refresh. Each of these resets page to 1 and calls getGoodsList. Load-more
 * asks for the next page. The list stays empty until the first search, because initView loads
 * nothing. A failed later page rolls page back so the next load-more retries it.
 */
package com.weltetia.thornpear.ui.goods;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.event.ShopCartEvent;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.AddShopCartEntity;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.GoodListRes;
import com.weltetia.thornpear.ui.goods.adapter.HotSaleAdapter;
import com.weltetia.thornpear.ui.user.LoginActivity;
import com.weltetia.thornpear.utils.SpUtils;
import com.weltetia.thornpear.widget.SearchEditText;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxtool.view.RxToast;
import com.yanzhenjie.nohttp.RequestMethod;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.et_person_search)
    SearchEditText mEtPersonSearch;
    @BindView(R.id.tv_search)
    TextView mTvSearch;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private HotSaleAdapter mHotSaleAdapter;
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // The search box gets focus so typing can start at once.
        mEtPersonSearch.requestFocus();
        mRvGoods.setLayoutManager(new LinearLayoutManager(this));
        mHotSaleAdapter = new HotSaleAdapter();
        mHotSaleAdapter.setOnLoadMoreListener(this, mRvGoods);
        mHotSaleAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(SearchActivity.this, GoodsDetailActivity.class);
            intent.putExtra("goodsId", mHotSaleAdapter.getItem(position).getId());
            startActivity(intent);
        });
        mHotSaleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Adding to the cart needs a logged-in user. Otherwise the login screen opens and
            // nothing is added.
            if (isLogin()) {
                addShopCart(mHotSaleAdapter.getItem(position));
            } else {
                startActivity(new Intent(SearchActivity.this, LoginActivity.class));
            }
        });
        mRvGoods.setAdapter(mHotSaleAdapter);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getGoodsList(refreshLayout);
        });
        mEtPersonSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is handled, and returning true consumes it. Other
                // actions return false so the default handling still runs. Passing mRefreshLayout
                // makes finishRefresh run when the request ends.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    RxKeyboardTool.hideSoftInput(SearchActivity.this);
                    page = 1;
                    getGoodsList(mRefreshLayout);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 搜索商品
     */
    private void getGoodsList(RefreshLayout refreshLayout) {
        EntityRequest<GoodListRes> request = new EntityRequest<>(GoodsUrlConfig.GOODS_SEARCH, RequestMethod.GET, GoodListRes.class);
        // The current text is trimmed and sent. Empty text is sent as it is.
        request.add("goodsName", mEtPersonSearch.getText().toString().trim());
        request.add("page", page);
        request(request, new HttpCallback<GoodListRes>() {
            @Override
            public void onResponse(GoodListRes goodListRes) {
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
                // Page 1 replaces the results and sets the empty view. Later pages are appended. A
                // page as long as the limit keeps load-more open; a shorter one ends it.
                if (page == 1) {
                    mHotSaleAdapter.setEmptyView(mEmptyView);
                    mHotSaleAdapter.setNewData(goodListRes.getList());
                } else {
                    if (goodListRes.getList().size() == goodListRes.getLimit()) {
                        mHotSaleAdapter.addData(goodListRes.getList());
                        mHotSaleAdapter.loadMoreComplete();
                    } else {
                        mHotSaleAdapter.addData(goodListRes.getList());
                        mHotSaleAdapter.loadMoreEnd();
                    }
                }
            }

            @Override
            public void onFail(Result<GoodListRes> result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
                // A failed later page lowers page again, so the next load-more requests the same
                // page.
                if (page > 1) {
                    page--;
                    mHotSaleAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 添加购物车
     */
    private void addShopCart(GoodListRes.ListBean listBean) {
        // Adds exactly one unit of the chosen goods and spec for the stored user, sent as a JSON
        // body.
        AddShopCartEntity addShopCartEntity = new AddShopCartEntity();
        addShopCartEntity.setGoodsId(listBean.getId());
        addShopCartEntity.setGoodsNo(listBean.getGoodsNo());
        addShopCartEntity.setGoodsNumber(1);
        addShopCartEntity.setGoodsSpecId(listBean.getGoodsSpecId());
        addShopCartEntity.setUserId(SpUtils.getUserInfo(this).getId());
        StringRequest request = new StringRequest(GoodsUrlConfig.ADD_SHOP, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(addShopCartEntity));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String s) {
                RxToast.showToast("添加到购物车成功！");
                // On success a toast is shown and a ShopCartEvent is posted on the default
                // EventBus, so any subscriber can update the cart. On failure nothing happens
                // here.
                EventBus.getDefault().post(new ShopCartEvent());
            }

            @Override
            public void onFail(Result<String> result) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        page += 1;
        getGoodsList(null);
    }

    @OnClick({R.id.iv_back, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // autoRefresh fires the refresh listener, which resets page to 1 and searches with
                // the current text.
                mRefreshLayout.autoRefresh();
                break;
        }
    }
}
