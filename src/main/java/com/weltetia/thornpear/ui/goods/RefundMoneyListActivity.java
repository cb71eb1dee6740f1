/*
 * Shows the stored user's refund orders as a paged, expandable list, and lets the user open an
 * order's refund screen or delete it. initView wires up the list, pull-to-refresh and load-more,
 * then calls getOrderList. setListData turns each response into order, goods and footer rows. The
 * page field is shared state: refresh resets it to 1 (a delete also does this through
 * autoRefresh), load-more raises it, and a failed load-more lowers it again. setChildClick routes
 * button clicks by order state.
 */
package com.weltetia.thornpear.ui.goods;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.enum_entity.OrderStateEnum;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.OrderChildEntity;
import com.weltetia.thornpear.model.OrderFooterEntity;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.OrderInfoRes;
import com.weltetia.thornpear.model.response.OrderListResponse;
import com.weltetia.thornpear.ui.goods.adapter.OrderListAdapter;
import com.weltetia.thornpear.utils.SpUtils;
import com.weltetia.thornpear.widget.SpacesItemTopDecoration;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 退货列表
 */
public class RefundMoneyListActivity extends BaseActivity implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rl_bottom)
    LinearLayout mRlBottom;
    private OrderListAdapter mOrderListAdapter;
    /**
     * Page number sent to the server, starting at 1. Page 1 replaces the list; any higher page is
     * appended to it.
     */
    private int page = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_refund_moeny;
    }

    @Override
    protected void initView() {
        mRvOrder.setLayoutManager(new LinearLayoutManager(this));
        mRvOrder.addItemDecoration(new SpacesItemTopDecoration(RxImageTool.dip2px(10)));
        mOrderListAdapter = new OrderListAdapter(new ArrayList<>());
        mOrderListAdapter.setOnLoadMoreListener(this,mRvOrder);
        mOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> setChildClick(view,position));
        // Pull-to-refresh, which autoRefresh also fires after a delete, starts again from page 1.
        // It passes the layout so the spinner can be stopped when the request ends.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page=1;
            getOrderList(refreshLayout);
        });
        mRvOrder.setAdapter(mOrderListAdapter);
        // The first load runs while no refresh gesture is active, so no layout is passed and page
        // is still 1.
        getOrderList(null);
    }

    private void getOrderList(RefreshLayout refreshLayout) {
        EntityRequest<OrderListResponse> request = new EntityRequest<>(GoodsUrlConfig.ORDER_LIST, RequestMethod.GET, OrderListResponse.class);
        request.add("userId", SpUtils.getUserInfo(this).getId());
        request.add("page", page);
        request.add("isRefundList", 1);
        request(request, new HttpCallback<OrderListResponse>() {
            @Override
            public void onResponse(OrderListResponse response) {
                if (refreshLayout!=null){
                    refreshLayout.finishRefresh();
                }
                // Page 1 replaces every row and sets the empty view, so an empty first page shows
                // it. Later pages are appended. A full page (for example 10 of limit 10) means
                // more may follow. A short page (7 of 10) ends load-more.
                if (page == 1){
                    mOrderListAdapter.setEmptyView(mEmptyView);
                    mOrderListAdapter.setNewData(setListData(response));
                }else {
                    if (response.getList().size() == response.getLimit()){
                        mOrderListAdapter.addData(setListData(response));
                        mOrderListAdapter.loadMoreComplete();
                    }else {
                        mOrderListAdapter.addData(setListData(response));
                        mOrderListAdapter.loadMoreEnd();
                    }
                }
                // New rows arrive collapsed, so everything is expanded to show each order's goods
                // lines and footer.
                mOrderListAdapter.expandAll();
            }

            @Override
            public void onFail(Result<OrderListResponse> result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
                // A failed later page is undone so the next load-more asks for it again. For
                // example, if page 3 fails, page drops to 2, and the next request raises it back
                // to 3.
                if (page > 1) {
                    page--;
                    mOrderListAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * The clicked row is read as an OrderFooterEntity, which carries the order id and state.
     * Already refunded orders get two actions: tv_three opens the refund screen, and tv_two asks
     * for confirmation before deleting. For orders waiting on a refund, any child click opens the
     * refund screen. Other states do nothing.
     */
    private void setChildClick(View view,int position){
        OrderFooterEntity item = (OrderFooterEntity) mOrderListAdapter.getItem(position);
        int orderId = item.getOrderId();
        // The callback captures the int orderId, so the dialog deletes the order that was clicked.
        OnDialogClickListener onDialogClickListener=dialog->deleteOrder(orderId);
        if (item.getOrderState()==OrderStateEnum.ALREADY_REFUND.getCode()){
            switch (view.getId()){
                case R.id.tv_three:
                    Intent intent = new Intent(RefundMoneyListActivity.this, RefundMoneyActivity.class);
                    intent.putExtra("orderId", item.getOrderId());
                    startActivity(intent);
                    break;
                case R.id.tv_two:
                    showMessageDialog("确定删除订单?","",null,onDialogClickListener);
                    break;
            }
        }else if (item.getOrderState()==OrderStateEnum.WAIT_REFUND.getCode()){
            Intent intent = new Intent(RefundMoneyListActivity.this, RefundMoneyActivity.class);
            intent.putExtra("orderId", item.getOrderId());
            startActivity(intent);
        }

    }
    /**
     * 删除订单
     */
    private void deleteOrder(int orderId){
        // The order id is posted as the JSON body {"id": orderId}.
        Map<String, Object> map = new HashMap<>();
        map.put("id", orderId);
        StringRequest request = new StringRequest(GoodsUrlConfig.DELETE_ORDER, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(map));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String s) {
                // On success, autoRefresh runs the refresh listener, which resets page to 1 and
                // reloads so the deleted order is gone. On failure the list is left as it is.
                mRefreshLayout.autoRefresh();
            }

            @Override
            public void onFail(Result<String> result) {

            }
        });

    }

    /**
     * Builds the tree the adapter expands: each order info holds its goods lines, and the last
     * goods line holds a footer. The footer has the order id, the number of goods lines (not
     * quantities), the total and the state. Example: lines of 2 × 3.5 and 1 × 4.0 give allPrice
     * 11.0 and a goods number of 2, with the total formatted by RxDataTool.getAmountValue.
     */
    private ArrayList<MultiItemEntity> setListData(OrderListResponse response) {
        ArrayList<MultiItemEntity> listBeans = new ArrayList<>();
        for (int i = 0; i < response.getList().size(); i++) {
            OrderInfoRes orderInfo = response.getList().get(i).getOrderInfo();
            double allPrice = 0;
            for (int j = 0; j < response.getList().get(i).getOrderGoodsInfo().size(); j++) {
                OrderChildEntity orderGoodsInfo = response.getList().get(i).getOrderGoodsInfo().get(j);
                // Each goods line is tagged with its order's id.
                orderGoodsInfo.setOrderId(orderInfo.getId());
                allPrice += orderGoodsInfo.getNumber() * orderGoodsInfo.getPrice();
                // The footer is made once, after the last line has been added to allPrice. An
                // order with no goods lines gets no footer.
                if (j == response.getList().get(i).getOrderGoodsInfo().size() - 1) {
                    OrderFooterEntity orderFooterEntity = new OrderFooterEntity();
                    orderFooterEntity.setOrderId(orderInfo.getId());
                    orderFooterEntity.setGoodsNumber(response.getList().get(i).getOrderGoodsInfo().size());
                    orderFooterEntity.setAllPrice(RxDataTool.getAmountValue(allPrice));
                    orderFooterEntity.setOrderState(orderInfo.getOrderState());
                    orderGoodsInfo.addSubItem(orderFooterEntity);
                }
                orderInfo.addSubItem(orderGoodsInfo);
            }
            listBeans.add(orderInfo);
        }
        return listBeans;
    }


    @Override
    public void onLoadMoreRequested() {
        // Load-more asks for the next page. No refresh gesture is involved, so null is passed.
        page += 1;
        getOrderList(null);
    }
}
