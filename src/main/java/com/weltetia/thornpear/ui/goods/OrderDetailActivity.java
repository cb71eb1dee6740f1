/*
 * Shows one order's details and offers only the actions its current state allows. initView reads
 * the order id from the launching intent, registers this screen on the default EventBus and calls
 * getOrderDetail, which fills the views, stores the response, goods list and state, and relabels
 * the two bottom buttons by state. onViewClicked dispatches on that same stored state, so each
 * button runs the action chosen by the state its label came from. Server-side changes (delete,
 * cancel, refund) post OrderRefreshEvent and finish; payment and evaluation instead end by calling
 * getOrderDetail again so the screen shows the new state.
 */
package com.weltetia.thornpear.ui.goods;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.enum_entity.OrderStateEnum;
import com.weltetia.thornpear.event.OrderRefreshEvent;
import com.weltetia.thornpear.event.ShopCartEvent;
import com.weltetia.thornpear.event.WeiXinPayEvent;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.OrderChildEntity;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.OrderDetailResponse;
import com.weltetia.thornpear.model.response.WeiXinOrderRes;
import com.weltetia.thornpear.ui.goods.adapter.OrderShopsAdapter;
import com.weltetia.thornpear.ui.user.WebViewActivity;
import com.weltetia.thornpear.utils.MyPayTool;
import com.weltetia.thornpear.utils.SpUtils;
import com.weltetia.thornpear.widget.CancelOrderPopupWindow;
import com.weltetia.thornpear.widget.SelectPayPopupWindow;
import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity {
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    //    订单的状态
    private int mOrderState;
    @BindView(R.id.iv_one)
    ImageView mIvOne;
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;
    @BindView(R.id.tv_receive_people)
    TextView mTvReceivePeople;
    @BindView(R.id.tv_receive_area)
    TextView mTvReceiveArea;
    @BindView(R.id.rv_goods)
    RecyclerView mRvGoods;
    @BindView(R.id.tv_goods_number)
    TextView mTvGoodsNumber;
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.tv_create_time)
    TextView mTvCreateTime;
    @BindView(R.id.tv_pay_time)
    TextView mTvPayTime;
    @BindView(R.id.tv_order_remark)
    TextView mTvOrderRemark;
    @BindView(R.id.tv_after_service)
    TextView mTvAfterService;
    @BindView(R.id.tv_look_logistics)
    TextView mTvLookLogistics;
    @BindView(R.id.tv_confirm_goods)
    TextView mTvConfirmGoods;
    @BindView(R.id.ll_bottom)
    RelativeLayout mLlBottom;
    /**
     * Goods of the loaded order, set in getOrderDetail and read when building the evaluation list;
     * it stays null until the first successful load.
     */
    private List<OrderChildEntity> mGoodsList;

    /**
     * Request code for AddEvaluateActivity; onActivityResult reloads the order only when a result
     * comes back under this code with RESULT_OK.
     */
    private final static int EVALUATE = 12;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;


    @Override
    protected int getLayout() {
        return R.layout.activity_order_detail;
    }

    /**
     * Runs once at setup: the order id defaults to -1 when the intent carries no "orderId", and
     * that value is still sent as the request id. EventBus registration happens here so
     * Event(WeiXinPayEvent) can receive results for this screen.
     */
    @Override
    protected void initView() {
//        订单详情
        mOrderId = getIntent().getIntExtra("orderId", -1);

        mRvGoods.setLayoutManager(new LinearLayoutManager(this));
        mShopsAdapter = new OrderShopsAdapter();
        mRvGoods.setAdapter(mShopsAdapter);
        EventBus.getDefault().register(this);
        getOrderDetail();
    }

    /**
     * 获取详情
     */
    private void getOrderDetail() {
        // GET request with the order id as the "id" parameter; the response is parsed into
        // OrderDetailResponse by EntityRequest.
        EntityRequest<OrderDetailResponse> request = new EntityRequest<>(GoodsUrlConfig.ORDER_DETAIL, RequestMethod.GET, OrderDetailResponse.class);
        request.add("id", mOrderId);
        request(request, new HttpCallback<OrderDetailResponse>() {
            // Besides filling the views, this stores mResponse, mOrderState and mGoodsList, which
            // every click handler later reads, so actions reflect the most recently loaded state.
            @Override
            public void onResponse(OrderDetailResponse orderDetailResponse) {
                mResponse = orderDetailResponse;
                OrderDetailResponse.AddressBean addressBean = orderDetailResponse.getAddress();
                mTvReceivePeople.setText("收货人: " + addressBean.getName() + " " + addressBean.getPhone());
                mTvReceiveArea.setText(addressBean.getProvince() + addressBean.getCity() + addressBean.getCounty() + addressBean.getAddressDetail());
                mShopsAdapter.setNewData(orderDetailResponse.getGoodsList());
                // The count is the number of goods entries, not the sum of quantities; for example
                // two entries give "共2件商品  合计：".
                mTvGoodsNumber.setText("共" + orderDetailResponse.getGoodsList().size() + "件商品  合计：");
                mTvAllPrice.setText("￥" + orderDetailResponse.getOrder().getOrderPrice());
                mTvOrderNumber.setText("订单编号：" + orderDetailResponse.getOrder().getOrderNo());
                mTvOrderState.setText(OrderStateEnum.getValue(orderDetailResponse.getOrder().getOrderState()));
                mTvFreight.setText("￥" + orderDetailResponse.getOrder().getFreightPrice());
                mTvCreateTime.setText(orderDetailResponse.getOrder().getAddTime());
                mTvPayTime.setText(orderDetailResponse.getOrder().getPayTime());
                mTvOrderRemark.setText(orderDetailResponse.getOrder().getMessage());
                // Stored as the raw integer code so it can be compared against each OrderStateEnum
                // code here and in onViewClicked.
                mOrderState = orderDetailResponse.getOrder().getOrderState();
                mGoodsList = orderDetailResponse.getGoodsList();
//                根据订单状态显示不同的文字
                if (mOrderState == OrderStateEnum.WAIT_PAY.getCode()) {
                    // Unpaid: the left button becomes cancel and the right becomes pay;
                    // onViewClicked routes them to popCancelOrder and payOperation.
                    mTvLookLogistics.setVisibility(View.VISIBLE);
                    mTvLookLogistics.setText("取消订单");
                    mTvConfirmGoods.setText("立即付款");
                } else if (mOrderState == OrderStateEnum.WAIT_DELIVER.getCode()) {
                    // Hides the 取消订单 an unpaid order showed before it was paid.
                    mTvLookLogistics.setVisibility(View.GONE);
                    mTvConfirmGoods.setText("售后服务");
                } else if (mOrderState == OrderStateEnum.SHIPPED.getCode()) {
                    // Shipped: the after-service button is shown, the left button opens the
                    // logistics page and the right confirms receipt.
                    mTvAfterService.setVisibility(View.VISIBLE);
                    mTvLookLogistics.setVisibility(View.VISIBLE);
                    mTvLookLogistics.setText("查看物流");
                    mTvConfirmGoods.setText("确认收货");
                } else if (mOrderState == OrderStateEnum.FINISHED.getCode() || mOrderState == OrderStateEnum.ALREADY_EVALUATED.getCode()) {
                    // Finished or already evaluated: left deletes the order, right opens the
                    // after-sale screen.
                    mTvLookLogistics.setVisibility(View.VISIBLE);
                    mTvLookLogistics.setText("删除订单");
                    mTvConfirmGoods.setText("售后服务");
                } else if (mOrderState == OrderStateEnum.WAIT_EVALUATE.getCode()) {
                    // Waiting for evaluation: left deletes, right opens AddEvaluateActivity, and
                    // the separate after-service button is made visible.
                    mTvAfterService.setVisibility(View.VISIBLE);
                    mTvLookLogistics.setVisibility(View.VISIBLE);
                    mTvLookLogistics.setText("删除订单");
                    mTvConfirmGoods.setText("评价");
                } else if (mOrderState == OrderStateEnum.ALREADY_REFUND.getCode() || mOrderState == OrderStateEnum.ALREADY_CANCEL.getCode()) {
                    // Refunded or cancelled: only the right button is relabelled, and clicking it
                    // deletes the order.
                    mTvConfirmGoods.setText("删除订单");
                } else if (mOrderState == OrderStateEnum.WAIT_REFUND.getCode()) {
                    // Waiting for refund hides the whole bottom bar, and onViewClicked has no
                    // branch for this state on either button.
                    mLlBottom.setVisibility(View.GONE);
                }
            }

            // On failure nothing is changed, so the views and stored fields keep whatever the
            // previous load put there.
            @Override
            public void onFail(Result<OrderDetailResponse> e) {

            }
        });
    }

    /**
     * Order id from the launching intent; used for every request and copied into each evaluation
     * entry.
     */
    private int mOrderId;
    /**
     * Full detail response from the last successful load; the after-sale and logistics actions
     * read the order and goods from it.
     */
    private OrderDetailResponse mResponse;
    private OrderShopsAdapter mShopsAdapter;

    /**
     * The same two buttons mean different things per state, so each case re-checks mOrderState in
     * the same order as getOrderDetail set the labels.
     */
    @OnClick({R.id.tv_confirm_goods, R.id.tv_look_logistics, R.id.tv_after_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_goods:
                if (mOrderState == OrderStateEnum.WAIT_PAY.getCode()) {
                    payOperation(mOrderId);
                } else if (mOrderState == OrderStateEnum.WAIT_DELIVER.getCode()) {
                    // Waiting for delivery: the right button, labelled 售后服务, opens the cancel
                    // popup, and because the state is not WAIT_PAY, popCancelOrder sends a refund
                    // request rather than a cancel.
                    popCancelOrder(mOrderState, mOrderId);
                } else if (mOrderState == OrderStateEnum.SHIPPED.getCode()) {
                    // Receipt is confirmed only after the user accepts the dialog; the null
                    // argument is passed in the slot before the confirm callback.
                    showMessageDialog("确认收货", "确定收货？", null, dialog -> {
                        confirmReceiveGoods();
                    });
                } else if (mOrderState == OrderStateEnum.FINISHED.getCode() || mOrderState == OrderStateEnum.ALREADY_EVALUATED.getCode()) {
                    // Passes the order and its goods list as extras; the same intent is built by
                    // the separate after-service button.
                    Intent intent2 = new Intent(OrderDetailActivity.this, AfterSaleServiceActivity.class);
                    intent2.putExtra("orderInfo", mResponse.getOrder());
                    intent2.putExtra("goodsInfo", (ArrayList<OrderChildEntity>) mResponse.getGoodsList());
                    startActivity(intent2);
                } else if (mOrderState == OrderStateEnum.WAIT_EVALUATE.getCode()) {
                    Intent intent = new Intent(OrderDetailActivity.this, AddEvaluateActivity.class);
                    // Builds fresh entries holding only name, picture URL, goods id and this
                    // order's id, so the evaluation screen receives just those fields rather than
                    // the full goods records.
                    List<OrderChildEntity> list = new ArrayList<>();
                    for (OrderChildEntity entity : mGoodsList) {
                        OrderChildEntity entity1 = new OrderChildEntity();
                        entity1.setName(entity.getName());
                        entity1.setPicUrl(entity.getPicUrl());
                        entity1.setId(entity.getId());
                        entity1.setOrderId(mOrderId);
                        list.add(entity1);
                    }
                    intent.putExtra("orderInfo", (ArrayList<OrderChildEntity>) list);
                    // Started for a result under EVALUATE so a successful evaluation triggers a
                    // reload in onActivityResult.
                    startActivityForResult(intent, EVALUATE);
                } else if (mOrderState == OrderStateEnum.ALREADY_REFUND.getCode() || mOrderState == OrderStateEnum.ALREADY_CANCEL.getCode()) {
                    deleteOrder(mOrderId);
                }
                break;
            case R.id.tv_look_logistics:
                // The left button is cancel only for unpaid orders; the refund path is reached
                // from the right button instead.
                if (mOrderState == OrderStateEnum.WAIT_PAY.getCode()) {
                    popCancelOrder(mOrderState, mOrderId);
                } else if (mOrderState == OrderStateEnum.SHIPPED.getCode()) {
//                    网页跳转
                    Intent intent = new Intent(OrderDetailActivity.this, WebViewActivity.class);
                    // The logistics URL appends the shipping company code, the shipping number and
                    // the current time in milliseconds, so each opened URL differs even for the
                    // same shipment.
                    intent.putExtra("URL", UserConfig.LOGISTICS_INFO + "expCode=" + mResponse.getOrder().getShipCode() + "&expNo=" + mResponse.getOrder().getShipNo() + "&timestamp=" + new Date().getTime());
                    startActivity(intent);
                } else if (mOrderState == OrderStateEnum.FINISHED.getCode() || mOrderState == OrderStateEnum.ALREADY_EVALUATED.getCode()) {
                    deleteOrder(mOrderId);
                } else if (mOrderState == OrderStateEnum.WAIT_EVALUATE.getCode()) {
                    deleteOrder(mOrderId);
                }
                break;
            case R.id.tv_after_service:
                // Shown only for shipped and waiting-for-evaluation orders, but the handler does
                // not check the state itself.
                Intent intent2 = new Intent(OrderDetailActivity.this, AfterSaleServiceActivity.class);
                intent2.putExtra("orderInfo", mResponse.getOrder());
                intent2.putExtra("goodsInfo", (ArrayList<OrderChildEntity>) mResponse.getGoodsList());
                startActivity(intent2);
                break;
            default:
                break;
        }
    }

//    删除订单
    private void deleteOrder(int orderId) {
        // Sends {"id": orderId} as a JSON body; on success the order list is told to refresh and
        // this screen closes.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", orderId);

        StringRequest request = new StringRequest(GoodsUrlConfig.DELETE_ORDER, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(paramsMap));

        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String s) {
                EventBus.getDefault().post(new OrderRefreshEvent());
                finish();
            }

            @Override
            public void onFail(Result<String> e) {

            }
        });

    }

    //    关闭订单
    private void cancelOrder(int orderId, String remark) {
        // Cancels an unpaid order with the reason from the popup as "message"; success refreshes
        // the order list and closes this screen.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", orderId);
        paramsMap.put("message", remark);
        StringRequest request = new StringRequest(GoodsUrlConfig.CANCEL_ORDER, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(paramsMap));

        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String s) {
                EventBus.getDefault().post(new OrderRefreshEvent());
                finish();
            }

            @Override
            public void onFail(Result<String> e) {

            }
        });


    }

    //    退款
    private void refundOrder(int orderId, String message) {
        // Requests a refund with the popup's reason; success also posts ShopCartEvent in addition
        // to the order refresh, then closes.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("id", orderId);
        paramsMap.put("message", message);

        StringRequest request = new StringRequest(GoodsUrlConfig.REFUND_ORDER, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(paramsMap));

        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String s) {
                EventBus.getDefault().post(new OrderRefreshEvent());
                EventBus.getDefault().post(new ShopCartEvent());
                finish();
            }

            @Override
            public void onFail(Result<String> e) {

            }
        });


    }

    /**
     * 支付宝下单
     */
    private void createAliPayOrder(int orderId) {
        // The order id goes as a request parameter, and the server's string response is handed
        // unchanged to MyPayTool.aliPay as the payment payload.
        StringRequest request = new StringRequest(GoodsUrlConfig.ALIPAY_CREATE_ORDER, RequestMethod.POST);
        request.add("orderId", orderId);

        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String s) {
//                进行支付
                MyPayTool.aliPay(OrderDetailActivity.this, s, new OnSuccessAndErrorListener() {
                    @Override
                    public void onSuccess(String message) {
                        RxToast.normal("支付成功");
                        // After a successful payment the screen reloads in place instead of
                        // finishing, so the buttons switch to the paid state's labels and actions.
                        getOrderDetail();
                        EventBus.getDefault().post(new OrderRefreshEvent());
                        // Marks the result OK so an activity that started this one for a result
                        // sees success when it later finishes.
                        setResult(RESULT_OK);
                    }

                    @Override
                    public void onError(String message) {
                        RxToast.normal("支付失败");
                    }
                });

            }

            @Override
            public void onFail(Result<String> e) {

            }
        });

    }

    /**
     * 微信支付
     */
    private void createWeiXinOrder(int orderId) {
        // The response carries the fields MyPayTool.wechatPayApp needs to launch the WeChat
        // payment: app id, partner id, sign, prepay id, nonce and timestamp.
        EntityRequest<WeiXinOrderRes> request = new EntityRequest<>(GoodsUrlConfig.WEIXIN_CREATE_ORDER, RequestMethod.POST, WeiXinOrderRes.class);
        request.add("orderId", orderId);

        request(request, new HttpCallback<WeiXinOrderRes>() {
            @Override
            public void onResponse(WeiXinOrderRes weiXinOrderRes) {
                //                进行支付
                MyPayTool.wechatPayApp(OrderDetailActivity.this, weiXinOrderRes.getAppid(), weiXinOrderRes.getPartnerid(), weiXinOrderRes.getSign(), weiXinOrderRes.getPrepayid(), weiXinOrderRes.getNoncestr(), weiXinOrderRes.getTimestamp(), new OnSuccessAndErrorListener() {
                    // Left empty: for this payment path the success toast, reload and refresh
                    // events happen in Event(WeiXinPayEvent).
                    @Override
                    public void onSuccess(String message) {

                    }

                    @Override
                    public void onError(String message) {
                        RxToast.normal("支付失败");
                    }
                });
                // Registers the app id from the response with the WeChat SDK, after the payment
                // call has already been made.
                IWXAPI api = WXAPIFactory.createWXAPI(OrderDetailActivity.this, null);
                api.registerApp(weiXinOrderRes.getAppid());
            }

            @Override
            public void onFail(Result<WeiXinOrderRes> e) {

            }
        });

    }

    /**
     * 撤销订单
     */
    private void popCancelOrder(int orderState, int orderId) {
        // The popup returns the reason text; unpaid orders are cancelled and any other state is
        // sent to refundOrder.
        CancelOrderPopupWindow pop = new CancelOrderPopupWindow(this, reason -> {
            if (orderState == OrderStateEnum.WAIT_PAY.getCode()) {
                cancelOrder(orderId, reason);
            } else {
                refundOrder(orderId, reason);
            }
        });
        // Dims the window to half opacity while the popup is shown.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        // Anchored to the content root at the bottom centre; payOperation anchors its popup to the
        // scroll view instead.
        pop.showAtLocation((View) findViewById(android.R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 支付操作
     */
    private void payOperation(int orderId) {
        // Position 0 of the pay picker starts the WeChat order; any other position starts the
        // other payment order.
        SelectPayPopupWindow pop = new SelectPayPopupWindow(this, position -> {
            if (position == 0) {
                createWeiXinOrder(orderId);
            } else {
                createAliPayOrder(orderId);
            }
        });
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);
        pop.showAtLocation(scrollView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 确认收货
     */
    private void confirmReceiveGoods() {
        Map<String, Object> paramsMap = new HashMap<>();
        // The JSON body carries this order's id and the logged-in user's id read through SpUtils.
        paramsMap.put("orderId", mOrderId);
        paramsMap.put("userId", SpUtils.getUserInfo(this).getId());

        StringRequest request = new StringRequest(GoodsUrlConfig.CONFIRM_RECEIVE_GOODS, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(paramsMap));

        request(request, new HttpCallback<String>() {
            @Override
            public void onResponse(String s) {
                // On success the order list is refreshed and the user goes straight to the
                // evaluation screen, built the same way as the evaluate button's list.
                EventBus.getDefault().post(new OrderRefreshEvent());
                Intent intent = new Intent(OrderDetailActivity.this, AddEvaluateActivity.class);
                List<OrderChildEntity> list = new ArrayList<>();
                for (OrderChildEntity entity : mGoodsList) {
                    OrderChildEntity entity1 = new OrderChildEntity();
                    entity1.setName(entity.getName());
                    entity1.setPicUrl(entity.getPicUrl());
                    entity1.setId(entity.getId());
                    entity1.setOrderId(mOrderId);
                    list.add(entity1);
                }
                intent.putExtra("orderInfo", (ArrayList<OrderChildEntity>) list);
                startActivityForResult(intent, EVALUATE);
            }

            @Override
            public void onFail(Result<String> e) {

            }
        });


    }


    /**
     * Runs on the main thread, so it can show a toast and reload the views directly; it repeats
     * the success steps of the other payment path and also posts ShopCartEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WeiXinPayEvent event) {
        RxToast.normal("支付成功");
        getOrderDetail();
        EventBus.getDefault().post(new OrderRefreshEvent());
        EventBus.getDefault().post(new ShopCartEvent());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the evaluation screen reloads; cancelled or other results
        // leave the screen as it was.
        if (requestCode == EVALUATE && resultCode == RESULT_OK) {
            getOrderDetail();
        }
    }
}
