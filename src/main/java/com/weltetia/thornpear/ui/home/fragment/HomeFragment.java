/*
 * Builds the shop home screen: a banner, a grid of top-level categories, and four promotion
 * sections, each with a header image and a goods list. initView sets up the layout managers,
 * adapters and click listeners, then starts the first load through getHomeData. A successful
 * response is kept in mResponse and pushed into the views by requestSuccess, while a failure
 * switches the status view to a no-network or error page. Pull-to-refresh and the status view's
 * retry button both lead back to getHomeData. An add-to-cart tap stores the tapped goods in
 * mGoodsBean, which addShopCart then sends to the server for the logged-in user.
 */
package com.weltetia.thornpear.ui.home.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseFragment;
import com.weltetia.thornpear.enum_entity.ErrorCodeEnum;
import com.weltetia.thornpear.event.ShopCartEvent;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.AddShopCartEntity;
import com.weltetia.thornpear.model.HomeEntity;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.ui.goods.GoodsDetailActivity;
import com.weltetia.thornpear.ui.goods.HotSaleGoodsActivity;
import com.weltetia.thornpear.ui.goods.SearchActivity;
import com.weltetia.thornpear.ui.home.adapter.HomeAdapter;
import com.weltetia.thornpear.ui.home.adapter.HomeCategoryAdapter;
import com.weltetia.thornpear.ui.user.IntegralActivity;
import com.weltetia.thornpear.ui.user.LoginActivity;
import com.weltetia.thornpear.ui.user.WebViewActivity;
import com.weltetia.thornpear.utils.DisplayUtils;
import com.weltetia.thornpear.utils.GlideImageLoader;
import com.weltetia.thornpear.utils.ImageLoadUtils;
import com.weltetia.thornpear.utils.SpUtils;
import com.weltetia.thornpear.widget.EvenItemDecoration;
import com.weltetia.thornpear.widget.MultipleStatusView;
import com.weltetia.thornpear.widget.SpacesItemHorizontalDecoration;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.view.RxToast;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.CacheMode;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the child-click listener so that all four promotion adapters share one
 * onItemChildClick handler for their add-to-cart buttons.
 */
public class HomeFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rl_person_search)
    RelativeLayout mRlPersonSearch;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.rv_product)
    RecyclerView mRvProduct;
    @BindView(R.id.iv_integral)
    ImageView mIvIntegral;
    @BindView(R.id.iv_recommend)
    ImageView mIvRecommend;
    @BindView(R.id.iv_rxcp)
    ImageView mIvRxcp;
    @BindView(R.id.cons_one)
    ConstraintLayout mConsOne;
    @BindView(R.id.iv_product_one)
    ImageView mIvProductOne;
    @BindView(R.id.iv_product_two)
    ImageView mIvProductTwo;
    @BindView(R.id.rv_product_two)
    RecyclerView mRvProductTwo;
    @BindView(R.id.iv_product_three)
    ImageView mIvProductThree;
    @BindView(R.id.rv_product_three)
    RecyclerView mRvProductThree;
    @BindView(R.id.iv_product_four)
    ImageView mIvProductFour;
    @BindView(R.id.rv_product_four)
    RecyclerView mRvProductFour;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_category)
    RecyclerView mRvCategory;
    @BindView(R.id.multipleStatusView)
    MultipleStatusView mLayoutStatusView;
    /**
     * The four adapters are tied to fixed positions 0 to 3 of the response's promote list, each
     * paired with one header ImageView and one RecyclerView.
     */
    private HomeAdapter mHomeAdapter;
    private HomeAdapter mHomeAdapterTwo;
    private HomeAdapter mHomeAdapterThree;
    private HomeAdapter mHomeAdapterFour;
    /**
     * Last successful home response. The banner click listener reads it, and while it is still
     * null, taps on the banner do nothing.
     */
    private HomeEntity mResponse;
    private HomeCategoryAdapter mHomeCategoryAdapter;
    /**
     * Goods picked by the latest add-cart tap. onItemChildClick writes it and addShopCart reads
     * it.
     */
    private HomeEntity.PromoteListBean.GoodsBean mGoodsBean;

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView() {
        mBanner.setImageLoader(new GlideImageLoader());
        // The position indexes bannerList directly, which works because requestSuccess builds the
        // image list in the same order as bannerList.
        mBanner.setOnBannerListener(position -> {
            if (mResponse != null) {
                HomeEntity.BannerListBean listBean = mResponse.getBannerList().get(position);
                // Redirect type 0 opens the goods detail page with redirectId as the goods id. Any
                // other type opens a web page whose URL is NOTICE_DESC followed by redirectId.
                if (listBean.getRedirectType() == 0) {
                    startDetailActivity(listBean.getRedirectId());
                } else {
                    Intent intent = new Intent(mActivity, WebViewActivity.class);
                    // The current time in milliseconds is appended, so the URL differs on each
                    // tap.
                    intent.putExtra("URL", UserConfig.NOTICE_DESC + listBean.getRedirectId() + "&timestamp=" + new Date().getTime());
                    startActivity(intent);
                }
            }
        });
        // Categories use a four-column grid with 10dp of even spacing between cells.
        mRvCategory.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mRvCategory.addItemDecoration(new EvenItemDecoration(RxImageTool.dip2px(10), 4));
        mHomeCategoryAdapter = new HomeCategoryAdapter();
        // Sends the category id as "type" and its name as "title". These are the same extra keys
        // that onViewClicked fills with the fixed types 1 and 2.
        mHomeCategoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mActivity, HotSaleGoodsActivity.class);
            int typeId = mHomeCategoryAdapter.getItem(position).getId();
            String categoryName = mHomeCategoryAdapter.getItem(position).getName();
            intent.putExtra("type", typeId);
            intent.putExtra("title", categoryName);
            startActivity(intent);
        });
        mRvCategory.setAdapter(mHomeCategoryAdapter);
        // The first two sections scroll horizontally and use the three-item cell layout. The last
        // two use two-column grids with the two-item layout.
        mRvProduct.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRvProduct.addItemDecoration(new SpacesItemHorizontalDecoration(DisplayUtils.dip2px(10)));
        mRvProductTwo.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        mRvProductTwo.addItemDecoration(new SpacesItemHorizontalDecoration(DisplayUtils.dip2px(10)));
        mRvProductThree.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvProductFour.setLayoutManager(new GridLayoutManager(mActivity, 2));
        mRvProductThree.addItemDecoration(new EvenItemDecoration(RxImageTool.dip2px(15), 2));
        mRvProductFour.addItemDecoration(new EvenItemDecoration(RxImageTool.dip2px(15), 2));
        mHomeAdapter = new HomeAdapter(R.layout.item_shop_grid_three);
        mHomeAdapterTwo = new HomeAdapter(R.layout.item_shop_grid_three);
        mHomeAdapterThree = new HomeAdapter(R.layout.item_shop_grid_two);
        mHomeAdapterFour = new HomeAdapter(R.layout.item_shop_grid_two);
        // Child clicks, such as the cart button, go to onItemChildClick. A tap on the item itself
        // opens the detail page using the id of that adapter's own item.
        mHomeAdapter.setOnItemChildClickListener(this);
        mHomeAdapterTwo.setOnItemChildClickListener(this);
        mHomeAdapterThree.setOnItemChildClickListener(this);
        mHomeAdapterFour.setOnItemChildClickListener(this);
        mHomeAdapter.setOnItemClickListener((adapter, view, position) -> startDetailActivity(mHomeAdapter.getItem(position).getId()));
        mHomeAdapterTwo.setOnItemClickListener((adapter, view, position) -> startDetailActivity(mHomeAdapterTwo.getItem(position).getId()));
        mHomeAdapterThree.setOnItemClickListener((adapter, view, position) -> startDetailActivity(mHomeAdapterThree.getItem(position).getId()));
        mHomeAdapterFour.setOnItemClickListener((adapter, view, position) -> startDetailActivity(mHomeAdapterFour.getItem(position).getId()));
        mRvProduct.setAdapter(mHomeAdapter);
        mRvProductTwo.setAdapter(mHomeAdapterTwo);
        mRvProductThree.setAdapter(mHomeAdapterThree);
        mRvProductFour.setAdapter(mHomeAdapterFour);
        // The listener passes the RefreshLayout in, so getHomeData can close the refresh header.
        // Retry calls autoRefresh, which in turn fires this same listener.
        mRefreshLayout.setOnRefreshListener(this::getHomeData);
        mLayoutStatusView.setOnRetryClickListener(v -> mRefreshLayout.autoRefresh());
        //开始请求
        getHomeData(null);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Autoplay is started here and stopped in onStop, so the banner rotates only while the
        // fragment is visible.
        mBanner.startAutoPlay();
    }


    private void startDetailActivity(int goodsId) {
        Intent intent = new Intent(mActivity, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        startActivity(intent);
    }


    /**
     * refreshLayout is null on the first load from initView, so neither callback has a refresh
     * header to finish on that path.
     */
    private void getHomeData(RefreshLayout refreshLayout) {
        EntityRequest<HomeEntity> request = new EntityRequest<>(GoodsUrlConfig.HOME_INDEX, RequestMethod.GET, HomeEntity.class);
        // With a fixed cache key and NoHttp's REQUEST_NETWORK_FAILED_READ_CACHE mode, the network
        // is tried first. If that request fails, the response last cached under this key is read
        // instead.
        request.setCacheKey("homeFragment_getHomeData");
        request.setCacheMode(CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE);

        request(request, new HttpCallback<HomeEntity>() {
            @Override
            public void onResponse(HomeEntity response) {
                // Stored before the views are filled, so banner clicks can look up the redirect
                // data for the images that are about to be shown.
                mResponse = response;
                //轮播图。商品分区有数据，显示正常状态
                mLayoutStatusView.showContent();

                if (null != refreshLayout) {
                    // Closes the refresh header as successful after a 2000 ms delay.
                    refreshLayout.finishRefresh(2000);
                }
                //请求成功处理
                requestSuccess(response);

            }

            @Override
            public void onFail(Result<HomeEntity> result) {
                if (null != refreshLayout) {
                    // Closes the refresh header and marks the refresh as failed.
                    refreshLayout.finishRefresh(false);
                }
                //请求失败显示网络错误页面或其他
                if(result.getLogicCode() == ErrorCodeEnum.NETWORK_EXCEPTION.getCode()){
                    mLayoutStatusView.showNoNetwork();
                }else{
                    mLayoutStatusView.showError();
                }
            }
        });
    }


    /**
     * Fills the banner, the categories and the four promotion sections from one response.
     * setNewData replaces each adapter's list rather than appending to it.
     */
    public void requestSuccess(HomeEntity response) {
        //设置banner图
        List<String> banner = new ArrayList<>();
        // Keeps bannerList order so that a banner click position maps back to the same entry.
        for (HomeEntity.BannerListBean listBean : response.getBannerList()) {
            banner.add(listBean.getPicUrl());
        }
        mBanner.setImages(banner);
        mBanner.start();

        //设置一级目录
        List<HomeEntity.CategoryListBean> categoryList = new ArrayList<>();
        for (HomeEntity.CategoryListBean listBean : response.getCategoryList()) {
            // Only entries with pid 0 are shown. For example, pids 0, 0 and 5 give a two-cell
            // grid.
            if (listBean.getPid() == 0) {
                categoryList.add(listBean);
            }
        }
        mHomeCategoryAdapter.setNewData(categoryList);

        //商品分区设置
        if (response.getPromoteList().size() > 0) {
            if (response.getPromoteList().get(0) != null) {
                ImageLoadUtils.loadImage(mActivity, mIvProductOne, response.getPromoteList().get(0).getPromote().getPicUrl());
                mHomeAdapter.setNewData(response.getPromoteList().get(0).getGoods());
            }
        }
        if (response.getPromoteList().size() > 1) {
            if (response.getPromoteList().get(1) != null) {
                ImageLoadUtils.loadImage(mActivity, mIvProductTwo, response.getPromoteList().get(1).getPromote().getPicUrl());
                mHomeAdapterTwo.setNewData(response.getPromoteList().get(1).getGoods());
            }
        }
        if (response.getPromoteList().size() > 2) {
            if (response.getPromoteList().get(2) != null) {
                ImageLoadUtils.loadImage(mActivity, mIvProductThree, response.getPromoteList().get(2).getPromote().getPicUrl());
                mHomeAdapterThree.setNewData(response.getPromoteList().get(2).getGoods());
            }
        }
        if (response.getPromoteList().size() > 3) {
            if (response.getPromoteList().get(3) != null) {
                ImageLoadUtils.loadImage(mActivity, mIvProductFour, response.getPromoteList().get(3).getPromote().getPicUrl());
                mHomeAdapterFour.setNewData(response.getPromoteList().get(3).getGoods());
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        //停止banner轮播
        mBanner.stopAutoPlay();
    }


    /**
     * The same handler serves the search bar, the points entry and two list shortcuts. The list
     * shortcuts open HotSaleGoodsActivity with a fixed type of 1 or 2 and a matching title.
     */
    @OnClick({R.id.rl_person_search, R.id.iv_integral, R.id.iv_recommend, R.id.iv_rxcp})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.rl_person_search:
                intent = new Intent(mActivity, SearchActivity.class);
                break;
            case R.id.iv_integral:
                intent = new Intent(mActivity, IntegralActivity.class);
                break;
            case R.id.iv_recommend:
                intent = new Intent(mActivity, HotSaleGoodsActivity.class);
                intent.putExtra("title", "精品推荐");
                intent.putExtra("type", 1);
                break;
            case R.id.iv_rxcp:
                intent = new Intent(mActivity, HotSaleGoodsActivity.class);
                intent.putExtra("title", "热销产品");
                intent.putExtra("type", 2);
                break;
        }
        startActivity(intent);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_add_cart) {
            mGoodsBean = (HomeEntity.PromoteListBean.GoodsBean) adapter.getItem(position);
            if (isLogin()) {
                addShopCart();
            } else {
                startActivityForLogin(new Intent(mActivity, LoginActivity.class));
            }
        }
    }


    /**
     * Adds one unit of mGoodsBean for the user whose id is in stored user info. The entity is
     * posted as a Gson JSON body.
     */
    private void addShopCart() {
        AddShopCartEntity cartEntity = new AddShopCartEntity();
        cartEntity.setGoodsId(mGoodsBean.getId());
        cartEntity.setGoodsNo(mGoodsBean.getGoodsNo());
        cartEntity.setGoodsNumber(1);
        cartEntity.setGoodsSpecId(mGoodsBean.getGoodsSpecId());
        cartEntity.setUserId(SpUtils.getUserInfo(mActivity).getId());

        StringRequest request = new StringRequest(GoodsUrlConfig.ADD_SHOP, RequestMethod.POST);
        Gson gson = new Gson();
        request.setDefineRequestBodyForJson(gson.toJson(cartEntity));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String response) {
                RxToast.showToast("添加到购物车成功！");
                // A ShopCartEvent is posted on EventBus so that other subscribers can react to the
                // cart change.
                EventBus.getDefault().post(new ShopCartEvent());
            }

            @Override
            public void onFail(Result<String> result) {

            }
        });
    }
}
