/*
 * Shows the cart items passed in through the intent, totals their price, and loads the user's
 * default address and the freight rule when the screen opens. Submitting posts the order as JSON,
 * and the address must be set first, either from the default-address request or from the address
 * picker. A successful submit opens a payment picker, which leads to either the Alipay flow or the
 * WeChat flow. Alipay success is handled in a callback, while WeChat success arrives as a
 * WeiXinPayEvent through EventBus, which is registered in initView. Both success paths post
 * ShopCartEvent and close the screen.
 */
package com.weltetia.thornpear.ui.goods;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.event.ShopCartEvent;
import com.weltetia.thornpear.event.WeiXinPayEvent;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.CreateOrderEntity;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.ShopListEntity;
import com.weltetia.thornpear.model.request.AddressAddRequestEntity;
import com.weltetia.thornpear.model.response.FreightResponse;
import com.weltetia.thornpear.model.response.WeiXinOrderRes;
import com.weltetia.thornpear.ui.goods.adapter.ShopsAdapter;
import com.weltetia.thornpear.ui.user.AddressListActivity;
import com.weltetia.thornpear.utils.MyPayTool;
import com.weltetia.thornpear.utils.SpUtils;
import com.weltetia.thornpear.widget.SelectPayPopupWindow;
import com.vondear.rxtool.RxDataTool;
import com.vondear.rxtool.interfaces.OnSuccessAndErrorListener;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Request code for the address picker; onActivityResult only accepts a returned address when
     * the result carries this code.
     */
    private static final int  GET_ADDRESS=10;

    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.iv_one)
    ImageView mIvOne;
    @BindView(R.id.tv_receive_people)
    TextView mTvReceivePeople;
    @BindView(R.id.tv_receive_area)
    TextView mTvReceiveArea;
    @BindView(R.id.tl_address)
    RelativeLayout mTlAddress;
    @BindView(R.id.tv_freight)
    TextView mTvFreight;
    @BindView(R.id.et_remarks)
    EditText mEtRemarks;
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.tv_one)
    TextView mTvOne;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.tv_commit)
    TextView mTvCommit;
    @BindView(R.id.rv_shops)
    RecyclerView mRvShops;
    /**
     * Items read from the "shops" extra; the same list backs the adapter, and createOrder later
     * reads it back through the adapter.
     */
    private ArrayList<ShopListEntity> shopListEntities;
    private ShopsAdapter mShopsAdapter;
    /**
     * Sum of quantity times unit price, computed once in initView; getFreight also compares it
     * against the free-shipping threshold.
     */
    private double                mTotalPrice;
    /**
     * Null until the default address loads or the user picks one; createOrder refuses to submit
     * while it is null.
     */
    private AddressAddRequestEntity mAddRequestEntity;
    @BindView(R.id.rl_empty_address)
    RelativeLayout rl_empty_address;

    @Override
    protected int getLayout() {
        return R.layout.activity_confirm_order;
    }

    @Override
    protected void initView() {
        // Needed so Event(WeiXinPayEvent) can receive the WeChat payment result.
        EventBus.getDefault().register(this);

        shopListEntities = getIntent().getParcelableArrayListExtra("shops");
        mRvShops.setLayoutManager(new LinearLayoutManager(this));
        mShopsAdapter = new ShopsAdapter();
        mRvShops.setAdapter(mShopsAdapter);
        mShopsAdapter.setNewData(shopListEntities);

        // The price is a string parsed with Double.valueOf. For example, 2 units at "12.50" plus 1
        // unit at "3" gives 2×12.5 + 1×3 = 28.0.
        mTotalPrice = 0d;
        for (ShopListEntity shopListEntity : mShopsAdapter.getData()) {
            mTotalPrice += shopListEntity.getGoodsNumber() * Double.valueOf(shopListEntity.getPrice());
        }
        // The count is the number of adapter rows, not the total quantity, so rows with quantities
        // 3 and 1 show 2.
        mTvOne.setText("共" + mShopsAdapter.getItemCount() + "件商品  合计：");
        mTvAllPrice.setText("￥" + RxDataTool.getAmountValue(mTotalPrice));
        mTvPrice.setText("￥" + RxDataTool.getAmountValue(mTotalPrice));

        // Both requests are asynchronous. They run after the total is computed because the freight
        // callback reads mTotalPrice.
        getDefaultAddress();
        getFreight();
    }

    @OnClick({R.id.rl_empty_address, R.id.tl_address, R.id.tv_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Both the empty-address placeholder and the filled address block fall through to open
            // the address list for a result.
            case R.id.rl_empty_address:
            case R.id.tl_address:
                Intent intent=new Intent(this,AddressListActivity.class);
                startActivityForResult(intent,GET_ADDRESS);
                break;
            case R.id.tv_commit:
                createOrder();
                break;
        }
    }

    private void createOrder() {
        if (mAddRequestEntity == null) {
            RxToast.normal("请先选择收货地址");
            return;
        }

        CreateOrderEntity createOrderEntity = new CreateOrderEntity();
        CreateOrderEntity.OrderBean orderBean = new CreateOrderEntity.OrderBean();
        List<CreateOrderEntity.OrderGoodsBean> orderGoodsBeans = new ArrayList<>();
        // Collects cart row ids alongside the goods so the server receives which cart entries the
        // order came from.
        List<Integer> cartIds = new ArrayList<>();

        orderBean.setUserId(SpUtils.getUserInfo(this).getId());
        orderBean.setAddrId(mAddRequestEntity.getId());
        orderBean.setMessage(mEtRemarks.getText().toString().trim());

        for (ShopListEntity shopListEntity : mShopsAdapter.getData()) {
            CreateOrderEntity.OrderGoodsBean goodsBean = new CreateOrderEntity.OrderGoodsBean();
            goodsBean.setGoodsId(shopListEntity.getGoodsId());
            goodsBean.setGoodsSpecId(shopListEntity.getGoodsSpecId());
            goodsBean.setNumber(shopListEntity.getGoodsNumber());
            orderGoodsBeans.add(goodsBean);

            // This is the cart row id from getId, not the goods id used above.
            cartIds.add(shopListEntity.getId());
        }

        createOrderEntity.setOrder(orderBean);
        createOrderEntity.setOrderGoods(orderGoodsBeans);
        createOrderEntity.setCartIds(cartIds);

        StringRequest orderRequest=new StringRequest(GoodsUrlConfig.CREARE_ORDER, RequestMethod.POST);
        // The whole CreateOrderEntity is serialized with Gson and sent as the JSON request body.
        orderRequest.setDefineRequestBodyForJson(new Gson().toJson(createOrderEntity));
        request(orderRequest, new HttpCallback<String>() {
            @Override
            public void onResponse(String orderId) {
                // The response body is taken as the new order id. ShopCartEvent is posted as soon
                // as the order exists, before any payment.
                EventBus.getDefault().post(new ShopCartEvent());

                // index 0 is WeChat Pay, anything else is Alipay
                SelectPayPopupWindow selectPayDialog=new SelectPayPopupWindow(ConfirmOrderActivity.this, index -> {
                    if(index==0){
                        // The order id string is parsed to an int for either payment request; both
                        // branches use the same id.
                        createWeiXinOrder(Integer.valueOf(orderId));
                    }else{
                        createPayOrder(Integer.valueOf(orderId));
                    }
                });
                // Dims the activity window to half opacity while the payment popup is shown.
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 0.5f;
                getWindow().setAttributes(params);
                // The popup is anchored to the rl_bottom view, at the bottom and horizontally
                // centered.
                selectPayDialog.showAtLocation((View) findViewById(R.id.rl_bottom), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }

            @Override
            public void onFail(Result<String> fail) {

            }
        });
    }

    /**
     * Sends the order id to the Alipay endpoint and passes the returned string to
     * MyPayTool.aliPay. On success it posts ShopCartEvent and finishes the activity.
     */
    final void createPayOrder(int orderId){
        StringRequest payOrderReq=new StringRequest(GoodsUrlConfig.ALIPAY_CREATE_ORDER, RequestMethod.POST);
        payOrderReq.add("orderId", orderId);

        request(payOrderReq, new HttpCallback<String>() {
            @Override
            public void onResponse(String s) {
                MyPayTool.aliPay(ConfirmOrderActivity.this, s, new OnSuccessAndErrorListener() {
                    @Override
                    public void onSuccess(String msg) {
                        EventBus.getDefault().post(new ShopCartEvent());
                        finish();
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
            }

            @Override
            public void onFail(Result<String> fail) {

            }
        });
    }

    /**
     * Fetches signed WeChat payment parameters for the order and hands them to
     * MyPayTool.wechatPayApp. Only failure is reported through this listener; a successful payment
     * is handled in Event(WeiXinPayEvent).
     */
    final void createWeiXinOrder(int orderId){
        EntityRequest<WeiXinOrderRes> wxOrderReq=new EntityRequest<>(GoodsUrlConfig.WEIXIN_CREATE_ORDER,RequestMethod.POST,WeiXinOrderRes.class);
        wxOrderReq.add("orderId",orderId);
        request(wxOrderReq, new HttpCallback<WeiXinOrderRes>() {
            @Override
            public void onResponse(WeiXinOrderRes orderRes) {
                MyPayTool.wechatPayApp(ConfirmOrderActivity.this, orderRes.getAppid(),
                        orderRes.getPartnerid(), orderRes.getSign(),
                        orderRes.getPrepayid(), orderRes.getNoncestr(), orderRes.getTimestamp(), new OnSuccessAndErrorListener() {
                            @Override
                            public void onSuccess(String msg) {

                            }

                            @Override
                            public void onError(String error) {
                                RxToast.normal("支付失败");
                            }
                        });
                // Registers the app id returned by the server with the WeChat API.
                IWXAPI wxapi= WXAPIFactory.createWXAPI(ConfirmOrderActivity.this,null);
                wxapi.registerApp(orderRes.getAppid());
            }

            @Override
            public void onFail(Result<WeiXinOrderRes> fail) {

            }
        });
    }


    /**
     * Asks for the user's default address. A null result shows the empty placeholder and hides the
     * address block; otherwise the address is kept for createOrder.
     */
    private void getDefaultAddress(){
        EntityRequest<AddressAddRequestEntity> request=new EntityRequest<>(GoodsUrlConfig.ADDRESS_GET_DEFAULT, RequestMethod.GET, AddressAddRequestEntity.class);
        request.add("userId",SpUtils.getUserInfo(this).getId());
        request(request, new HttpCallback<AddressAddRequestEntity>() {
            @Override
            public void onResponse(AddressAddRequestEntity requestEntity) {
                if(requestEntity==null){
                    rl_empty_address.setVisibility(View.VISIBLE);
                    mTlAddress.setVisibility(View.GONE);
                }else{
                    mAddRequestEntity=requestEntity;
                    mTvReceivePeople.setText("收货人：" + requestEntity.getName() + " " + requestEntity.getPhone());
                    // The region parts and the detail are joined with no separator: province,
                    // city, county, then detail.
                    mTvReceiveArea.setText(requestEntity.getProvince() + requestEntity.getCity() + requestEntity.getCounty() + requestEntity.getAddressDetail());
                }

            }

            @Override
            public void onFail(Result<AddressAddRequestEntity> fail) {

            }
        });
    }

    private void getFreight(){
        EntityRequest<FreightResponse> request=new EntityRequest<>(GoodsUrlConfig.FREIGHT_INFO, RequestMethod.GET, FreightResponse.class);
        request(request, new HttpCallback<FreightResponse>() {
            @Override
            public void onResponse(FreightResponse freightResponse) {
                // Shipping is free only when the total is strictly above the minimum. With a
                // minimum of "99", a total of 99 shows the freight value, while 99.01 shows ￥0.00.
                if(mTotalPrice>RxDataTool.stringToDouble(freightResponse.getExpressFreightMin())){
                    mTvFreight.setText("￥0.00");
                }else{
                    mTvFreight.setText("￥"+RxDataTool.getAmountValue(freightResponse.getExpressFreightValue()));
                }
            }

            @Override
            public void onFail(Result<FreightResponse> fail) {

            }
        });
    }


    /**
     * Runs on the main thread when a WeiXinPayEvent is posted. It confirms success, notifies
     * ShopCartEvent subscribers and closes the screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//回调
    public void Event(WeiXinPayEvent event) {
        RxToast.normal("支付成功");
        EventBus.getDefault().post(new ShopCartEvent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or any other request code, leaves the current address and views
        // unchanged.
        if(requestCode == GET_ADDRESS &&resultCode ==RESULT_OK){
            rl_empty_address.setVisibility(View.GONE);
            mTlAddress.setVisibility(View.VISIBLE);
            // Expects a parcelable under "address", and swaps the placeholder for the filled
            // address block.
            mAddRequestEntity=data.getParcelableExtra("address");
            mTvReceivePeople.setText("收货人：" + mAddRequestEntity.getName() + " " + mAddRequestEntity.getPhone());
            mTvReceiveArea.setText(mAddRequestEntity.getProvince() + mAddRequestEntity.getCity() + mAddRequestEntity.getCounty() + mAddRequestEntity.getAddressDetail());
        }
    }
}
