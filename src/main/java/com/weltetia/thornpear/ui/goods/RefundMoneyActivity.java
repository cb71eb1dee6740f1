/*
 * Shows the refund status of one order, identified by the orderId intent extra. initView sets up
 * the goods list and requests the order detail. The response picks one of two texts: an order
 * still waiting for a refund gets a countdown of its 48-hour processing window, and any other
 * state gets the "refund agreed" text. The response then fills the goods list and the refund
 * fields. Tapping the after-sale row opens the customer service dialog, first requesting
 * CALL_PHONE if it is missing; the permission callback opens the dialog once the permission is
 * granted.
 */
package com.weltetia.thornpear.ui.goods;

import android.Manifest;
import android.content.pm.PackageManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.enum_entity.OrderStateEnum;
import com.weltetia.thornpear.http.EntityRequest;
import com.weltetia.thornpear.http.HttpCallback;
import com.weltetia.thornpear.model.Result;
import com.weltetia.thornpear.model.response.OrderDetailResponse;
import com.weltetia.thornpear.ui.goods.adapter.RefundInfoAdapter;
import com.weltetia.thornpear.utils.DialogUtils;
import com.vondear.rxtool.RxConstTool;
import com.vondear.rxtool.RxDeviceTool;
import com.vondear.rxtool.RxPermissionsTool;
import com.vondear.rxtool.RxTimeTool;
import com.vondear.rxui.view.RxTitle;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * Implements the permission-result callback so a grant from onViewClicked can continue straight to
 * the service dialog.
 */
public class RefundMoneyActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * View fields are filled by RefundMoneyActivity_ViewBinding and set to null by its unbind.
     */
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.tv_state_info)
    TextView mTvStateInfo;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_remind)
    TextView mTvRemind;
    @BindView(R.id.rv_shops)
    RecyclerView mRvShops;
    @BindView(R.id.tv_refund_reason)
    TextView mTvRefundReason;
    @BindView(R.id.tv_refund_price)
    TextView mTvRefundPrice;
    @BindView(R.id.tv_refund_time)
    TextView mTvRefundTime;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.ll_after_sale)
    LinearLayout mLlAfterSale;
    private RefundInfoAdapter mRefundInfoAdapter;
    /**
     * Order id sent to the detail request; it is -1 when the intent has no orderId extra, and -1
     * is sent as is.
     */
    private int mOrderId;

    @Override
    protected int getLayout() {
        return R.layout.activity_refucd_money;
    }

    @Override
    protected void initView() {
        mOrderId = getIntent().getIntExtra("orderId", -1);
        mRvShops.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and receives the goods list from the detail response.
        mRefundInfoAdapter = new RefundInfoAdapter();
        mRvShops.setAdapter(mRefundInfoAdapter);
        // Runs after the adapter is attached, so the response can populate the list directly.
        getOrderDetail();
    }

    @OnClick(R.id.ll_after_sale)
    public void onViewClicked() {
        // Without CALL_PHONE, this only requests the permission; the dialog then opens from
        // onRequestPermissionsResult.
        boolean hasPermission = RxDeviceTool.checkPermission(this, Manifest.permission.CALL_PHONE);
        if (!hasPermission) {
            RxPermissionsTool.with(this)
                    .addPermission(Manifest.permission.CALL_PHONE)
                    .initPermission();
        } else {
            DialogUtils.callService(this);
        }
    }

    private void getOrderDetail() {
        EntityRequest<OrderDetailResponse> request = new EntityRequest<>(GoodsUrlConfig.ORDER_DETAIL,
                RequestMethod.GET, OrderDetailResponse.class);
        // The order id goes out as the id query parameter of a GET request.
        request.add("id", mOrderId);
        request(request, new HttpCallback<OrderDetailResponse>() {
            @Override
            public void onResponse(OrderDetailResponse response) {
                // Only the WAIT_REFUND state gets the countdown. Every other state code shows the
                // refund-agreed texts.
                if (response.getOrder().getOrderState() == OrderStateEnum.WAIT_REFUND.getCode()) {
                    mTvStateInfo.setText("请等待商家处理");
                    // Minutes between the refund application time and now.
                    long minutes = RxTimeTool.getIntervalByNow(RxTimeTool.string2Date(response.getOrder().getApplyRefundTime()), RxConstTool.TimeUnit.MIN);
                    // minutes left of the 48-hour processing window, 0 once it has run out
                    minutes = Math.max(0, 2*24*60-minutes);
                    // Example: 50 minutes elapsed gives 2880 - 50 = 2830 minutes, so 47 hours and
                    // 10 minutes, shown as 还剩47时10分. Once the window has passed, both values are
                    // 0.
                    int hours = (int) Math.floor(minutes / 60);
                    int min = (int) (minutes % 60);
                    mTvTime.setText("还剩"+hours+"时"+min+"分");
                    mTvRemind.setText("您已成功发起退款申请，请耐心等待商家处理，如果商家超时未处理，请联系客服");
                } else {
                    mTvStateInfo.setText("商家已同意退款申请");
                    mTvTime.setText("退款金额将于2小时内到账");
                    mTvRemind.setText("商家已同意您的退款申请，退款金额将与2小时内返回您的账户，请耐心等待，如果24小时内未到账，请联系客服！");
                }
                // setNewData replaces any rows already shown with this order's goods.
                mRefundInfoAdapter.setNewData(response.getGoodsList());
                mTvRefundReason.setText("退款原因："+response.getOrder().getCancelReason());
                mTvRefundPrice.setText("退款金额：￥"+response.getOrder().getRefundAmount());
                mTvRefundTime.setText("申请时间："+response.getOrder().getApplyRefundTime());
                mTvOrderNumber.setText("订单编号："+response.getOrder().getOrderNo());
            }

            @Override
            public void onFail(Result<OrderDetailResponse> response) {
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The super call keeps BaseActivity's own permission handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog opens only once CALL_PHONE is granted.
        if (permissions.length > 0 && permissions[0].equals(Manifest.permission.CALL_PHONE)
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Only the first entry is checked, matching the single permission requested in
            // onViewClicked.
            DialogUtils.callService(this);
        }
    }
}
