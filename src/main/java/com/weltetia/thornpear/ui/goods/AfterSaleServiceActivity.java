/*
 * Shows one order's goods and totals for after-sale handling, and lets the user either phone
 * customer service or file a refund with a reason. initView reads the order and its goods list
 * from the launching intent. onViewClicked is wired to the two clickable rows: one leads to a
 * CALL_PHONE permission check, the other to popCancelOrder. The popup's confirm callback passes
 * the entered reason to refundOrder, which posts a JSON body; on success it returns RESULT_OK to
 * the caller and closes. When the permission has to be requested, onRequestPermissionsResult opens
 * the service dialog once it is granted.
 */
package com.weltetia.thornpear.ui.goods;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.enum_entity.OrderStateEnum;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.OrderChildEntity;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.OrderInfoRes;
import com.weltetia.thornpear.ui.goods.adapter.OrderGoodsAdapter;
import com.weltetia.thornpear.utils.DialogUtils;
import com.weltetia.thornpear.widget.CancelOrderPopupWindow;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxPermissionsTool;
import com.vondear.rxtool.view.RxToast;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * @description: 退款/退货申请
 * It is launched with "orderInfo" and "goodsInfo" extras and offers a service call or a refund
 * request.
 */
public class AfterSaleServiceActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.rv_order)
    RecyclerView mRvOrder;
    @BindView(R.id.ll_after_sale)
    LinearLayout mLlAfterSale;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.tv_goods_number)
    TextView mTvGoodsNumber;
    @BindView(R.id.tv_all_price)
    TextView mTvAllPrice;
    @BindView(R.id.ll_refund_money)
    LinearLayout mLlRefundMoney;

    /**
     * Order read from the "orderInfo" extra in initView; refundOrder later sends its id, so
     * initView must have run before any refund click.
     */
    private OrderInfoRes mOrderInfoBean;
    private OrderGoodsAdapter mOrderGoodsAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_after_sale_service;
    }

    @Override
    protected void initView() {
        mOrderInfoBean = getIntent().getParcelableExtra("orderInfo");
        ArrayList<OrderChildEntity> orderGoodsList = getIntent().getParcelableArrayListExtra("goodsInfo");

        // The refund row is made visible only for SHIPPED or WAIT_DELIVER orders; for any other
        // state its visibility is left as the layout declares it.
        if (mOrderInfoBean.getOrderState() == OrderStateEnum.SHIPPED.getCode() ||
                mOrderInfoBean.getOrderState() == OrderStateEnum.WAIT_DELIVER.getCode()) {
            mLlRefundMoney.setVisibility(View.VISIBLE);
        }
        tvOrderNumber.setText("订单编号：" + mOrderInfoBean.getOrderNo());
        mTvState.setText(OrderStateEnum.getValue(mOrderInfoBean.getOrderState()));
        // The count is the size of the goods extra list, e.g. a list of three entries shows 3
        // between the two fixed text parts.
        mTvGoodsNumber.setText(" 共" + orderGoodsList.size() + "件商品  合计：");
        mTvAllPrice.setText("￥" + mOrderInfoBean.getOrderPrice());
        mRvOrder.setLayoutManager(new LinearLayoutManager(this));
        mOrderGoodsAdapter = new OrderGoodsAdapter(orderGoodsList);
        mRvOrder.setAdapter(mOrderGoodsAdapter);
    }


    @OnClick({R.id.ll_after_sale, R.id.ll_refund_money})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_after_sale:
                // Without CALL_PHONE the permission is requested and the dialog waits for
                // onRequestPermissionsResult; with it the dialog opens at once.
                if (!RxDeviceTool.checkPermission(this, Manifest.permission.CALL_PHONE)) {
                    RxPermissionsTool.with(this)
                            .addPermission(Manifest.permission.CALL_PHONE)
                            .initPermission();
                } else {
                    DialogUtils.callService(this);
                }
                break;
            case R.id.ll_refund_money:
                //取消订单
                popCancelOrder();
                break;
        }
    }


    /**
     * 弹出取消订单理由
     */
    private void popCancelOrder() {
        // Runs when the popup confirms, receiving the entered reason text and sending it together
        // with this order's id.
        CancelOrderPopupWindow cancelOrderPopupWindow = new CancelOrderPopupWindow(this, text -> {
            refundOrder(mOrderInfoBean.getId(), text);
        });
        cancelOrderPopupWindow.setTitle("退款退货");
        cancelOrderPopupWindow.setCancleText("取消");
        cancelOrderPopupWindow.setConfirmText("确认退款");
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        // Dims the activity window to half opacity while the popup is shown over it.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        // Anchored to the content root so the popup sits at the bottom edge, centred horizontally,
        // with no offset.
        cancelOrderPopupWindow.showAtLocation((View) findViewById(android.R.id.content),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }


    /**
     * 申请退订/退货
     */
    private void refundOrder(int orderId, String reason) {
        // The body is one JSON object; e.g. order id 12 with reason r serializes to an object
        // holding "id":12 and "message":"r".
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("id", orderId);
        jsonMap.put("message", reason);
        StringRequest request = new StringRequest(GoodsUrlConfig.REFUND_ORDER, RequestMethod.POST);
        request.setDefineRequestBodyForJson(new Gson().toJson(jsonMap));
        request(request, new HttpCallback<String>() {

            @Override
            public void onResponse(String res) {
                // RESULT_OK lets the launching screen know a refund was filed before this activity
                // closes.
                setResult(RESULT_OK);
                RxToast.normal("退货/退款申请成功");
                finish();
            }

            @Override
            public void onFail(Result<String> result) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reached after the CALL_PHONE request made in onViewClicked. The dialog opens only once it
        // is granted; an interrupted request delivers empty arrays.
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CALL_PHONE)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            DialogUtils.callService(this);
        }
    }

}
