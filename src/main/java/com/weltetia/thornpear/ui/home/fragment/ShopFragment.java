/*
 * Shopping-cart screen: it loads the logged-in user's cart from the server, shows each line with a
 * check mark, and keeps a running price total over the checked lines. getShopData computes each
 * line's allPrice as price times goodsNumber, sums the checked ones and replaces the adapter data.
 * The check handlers and the select-all button recompute that total from the adapter's list.
 * isAllchoice decides whether freshly loaded lines are checked, and isDelete switches the bottom
 * button between deleting and settling. When the adapter reports an entity through its price
 * callback, updateShops posts it to the server. deleteShops posts the checked ids and then
 * reloads, and a ShopCartEvent delivered on the main thread also triggers a reload or, when logged
 * out, clears the list.
 */
package com.weltetia.thornpear.ui.home.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseFragment;
import com.weltetia.thornpear.event.ShopCartEvent;
import com.weltetia.thornpear.http.EntityListRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.IdsRequestEntity;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.ShopListEntity;
import com.weltetia.thornpear.model.UpdateShopEntity;
import com.weltetia.thornpear.ui.goods.ConfirmOrderActivity;
import com.weltetia.thornpear.ui.home.MainActivity;
import com.weltetia.thornpear.ui.home.adapter.ShoppingCartAdapter;
import com.weltetia.thornpear.utils.DialogUtils;
import com.weltetia.thornpear.utils.SpUtils;
import com.weltetia.thornpear.utils.TextDrawableUtils;
import com.weltetia.thornpear.widget.SpacesItemDecoration;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopFragment extends BaseFragment {
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.rv_shopping_cart)
    RecyclerView mRvShoppingCart;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.tv_all_choice)
    TextView mTvAllChoice;
    @BindView(R.id.tv_total_price)
    TextView mTvTotalPrice;
    @BindView(R.id.ll_total_price)
    LinearLayout mLlTotalPrice;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private ShoppingCartAdapter mShoppingCartAdapter;
    /**
     * Starts true, so the first load checks every line. The iv_check handler and the select-all
     * button keep it in step with the actual marks, and getShopData reads it on each reload.
     */
    private boolean isAllchoice = true;
    /**
     * false means settle mode, where the bottom button orders the checked lines. true means delete
     * mode, where it deletes them.
     */
    private boolean isDelete;

    @Override
    protected int getLayout() {
        return R.layout.fragment_shop;
    }

    @Override
    protected void initView() {
        // Registered before any load, so a ShopCartEvent posted while this fragment exists reaches
        // Event below.
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            boolean hasDelete = getArguments().getBoolean("hasDelete", false);
            if (hasDelete) {
                // The back arrow appears only when the caller passes hasDelete=true in the
                // arguments. Without arguments the title keeps its default left side.
                mRxTitle.setLeftIconVisibility(true);
                mRxTitle.setLeftOnClickListener(v -> mActivity.onBackPressed());
            }
        }
        mRvShoppingCart.setLayoutManager(new LinearLayoutManager(mActivity));
        mShoppingCartAdapter = new ShoppingCartAdapter();
        // A gap of 10 dp between cart rows, converted to pixels for the decoration.
        mRvShoppingCart.addItemDecoration(new SpacesItemDecoration(RxImageTool.dip2px(10)));
        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_shop_empty, null);
        // Under ShopsActivity there is no home tab to switch to: going back leaves the cart.
        view.findViewById(R.id.tv_stroll).setOnClickListener(v -> {
            if (mActivity instanceof MainActivity) ((MainActivity) mActivity).mRbHome.setChecked(true);
            else mActivity.finish();
        });
        // Only the check icon is handled; other child clicks on a row fall through the switch and
        // do nothing.
        mShoppingCartAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            ShopListEntity shopListEntity = mShoppingCartAdapter.getItem(position);
            switch (view1.getId()){
                case R.id.iv_check:
                    if(shopListEntity.isChecked()){
                        shopListEntity.setChecked(false);
                    }else{
                        shopListEntity.setChecked(true);
                    }
                    mShoppingCartAdapter.notifyItemChanged(position);
                    // The total and the select-all state are rebuilt from the whole list rather
                    // than adjusted by the one changed row. Example: rows "12.5" checked and "3.0"
                    // unchecked give 12.5 and allChoice false, so the unchecked icon is shown. An
                    // empty list leaves allChoice true.
                    double allPrice = 0;
                    boolean allChoice = true;
                    for(ShopListEntity shopListEntity1 : mShoppingCartAdapter.getData()){
                        if(shopListEntity1.isChecked()){
                            // Parses the allPrice string that getShopData stored for the row, so
                            // every row must have come through that loop first.
                            allPrice+= Double.valueOf(shopListEntity1.getAllPrice());
                        }else{
                            allChoice = false;
                        }
                    }
                    isAllchoice = allChoice;
                    if(allChoice){
                        TextDrawableUtils.setDrawableLeft(mActivity,mTvAllChoice,R.drawable.icon_checked);
                    }else{
                        TextDrawableUtils.setDrawableLeft(mActivity,mTvAllChoice,R.drawable.icon_unchecked);
                    }
                    mTvTotalPrice.setText("￥"+ RxDataTool.getAmountValue(allPrice));
                    break;
            }
        });
        // When the adapter reports a line through its price callback, that entity is sent to the
        // server.
        mShoppingCartAdapter.setAllPriceListener(entity -> updateShops(entity));
        mShoppingCartAdapter.setEmptyView(view);
        mRvShoppingCart.setAdapter(mShoppingCartAdapter);
        mRxTitle.setRightOnClickListener(v -> {
            if (!isDelete) {
                mRxTitle.setRightText("完成");
                // INVISIBLE rather than GONE keeps the price area's space, so the bottom bar does
                // not reflow when the mode changes.
                mLlTotalPrice.setVisibility(View.INVISIBLE);
                mTvCommit.setText("删除");
                isDelete = true;
            } else {
                mRxTitle.setRightText("管理");
                mLlTotalPrice.setVisibility(View.VISIBLE);
                mTvCommit.setText("结算");
                isDelete = false;
            }
        });
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh while logged out ends at once as a failed refresh, without any
            // request.
            if (isLogin()) {
                getShopData(refreshLayout);
            } else {
                refreshLayout.finishRefresh(false);
            }
        });
        // The first load passes no refresh layout, since no pull gesture is in progress.
        if(isLogin()){
            getShopData(null);
        }
    }

    @OnClick({R.id.tv_all_choice, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all_choice:
                // Acts as a toggle on isAllchoice. When everything is checked, a tap unchecks all
                // and shows ￥ with 0.0. Otherwise it checks all and sums every row's allPrice; for
                // rows "10.0" and "2.5" that shows the formatted 12.5.
                if(isAllchoice){
                    for(ShopListEntity entity : mShoppingCartAdapter.getData()){
                        entity.setChecked(false);
                    }
                    isAllchoice = false;
                    mTvTotalPrice.setText("￥"+ RxDataTool.getAmountValue(0.0));
                    TextDrawableUtils.setDrawableLeft(mActivity,mTvAllChoice,R.drawable.icon_unchecked);
                }else{
                    double allPrice = 0;
                    for(ShopListEntity entity : mShoppingCartAdapter.getData()){
                        entity.setChecked(true);
                        allPrice+=Double.valueOf(entity.getAllPrice());
                    }
                    isAllchoice = true;
                    mTvTotalPrice.setText("￥"+ RxDataTool.getAmountValue(allPrice));
                    TextDrawableUtils.setDrawableLeft(mActivity,mTvAllChoice,R.drawable.icon_checked);
                }
                // Every row's check mark may have changed, so the whole list is redrawn rather
                // than single items.
                mShoppingCartAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_commit:
                if(isDelete){
                    // The delete runs only from the dialog's confirm action.
                    DialogUtils.customDialog(mActivity, "是否删除", "确认删除商品?",()->deleteShops());
                }else{
                    // In settle mode only checked lines are handed on, in their list order.
                    ArrayList<ShopListEntity> shopListEntities = new ArrayList<>();
                    for(ShopListEntity entity : mShoppingCartAdapter.getData()){
                        if(entity.isChecked()){
                            shopListEntities.add(entity);
                        }
                    }
                    Intent intent = new Intent(mActivity, ConfirmOrderActivity.class);
                    // An ArrayList matches the Serializable overload of putExtra, so
                    // ShopListEntity must be serializable for the extra to cross to
                    // ConfirmOrderActivity.
                    intent.putExtra("shops", shopListEntities);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Delivered on the main thread, so it may touch the adapter and views directly. When logged
     * out it empties the list and hides the bottom bar, which getShopData shows again on the next
     * successful load.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(ShopCartEvent shopCartEvent) {
        if (isLogin()) {
            getShopData(null);
        } else {
            mShoppingCartAdapter.setNewData(new ArrayList<>());
            mLlBottom.setVisibility(View.GONE);
        }
    }

    /**
     * refreshLayout is null for loads that were not started by a pull, and only a non-null one is
     * told the refresh result.
     */
    private void getShopData(RefreshLayout refreshLayout) {
        EntityListRequest<ShopListEntity> request = new EntityListRequest<>(GoodsUrlConfig.SHOP_LIST, RequestMethod.GET, ShopListEntity.class);
        // The cart is fetched for the id of the user info stored locally, so this assumes that
        // info is present whenever isLogin() is true.
        request.add("userId", SpUtils.getUserInfo(mActivity).getId());
        request(request, new HttpCallback<List<ShopListEntity>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onResponse(List<ShopListEntity> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(true);
                }
                Double totalPrice = 0.0;
                // Each line gets allPrice = price × goodsNumber, stored as text. Example: price
                // "2.5" and goodsNumber 4 give 10.0 and allPrice "10.0". Only checked lines are
                // added to the total.
                for(ShopListEntity entity:response){
                    // With isAllchoice true, every fresh line is checked before it is summed. With
                    // it false, lines are not force-checked, so they keep whatever check state the
                    // loaded entity carries.
                    if(isAllchoice){
                        entity.setChecked(true);
                    }
                    double price = Double.valueOf(entity.getPrice());
                    int goodsNum = entity.getGoodsNumber();
                    Double allPrice = price * goodsNum;
                    entity.setAllPrice(String.valueOf(allPrice));
                    if(entity.isChecked()){
                        totalPrice+=allPrice;
                    }
                }
                // Replaces the whole list, so check marks set locally before a reload survive only
                // through the isAllchoice rule above.
                mShoppingCartAdapter.setNewData(response);
                mLlBottom.setVisibility(View.VISIBLE);
                mTvTotalPrice.setText("￥" + RxDataTool.getAmountValue(totalPrice));
            }

            @Override
            public void onFail(Result<List<ShopListEntity>> result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
            }
        });
    }

    /**
     * Copies the identifying fields and the quantity of the reported line into the update body.
     * The line's allPrice is not sent.
     */
    private void updateShops(ShopListEntity entity){
        UpdateShopEntity updateShopEntity = new UpdateShopEntity();
        updateShopEntity.setAddTime(entity.getAddTime());
        updateShopEntity.setGoodsId(entity.getGoodsId());
        updateShopEntity.setGoodsNo(entity.getGoodsNo());
        updateShopEntity.setGoodsNumber(entity.getGoodsNumber());
        updateShopEntity.setGoodsSpecId(entity.getGoodsSpecId());
        updateShopEntity.setUserId(entity.getUserId());
        updateShopEntity.setId(entity.getId());
        StringRequest request = new StringRequest(GoodsUrlConfig.UPDATE_SHOP,RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(updateShopEntity));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String response) {
                // On success the total is re-summed from the allPrice strings as they currently
                // stand in the adapter's list. No reload is done.
                Double allPrice =0.0;
                for (ShopListEntity entity1:mShoppingCartAdapter.getData()){
                    if(entity1.isChecked()){
                        allPrice+=RxDataTool.stringToDouble(entity1.getAllPrice());
                    }
                }
                mTvTotalPrice.setText("￥"+RxDataTool.getAmountValue(allPrice));
            }

            @Override
            public void onFail(Result<String> result) {
                // The row already shows the new quantity: the cart as the server keeps it replaces it.
                getShopData(null);
            }
        });
    }

    /**
     * Collects the ids of the checked lines, posts them as JSON, and reloads the cart on success.
     * On failure the list is left as shown.
     */
    private void deleteShops(){
        IdsRequestEntity idsRequestEntity = new IdsRequestEntity();
        List<Integer> ids = new ArrayList<>();
        for(ShopListEntity entity : mShoppingCartAdapter.getData()){
            if(entity.isChecked()){
                ids.add(entity.getId());
            }
        }
        idsRequestEntity.setIds(ids);
        StringRequest request = new StringRequest(GoodsUrlConfig.DELETE_SHOP,RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(idsRequestEntity));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String response) {
                getShopData(null);
            }

            @Override
            public void onFail(Result<String> result) {
            }
        });
    }
}
