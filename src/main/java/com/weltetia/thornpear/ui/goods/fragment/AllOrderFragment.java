/*
 * Shows the user's orders as a paged, expandable list, optionally limited to one order state, and
 * turns taps on each order's footer buttons into actions chosen by that order's state. initView
 * registers for EventBus events, reads the state filter and loads page 1. getOrderList fetches a
 * page, and setListData nests each order as header, then goods rows, then one footer under the
 * last goods row. Delete, cancel, payment and receipt confirmation post OrderRefreshEvent on
 * success, and screens opened with REFRESH reload on RESULT_OK. Both paths call autoRefresh, which
 * resets page to 1 through the refresh listener.
 */
package com.weltetia.thornpear.ui.goods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseFragment;
import com.weltetia.thornpear.enum_entity.OrderStateEnum;
import com.weltetia.thornpear.event.OrderRefreshEvent;
import com.weltetia.thornpear.event.ShopCartEvent;
import com.weltetia.thornpear.event.WeiXinPayEvent;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.OrderChildEntity;
import com.weltetia.thornpear.model.OrderFooterEntity;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.OrderInfoRes;
import com.weltetia.thornpear.model.response.OrderListResponse;
import com.weltetia.thornpear.model.response.WeiXinOrderRes;
import com.weltetia.thornpear.ui.goods.AddEvaluateActivity;
import com.weltetia.thornpear.ui.goods.AfterSaleServiceActivity;
import com.weltetia.thornpear.ui.goods.OrderDetailActivity;
import com.weltetia.thornpear.ui.goods.RefundMoneyActivity;
import com.weltetia.thornpear.ui.goods.adapter.OrderListAdapter;
import com.weltetia.thornpear.ui.user.WebViewActivity;
import com.weltetia.thornpear.utils.DialogUtils;
import com.weltetia.thornpear.utils.DisplayUtils;
import com.weltetia.thornpear.utils.MyPayTool;
import com.weltetia.thornpear.utils.SpUtils;
import com.weltetia.thornpear.widget.CancelOrderPopupWindow;
import com.weltetia.thornpear.widget.SelectPayPopupWindow;
import com.weltetia.thornpear.widget.SpacesItemTopDecoration;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.RxImageTool;
import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;
import com.vondear.rxtool.view.RxToast;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllOrderFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private OrderListAdapter mOrderListAdapter;
    /**
     * Order-state filter read from the "status" argument; -1 means no filter, so the orderState
     * parameter is left out of the request.
     */
    private int mStatus;
    /**
     * 1-based page shared by refresh and load-more: refresh sets it to 1, load-more raises it
     * before requesting, and a failed load-more lowers it again so the next attempt asks for the
     * same page.
     */
    private int page = 1;
    /**
     * Request code for every screen opened for result below; onActivityResult reloads only for
     * this code combined with RESULT_OK.
     */
    private static final int REFRESH = 10;
    @BindView(R.id.rl_bottom)
    LinearLayout mRlBottom;
    /**
     * Popup from the latest after-sale icon tap, kept so its own click handler can dismiss it;
     * each tap replaces it.
     */
    private CustomPopWindow mCustomPopWindow;

    @Override
    protected int getLayout() {
        return R.layout.fragment_all_order;
    }

    /**
     * Pass -1 to list orders of every state, because initView treats -1 as no filter.
     */
    public static AllOrderFragment getInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        AllOrderFragment allOrderFragment = new AllOrderFragment();
        allOrderFragment.setArguments(bundle);
        return allOrderFragment;
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so registration is skipped when
        // this instance is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // A missing argument also falls back to -1, meaning all states.
        mStatus = getArguments().getInt("status", -1);
        mRvOrder.setLayoutManager(new LinearLayoutManager(mActivity));
        mRvOrder.addItemDecoration(new SpacesItemTopDecoration(RxImageTool.dip2px(10)));
        mOrderListAdapter = new OrderListAdapter(new ArrayList<>());
        // The adapter calls onLoadMoreRequested when the list is scrolled near its end.
        mOrderListAdapter.setOnLoadMoreListener(this, mRvOrder);
        mOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> setChildClick(view, position));
        // page is reset before fetching so a pull-to-refresh always replaces the list with page 1.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            getOrderList(refreshLayout);
        });
        mRvOrder.setAdapter(mOrderListAdapter);
        // Passing the refresh layout lets the first response call finishRefresh.
        getOrderList(mRefreshLayout);
    }

    /**
     * 获取订单信息
     */
    private void getOrderList(RefreshLayout refreshLayout) {
        // GET request for one page of the user's orders, sent with userId, page and, when a filter
        // is set, orderState.
        EntityRequest<OrderListResponse> request = new EntityRequest<>(GoodsUrlConfig.ORDER_LIST,
                RequestMethod.GET, OrderListResponse.class);
        request.add("userId", SpUtils.getUserInfo(mActivity).getId());
        request.add("page", page);
        if (mStatus != -1) {
            request.add("orderState", mStatus);
        }
        request(request, false, new HttpCallback<OrderListResponse>() {
            @Override
            public void onResponse(OrderListResponse orderListResponse) {
                // refreshLayout is null when the call comes from load-more, which has no refresh
                // indicator to close.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                // Page 1 replaces all data and sets the empty view, so an empty first page shows
                // it instead of a blank list.
                if (page == 1) {
                    mOrderListAdapter.setEmptyView(mEmptyView);
                    mOrderListAdapter.setNewData(setListData(orderListResponse));
                } else {
                    // A full page (list size equal to limit) may have more after it, so load-more
                    // stays on; a short page, for example 7 orders with limit 10, calls
                    // loadMoreEnd and stops further requests.
                    if (orderListResponse.getList().size() == orderListResponse.getLimit()) {
                        mOrderListAdapter.addData(setListData(orderListResponse));
                        mOrderListAdapter.loadMoreComplete();
                    } else {
                        mOrderListAdapter.addData(setListData(orderListResponse));
                        mOrderListAdapter.loadMoreEnd();
                    }
                }
                // Goods and footer rows are sub-items of the header, so they only appear once the
                // headers are expanded.
                mOrderListAdapter.expandAll();
            }

            @Override
            public void onFail(Result<OrderListResponse> result) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh(false);
                }
                // A failed page 1 only ends the refresh as failed; for later pages the counter is
                // rolled back and the adapter shows its load-more failure state.
                if (page > 1) {
                    page--;
                    mOrderListAdapter.loadMoreFail();
                }
            }
        });
    }

    /**
     * 删除订单
     */
    private void deleteOrder(int orderId) {
        // JSON body {"id": orderId}; success reloads the list through OrderRefreshEvent, and a
        // failure changes nothing here.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", orderId);
        StringRequest request = new StringRequest(GoodsUrlConfig.DELETE_ORDER, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(paramsMap));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String s) {
                EventBus.getDefault().post(new OrderRefreshEvent());
            }

            @Override
            public void onFail(Result<String> result) {
            }
        });
    }

    /**
     * 取消订单
     */
    private void cancelOrder(int orderId, String remark) {
        // JSON body with the order id and, as "message", the reason picked in the cancel popup.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", orderId);
        paramsMap.put("message", remark);
        StringRequest request = new StringRequest(GoodsUrlConfig.CANCEL_ORDER, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(paramsMap));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String s) {
                EventBus.getDefault().post(new OrderRefreshEvent());
            }

            @Override
            public void onFail(Result<String> result) {
            }
        });

    }

    /**
     * Alipay path: the order id goes as a form parameter, and the server's response string is
     * passed unchanged to MyPayTool.aliPay. Success shows a toast and posts ShopCartEvent and
     * OrderRefreshEvent.
     */
    private void createPayOrder(int orderId) {
        StringRequest request = new StringRequest(GoodsUrlConfig.ALIPAY_CREATE_ORDER, RequestMethod.POST);
        request.add("orderId", orderId);
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String result) {
                MyPayTool.aliPay(mActivity, result, new OnSuccessAndErrorListener() {
                    @Override
                    public void onSuccess(String msg) {
                        RxToast.normal("支付成功");
                        EventBus.getDefault().post(new ShopCartEvent());
                        EventBus.getDefault().post(new OrderRefreshEvent());
                    }

                    @Override
                    public void onError(String error) {
                        RxToast.normal("支付失败");
                    }
                });
            }

            @Override
            public void onFail(Result<String> result) {
            }
        });
    }

    /**
     * 确认收货
     * /api/order/confirm
     */
    private void confirmReceiveGoods(int orderId, List<OrderChildEntity> list) {
        // After the server confirms receipt, the evaluation screen opens with the order's goods
        // rows and the list reloads; a failure does nothing.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("orderId", orderId);
        paramsMap.put("userId", SpUtils.getUserInfo(mActivity).getId());
        StringRequest request = new StringRequest(GoodsUrlConfig.CONFIRM_RECEIVE_GOODS, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(paramsMap));
        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String result) {
                Intent intent = new Intent(mActivity, AddEvaluateActivity.class);
                // The cast makes putExtra pick its Serializable overload for the list.
                intent.putExtra("orderInfo", (ArrayList<OrderChildEntity>) list);
                startActivity(intent);
                EventBus.getDefault().post(new OrderRefreshEvent());
            }

            @Override
            public void onFail(Result<String> result) {
            }
        });

    }

    /**
     * 组合数据
     */
    private ArrayList<MultiItemEntity> setListData(OrderListResponse orderListResponse) {
        // Builds the adapter tree. Example: an order with goods 2 × 3.50 and 1 × 4.00 gives
        // allPrice 11.0, and its footer (goodsNumber 2) goes under the second goods row. An order
        // with no goods gets neither children nor footer.
        ArrayList<MultiItemEntity> list = new ArrayList<>();
        for (int i = 0; i < orderListResponse.getList().size(); i++) {
            OrderInfoRes orderInfo = orderListResponse.getList().get(i).getOrderInfo();
            // The total starts again at zero for each order.
            double allPrice = 0.00;
            for (int j = 0; j < orderListResponse.getList().get(i).getOrderGoodsInfo().size(); j++) {
                OrderChildEntity orderGoodsInfo = orderListResponse.getList().get(i).getOrderGoodsInfo().get(j);
                // Each goods row is tagged with its order id so it can be matched to its order
                // later.
                orderGoodsInfo.setOrderId(orderInfo.getId());
                allPrice += orderGoodsInfo.getNumber() * orderGoodsInfo.getPrice();
                // Only the last goods row carries the footer, so each order shows exactly one
                // footer after all its goods.
                if (j == orderListResponse.getList().get(i).getOrderGoodsInfo().size() - 1) {
                    OrderFooterEntity orderFooterEntity = new OrderFooterEntity();
                    orderFooterEntity.setOrderId(orderInfo.getId());
                    orderFooterEntity.setGoodsNumber(orderListResponse.getList().get(i).getOrderGoodsInfo().size());
                    // The footer stores the total already formatted by RxDataTool.getAmountValue
                    // and the order state that setChildClick branches on.
                    orderFooterEntity.setAllPrice(RxDataTool.getAmountValue(allPrice));
                    orderFooterEntity.setOrderState(orderInfo.getOrderState());
                    orderGoodsInfo.addSubItem(orderFooterEntity);
                }
                orderInfo.addSubItem(orderGoodsInfo);
            }
            list.add(orderInfo);
        }
        return list;
    }


    /**
     * 设置订单按钮跳转
     */
    private void setChildClick(View view, int position) {
        // The clicked row is always cast to OrderFooterEntity, so every view registered for child
        // clicks must sit in a footer row.
        OrderFooterEntity item = (OrderFooterEntity) mOrderListAdapter.getItem(position);
        int orderId = item.getOrderId();
        // The after-sale icon opens a small popup below itself. There is no return, so control
        // then reaches the state branches, whose view-id switches have no case for this icon.
        if (view.getId() == R.id.iv_after_sale) {
            View contentView = getLayoutInflater().inflate(R.layout.pop_after_sale, null, false);
            TextView tvContent = contentView.findViewById(R.id.tv_content);
            tvContent.setText("售后服务");
            tvContent.setOnClickListener(v -> {
                int afterParentPosition = mOrderListAdapter.getParentPosition(item);//对应位置
                // Finds the order header from the footer. Example: header at 0, goods at 1 and 2,
                // footer under goods 2; getParentPosition(footer) gives 2, and getParentPosition
                // of that goods row gives 0, the header.
                OrderInfoRes orderInfo = (OrderInfoRes) mOrderListAdapter.getItem(mOrderListAdapter.getParentPosition(mOrderListAdapter.getItem(afterParentPosition)));
                Intent intent3 = new Intent(mActivity, AfterSaleServiceActivity.class);
                intent3.putExtra("orderInfo", orderInfo);
                // The header's sub-items are its goods rows, sent as the goods list.
                intent3.putExtra("goodsInfo", (ArrayList<OrderChildEntity>) orderInfo.getSubItems());
                startActivityForResult(intent3, REFRESH);
                mCustomPopWindow.dissmiss();
            });
            //创建并显示popWindow
            mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(mActivity)
                    .size(DisplayUtils.dip2px(80), DisplayUtils.dip2px(50))//显示大小
                    .setView(contentView)//显示的布局
                    .create()//创建PopupWindow
                    .showAsDropDown(view);
        }
        // One delete action shared by every confirm dialog below; deleteOrder runs only after the
        // user confirms.
        DialogUtils.DialogSureOnclick onclick = () -> deleteOrder(orderId);
        // The three button slots tv_one to tv_three mean different actions in each order state, so
        // each state branch maps them on its own.
        if (item.getOrderState() == OrderStateEnum.WAIT_PAY.getCode()) {
            switch (view.getId()) {
                case R.id.tv_one://查看详情
                    Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, REFRESH);
                    break;
                case R.id.tv_two:
                    //取消订单
                    popCancelOrder(orderId);
                    break;
                case R.id.tv_three:
                    //支付
                    payOperation(orderId);
                    break;
            }
        } else if (item.getOrderState() == OrderStateEnum.WAIT_DELIVER.getCode()) {
            // Waiting for delivery: tv_two opens after-sale for the whole order and tv_three opens
            // details; tv_one has no action.
            switch (view.getId()) {
                case R.id.tv_two:
                    int parentPosition = mOrderListAdapter.getParentPosition(item);
                    OrderInfoRes orderInfo = (OrderInfoRes) mOrderListAdapter.getItem(mOrderListAdapter.getParentPosition(mOrderListAdapter.getItem(parentPosition)));
                    Intent intent3 = new Intent(mActivity, AfterSaleServiceActivity.class);
                    intent3.putExtra("orderInfo", orderInfo);
                    intent3.putExtra("goodsInfo", (ArrayList<OrderChildEntity>) orderInfo.getSubItems());
                    startActivityForResult(intent3, REFRESH);
                    break;
                case R.id.tv_three:
                    //查看详情
                    Intent i1 = new Intent(mActivity, OrderDetailActivity.class);
                    i1.putExtra("orderId", orderId);
                    startActivityForResult(i1, REFRESH);
                    break;
            }
        } else if (item.getOrderState() == OrderStateEnum.SHIPPED.getCode()) {
            // The header is looked up before the switch because both the shipping link and receipt
            // confirmation need it.
            int parentPosition = mOrderListAdapter.getParentPosition(item);
            OrderInfoRes orderInfo = (OrderInfoRes) mOrderListAdapter.getItem(mOrderListAdapter.getParentPosition(mOrderListAdapter.getItem(parentPosition)));
            switch (view.getId()) {
                case R.id.tv_one:
                    //物流信息
                    String expUrl = UserConfig.LOGISTICS_INFO + "expCode=" + orderInfo.getShipCode() + "&expNo=" + orderInfo.getShipNo() + "&timestamp=" + new Date().getTime();
                    // The logistics URL is UserConfig.LOGISTICS_INFO plus ship code, ship number
                    // and the current time in milliseconds; it opens without a request code, so
                    // returning from it does not reload.
                    Intent i2 = new Intent(mActivity, WebViewActivity.class);
                    i2.putExtra("URL", expUrl);
                    startActivity(i2);
                    break;
                case R.id.tv_two:
                    Intent i3 = new Intent(mActivity, OrderDetailActivity.class);
                    i3.putExtra("orderId", orderId);
                    startActivityForResult(i3, REFRESH);
                    break;
                case R.id.tv_three:
                    // The header's goods rows are passed on so the evaluation screen can open
                    // after confirmation.
                    confirmReceiveGoods(orderId, orderInfo.getSubItems());
                    break;
            }
        } else if (item.getOrderState() == OrderStateEnum.FINISHED.getCode() || item.getOrderState() == OrderStateEnum.ALREADY_EVALUATED.getCode()) {
            switch (view.getId()) {
                case R.id.tv_one:
                    //售后服务
                    int parentPosition = mOrderListAdapter.getParentPosition(item);//对应位置
                    OrderInfoRes orderInfo = (OrderInfoRes) mOrderListAdapter.getItem(mOrderListAdapter.getParentPosition(mOrderListAdapter.getItem(parentPosition)));
                    Intent intent3 = new Intent(mActivity, AfterSaleServiceActivity.class);
                    intent3.putExtra("orderInfo", orderInfo);
                    intent3.putExtra("goodsInfo", (ArrayList<OrderChildEntity>) orderInfo.getSubItems());
                    startActivityForResult(intent3, REFRESH);
                    break;
                case R.id.tv_two://查看详情
                    Intent i3 = new Intent(mActivity, OrderDetailActivity.class);
                    i3.putExtra("orderId", orderId);
                    startActivityForResult(i3, REFRESH);
                    break;
                case R.id.tv_three:
                    //删除订单
                    DialogUtils.customDialog(mActivity, "删除订单", "确认删除订单?", onclick);
                    break;
            }
        } else if (item.getOrderState() == OrderStateEnum.WAIT_EVALUATE.getCode()) {
            switch (view.getId()) {
                case R.id.tv_one://查看详情
                    Intent intent = new Intent(mActivity, OrderDetailActivity.class);
                    intent.putExtra("orderId", orderId);
                    startActivityForResult(intent, REFRESH);
                    break;
                case R.id.tv_two:
                    //删除订单
                    DialogUtils.customDialog(mActivity, "删除订单", "确认删除订单?", onclick);
                    break;
                case R.id.tv_three:
                    // Waiting for evaluation: the evaluation screen gets the order's goods rows
                    // found through the header.
                    Intent i1 = new Intent(mActivity, AddEvaluateActivity.class);
                    int parentPosition = mOrderListAdapter.getParentPosition(item);//对应位置
                    OrderInfoRes orderInfoRes = (OrderInfoRes) mOrderListAdapter.getItem(mOrderListAdapter.getParentPosition(mOrderListAdapter.getItem(parentPosition)));
                    i1.putExtra("orderInfo", (ArrayList<OrderChildEntity>) orderInfoRes.getSubItems());
                    startActivityForResult(i1, REFRESH);
                    break;
            }
        } else if (item.getOrderState() == OrderStateEnum.WAIT_REFUND.getCode()) {//退款
            Intent intent = new Intent(mActivity, RefundMoneyActivity.class);
            intent.putExtra("orderId", item.getOrderId());//原订单id
            startActivityForResult(intent, REFRESH);
        } else if (item.getOrderState() == OrderStateEnum.ALREADY_REFUND.getCode()) {//退款完成
            switch (view.getId()) {
                case R.id.tv_two:
                    //删除订单
                    DialogUtils.customDialog(mActivity, "删除订单", "确认删除订单?", onclick);
                    break;
                case R.id.tv_three:
                    //查看详情
                    Intent intent = new Intent(mActivity, RefundMoneyActivity.class);
                    intent.putExtra("orderId", item.getOrderId());//原订单id
                    startActivityForResult(intent, REFRESH);
                    break;
            }
        } else if (item.getOrderState() == OrderStateEnum.ALREADY_CANCEL.getCode()) {//取消订单
            // For cancelled orders, any tapped view asks whether to delete the order.
            DialogUtils.customDialog(mActivity, "删除订单", "确认删除订单?", onclick);
        }
    }


    /**
     * 支付
     * /api/wxpay/unifiedOrder
     */
    private void createWeiXinOrder(int orderId) {
        // WeChat path: the server returns the payment fields, which go straight to
        // MyPayTool.wechatPayApp. Only failure is handled here; the success toast and reload
        // happen in Event(WeiXinPayEvent).
        EntityRequest<WeiXinOrderRes> request = new EntityRequest<>(GoodsUrlConfig.WEIXIN_CREATE_ORDER,
                RequestMethod.POST, WeiXinOrderRes.class);
        request.add("orderId", orderId);
        request(request, new HttpCallback<WeiXinOrderRes>() {
            @Override
            public void onResponse(WeiXinOrderRes weiXinOrderRes) {
                MyPayTool.wechatPayApp(mActivity, weiXinOrderRes.getAppid(), weiXinOrderRes.getPartnerid(), weiXinOrderRes.getSign(), weiXinOrderRes.getPrepayid(), weiXinOrderRes.getNoncestr(), weiXinOrderRes.getTimestamp(), new OnSuccessAndErrorListener() {
                    @Override
                    public void onSuccess(String response) {
                    }

                    @Override
                    public void onError(String error) {
                        RxToast.normal("支付失败");
                    }
                });
                // Registers the server-supplied app id with the WeChat SDK after the pay call has
                // been made.
                IWXAPI api = WXAPIFactory.createWXAPI(mActivity, null);

                //将应用的appId注册到微信
                api.registerApp(weiXinOrderRes.getAppid());
            }

            @Override
            public void onFail(Result<WeiXinOrderRes> result) {
            }
        });
    }

    /**
     * 支付操作//0是微信支付
     */
    private void payOperation(int orderId) {
        // In the payment chooser, choice 0 starts WeChat payment and any other choice starts
        // Alipay.
        SelectPayPopupWindow popupWindow = new SelectPayPopupWindow(mActivity, position -> {
            if (position == 0) {
                createWeiXinOrder(orderId);
            } else {
                createPayOrder(orderId);
            }
        });
        // Dims the activity window to half opacity behind the popup.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        // Anchored at the bottom, centred, relative to the bottom container.
        popupWindow.showAtLocation(mRlBottom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 弹窗取消订单
     */
    private void popCancelOrder(int orderId) {
        // The reason chosen in the popup becomes the cancel request's message.
        CancelOrderPopupWindow popupWindow = new CancelOrderPopupWindow(mActivity, reason -> cancelOrder(orderId, reason));
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        mActivity.getWindow().setAttributes(lp);
        // Anchored to the activity's content root, so it works whatever list row was tapped.
        popupWindow.showAtLocation((View) mActivity.findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 支付成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WeiXinPayEvent event) {
        // Same success handling as the Alipay path: a toast, a cart update event and an order
        // reload, run on the main thread.
        RxToast.normal("支付成功");
        EventBus.getDefault().post(new ShopCartEvent());
        EventBus.getDefault().post(new OrderRefreshEvent());
    }

    /**
     * 刷新订单列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(OrderRefreshEvent event) {
        // autoRefresh calls the refresh listener, which resets page to 1 and reloads. Every
        // registered instance gets the event, including the one that posted it.
        mRefreshLayout.autoRefresh();
    }

    /**
     * 以 REFRESH 打开的页面（如售后申请）成功返回后刷新订单列表
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results, such as RESULT_CANCELED from going back, leave the list as it is.
        if (requestCode == REFRESH && resultCode == android.app.Activity.RESULT_OK) {
            mRefreshLayout.autoRefresh();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is raised before the request, and getOrderList's failure path lowers it again;
        // the null layout skips finishRefresh.
        page++;
        getOrderList(null);
    }

}
