/*
 * Tests the refund flow through the app's screens against the test shop server. A refund is
 * applied for from the after-sale screen and from an order detail, then checked in the server's
 * order record. The refund list and refund detail screens are then read back. Each test logs in
 * first, starts each screen with the intent the app itself fired (taken with nextStarted), and
 * waits for the asynchronous loads with waitUntil before it asserts. The helpers at the bottom
 * fetch an order's raw JSON from the server, open an order detail, join a refund detail's fields,
 * and feed a denied permission result to a screen.
 */
package com.weltetia.thornpear.ui.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.weltetia.thornpear.AppTestCase;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.ui.goods.adapter.OrderListAdapter;
import com.weltetia.thornpear.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static com.weltetia.thornpear.ui.goods.OrderJobsTest.describe;
import static com.weltetia.thornpear.ui.goods.OrderJobsTest.footer;
import static com.weltetia.thornpear.ui.goods.OrderJobsTest.list;
import static com.weltetia.thornpear.ui.goods.OrderJobsTest.orders;
import static com.weltetia.thornpear.ui.goods.OrderJobsTest.pickReason;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * After-sale / refund, and following refunds.
 */
public class RefundJobsTest extends AppTestCase {

    @Test
    public void refundFromListAfterSaleAndFromDetail() {
        login("13800000000", "123456");
        // The "position" extra of 2 opens the order screen on its third tab, and list(orders, 2)
        // reads that tab's RecyclerView.
        AllOrderActivity orders = start(AllOrderActivity.class, new Intent(app(), AllOrderActivity.class).putExtra("position", 2));
        RecyclerView rv = list(orders, 2);
        footer(rv, 2).findViewById(R.id.tv_two).performClick();
        // The 售后服务 button started an intent rather than a live screen, so it is started here by
        // hand; it is kept because the list gets its result back later.
        Intent afterSale = nextStarted();
        AfterSaleServiceActivity after = start(AfterSaleServiceActivity.class, afterSale);
        // The header fields are joined with "|" into one string, so a failure shows all of them at
        // once; the last field is the goods row count (1).
        assertEquals("订单编号：20240528090000000002|待发货| 共1件商品  合计：|￥42.90|1", after.tvOrderNumber.getText() + "|"
                + after.mTvState.getText() + "|" + after.mTvGoodsNumber.getText() + "|" + after.mTvAllPrice.getText() + "|"
                + after.mRvOrder.getAdapter().getItemCount());
        click(after, R.id.ll_refund_money);
        // The first argument is the reason that the server must store as cancelReason; the second
        // is the kind of request chosen on the after-sale screen.
        pickReason("商品缺货", "退款退货");
        waitUntil(after::isFinishing);
        assertEquals("退货/退款申请成功", lastToast());
        // The server's record is the proof of the refund: orderState 6 together with the chosen
        // reason.
        assertTrue(order(2).contains("\"orderState\":6") && order(2).contains("\"cancelReason\":\"商品缺货\""));
        // the list reloads on the result: the order has left 待发货
        shadowOf(orders).receiveResult(afterSale, Activity.RESULT_OK, null);
        waitUntil(() -> ((OrderListAdapter) rv.getAdapter()).getData().isEmpty());

        // the detail's 售后服务 of an order waiting for delivery asks the reason straight away
        login("13800000001", "123456");
        // Order 10 belongs to the user just logged in, and its detail opens in the
        // waiting-for-delivery state.
        OrderDetailActivity detail = detail(10);
        click(detail, R.id.tv_confirm_goods);
        // A null second argument skips the refund-kind choice, because this path asks only for the
        // reason.
        pickReason("我不想买了", null);
        waitUntil(detail::isFinishing);
        assertTrue(order(10).contains("\"orderState\":6") && order(10).contains("\"cancelReason\":\"我不想买了\""));
    }

    @Test
    public void afterSaleOffersRefundOnlyBeforeReceipt() {
        login("13800000000", "123456");
        RecyclerView rv = list(start(AllOrderActivity.class), 0);
        // a shipped order: the "…" menu's 售后服务
        footer(rv, 3).findViewById(R.id.iv_after_sale).performClick();
        // The popup's tv_content entry is the 售后服务 item of the "…" menu.
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_content).performClick();
        AfterSaleServiceActivity shipped = start(AfterSaleServiceActivity.class, nextStarted());
        assertEquals("待收货", shipped.mTvState.getText().toString());
        // an interrupted permission request hands in empty arrays
        shipped.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertNoCallAfterARefusal(shipped);
        // A shipped order still offers the refund entry; the finished order below hides it.
        assertEquals(View.VISIBLE, shipped.mLlRefundMoney.getVisibility());
        // a finished order: 售后服务 without a refund
        footer(rv, 5).findViewById(R.id.tv_one).performClick();
        AfterSaleServiceActivity finished = start(AfterSaleServiceActivity.class, nextStarted());
        assertEquals("已完成", finished.mTvState.getText().toString());
        assertEquals(View.GONE, finished.mLlRefundMoney.getVisibility());
    }

    @Test
    public void refundListAndRefundDetails() {
        login("13800000000", "123456");
        // The API call applies for a refund on order 2 at once, so the refund list holds a request
        // made moments ago next to the seeded ones.
        post("/api/order/applyRefund", "{\"id\":2,\"message\":\"商品缺货\"}");
        // The date is taken before any screen opens, and the application time shown later must
        // start with it.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        MainActivity main = start(MainActivity.class);
        main.findViewById(R.id.rb_message).performClick();
        settle();
        click(main, R.id.tv_refund);
        RefundMoneyListActivity refunds = start(RefundMoneyListActivity.class, nextStarted());
        // Three rows mark the end of the first page load; the helper that follows forces failed
        // page loads and checks that the list ends and retries.
        waitUntil(() -> orders(refunds.mRvOrder).size() == 3);
        failedLoadsEndAndRetry(refunds, refunds.mRvOrder, "orderList?userId=1&page=2&isRefundList=1 ");
        // A waiting refund offers only 订单详情, while a refunded order also offers 删除订单.
        assertEquals("待退款 共1件商品  合计：￥32.90 -|-|订单详情", describe(refunds.mRvOrder, 2));
        assertEquals("已退款 共1件商品  合计：￥117.00 -|删除订单|订单详情", describe(refunds.mRvOrder, 8));
        footer(refunds.mRvOrder, 2).findViewById(R.id.tv_three).performClick();
        RefundMoneyActivity waiting = refund(nextStarted());
        assertNoCallAfterARefusal(waiting);
        // 48 hours from the application, which was just now
        assertEquals("请等待商家处理|还剩48时0分|退款原因：商品缺货|退款金额：￥42.90|订单编号：20240528090000000002|1",
                text(waiting));
        assertTrue(waiting.mTvRefundTime.getText().toString().startsWith("申请时间：" + today));
        // the seeded waiting refund was applied for as the server started
        footer(refunds.mRvOrder, 7).findViewById(R.id.tv_three).performClick();
        assertEquals("请等待商家处理|还剩48时0分|退款原因：不想要了|退款金额：￥98.00|订单编号：20240522100000000007|1",
                text(refund(nextStarted())));

        // an order refunded already, from the order list's 订单详情
        footer(list(start(AllOrderActivity.class), 0), 8).findViewById(R.id.tv_three).performClick();
        assertEquals("商家已同意退款申请|退款金额将于2小时内到账|退款原因：拍错了|退款金额：￥117.00|订单编号：20240505090000000008|1",
                text(refund(nextStarted())));
    }

    /**
     * A refused CALL_PHONE opens no dialog to call the service.
     */
    private static void assertNoCallAfterARefusal(Activity screen) {
        // Request code 1 is what the test sends for the call permission; the single CALL_PHONE
        // result is PERMISSION_DENIED.
        screen.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        // A denied call permission must leave no confirm dialog as the latest dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel);
    }

    private RefundMoneyActivity refund(Intent intent) {
        assertEquals(RefundMoneyActivity.class.getName(), intent.getComponent().getClassName());
        RefundMoneyActivity r = start(RefundMoneyActivity.class, intent);
        // The order number stays empty until the detail request has loaded, so its text serves as
        // the load signal.
        waitUntil(() -> r.mTvOrderNumber.getText().length() > 0);
        return r;
    }

    private static String text(RefundMoneyActivity r) {
        // The six fields are joined with "|" in a fixed order: state, time left, reason, amount,
        // order number, then the count of goods rows.
        return r.mTvStateInfo.getText() + "|" + r.mTvTime.getText() + "|" + r.mTvRefundReason.getText() + "|"
                + r.mTvRefundPrice.getText() + "|" + r.mTvOrderNumber.getText() + "|" + r.mRvShops.getAdapter().getItemCount();
    }

    private OrderDetailActivity detail(int id) {
        OrderDetailActivity d = start(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class).putExtra("orderId", id));
        // The state text is filled only after the order loads, so callers can click the bottom
        // buttons at once.
        waitUntil(() -> d.mTvOrderState.getText().length() > 0);
        return d;
    }

    private String order(int id) {
        // Returns the raw response body; callers look for JSON fragments in it, such as
        // "\"orderState\":6".
        return post("/api/order/orderDetail", "id=" + id);
    }
}
