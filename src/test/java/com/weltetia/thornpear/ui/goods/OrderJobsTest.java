/*
 * Exercises the order screens against the orders the server already holds for the logged-in
 * account: the all-orders pager with one tab per state, OrderDetailActivity, cancelling with a
 * reason, confirming receipt, deleting, and the logistics page. Orders 1 to 9 each sit in a
 * different state. Tests therefore address orders by id and compare the shown state, totals and
 * buttons with expected strings. The static helpers lay out list rows on demand, find header and
 * footer rows in the OrderListAdapter data, and answer popups and dialogs. EvaluateJobsTest
 * imports several of them.
 */
package com.weltetia.thornpear.ui.goods;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.weltetia.thornpear.AppTestCase;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.model.OrderChildEntity;
import com.weltetia.thornpear.model.OrderFooterEntity;
import com.weltetia.thornpear.model.response.OrderInfoRes;
import com.weltetia.thornpear.ui.goods.adapter.OrderListAdapter;
import com.weltetia.thornpear.ui.goods.fragment.AllOrderFragment;
import com.weltetia.thornpear.ui.home.MainActivity;
import com.weltetia.thornpear.ui.user.WebViewActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The order list by state, the order detail, cancel, confirm receipt, delete, logistics.
 */
public class OrderJobsTest extends AppTestCase {

    @Test
    public void listByStateFromMeTabAndCancelWithReasonRefreshesTab() {
        login("13800000000", "123456");
        MainActivity main = start(MainActivity.class);
        // rb_message opens the Me tab, whose tv_wait_pay entry starts AllOrderActivity on pager
        // page 1.
        main.findViewById(R.id.rb_message).performClick();
        settle();
        click(main, R.id.tv_wait_pay);
        AllOrderActivity orders = start(AllOrderActivity.class, nextStarted());
        assertEquals(1, orders.mPagerOrder.getCurrentItem());
        RecyclerView rv = list(orders, 1);
        // The single unpaid order takes three adapter items: header, one goods row and footer.
        assertEquals(3, ((OrderListAdapter) rv.getAdapter()).getData().size());
        View head = row(rv, 0), goods = row(rv, 1), foot = row(rv, 2);
        assertEquals("2024-06-01 10:00:00 待付款", text(head, R.id.tv_time) + " " + text(head, R.id.tv_state));
        assertEquals("砀山酥梨 新鲜当季 5斤装 ￥29.9 x 2", text(goods, R.id.tv_goods_name) + " "
                + text(goods, R.id.tv_goods_specification) + " " + text(goods, R.id.tv_goods_price) + " " + text(goods, R.id.tv_goods_number));
        // Footer button two of an unpaid order is 取消订单 and opens the reason popup. The server then
        // records state 8 with the chosen reason.
        foot.findViewById(R.id.tv_two).performClick();
        pickReason("其他原因", null);
        // the server cancels, OrderRefreshEvent reloads the tab: no unpaid order is left
        waitUntil(() -> ((OrderListAdapter) rv.getAdapter()).getData().isEmpty());
        assertTrue(order(1).contains("\"orderState\":8") && order(1).contains("\"cancelReason\":\"其他原因\""));
    }

    @Test
    public void listShowsEachStatesButtonsAndTotals() {
        login("13800000000", "123456");
        RecyclerView rv = list(start(AllOrderActivity.class), 0);
        // Index i holds the expected describe text of order i, where "-" marks a hidden button.
        // Index 0 is unused.
        String[] expected = {"",
                "待付款 共1件商品  合计：￥59.80 订单详情|取消订单|立即付款",
                "待发货 共1件商品  合计：￥32.90 -|售后服务|订单详情",
                "待收货 共1件商品  合计：￥119.80 查看物流|订单详情|确认收货 …",
                "待评价 共2件商品  合计：￥75.60 订单详情|删除订单|评价 …",
                "已完成 共1件商品  合计：￥45.00 售后服务|订单详情|删除订单",
                "已评价 共1件商品  合计：￥52.80 售后服务|订单详情|删除订单",
                "待退款 共1件商品  合计：￥88.00 -|-|订单详情",
                "已退款 共1件商品  合计：￥117.00 -|删除订单|订单详情",
                "已取消 共1件商品  合计：￥19.90 -|-|删除订单"};
        for (int id = 9; id >= 1; id--) {
            assertEquals(expected[id], describe(rv, id));
        }
    }

    @Test
    public void listLoadsTheNextPageAtTheEnd() {
        login("13800000000", "123456");
        // Eleven new unpaid orders plus order 1 make twelve on the unpaid tab. The first page
        // shows ten, and binding the last row loads the other two and the 没有更多了 footer.
        for (int k = 0; k < 11; k++) {
            post("/api/order/createOrder", "{\"order\":{\"userId\":\"1\",\"addrId\":1},\"orderGoods\":[{\"goodsId\":7,\"goodsSpecId\":701,\"number\":1}]}");
        }
        Intent intent = new Intent(app(), AllOrderActivity.class).putExtra("position", 1);
        AllOrderActivity unpaid = start(AllOrderActivity.class, intent);
        RecyclerView rv = list(unpaid, 1);
        assertEquals(10, orders(rv).size());
        row(rv, rv.getAdapter().getItemCount() - 1);
        waitUntil(() -> orders(rv).size() == 12);
        assertEquals("没有更多了", ((TextView) row(rv, rv.getAdapter().getItemCount() - 1)).getText().toString());
        // The tab's fragment is fetched through the pager adapter so that the shared failed-load
        // check can drive it.
        AllOrderFragment tab = (AllOrderFragment) unpaid.mPagerOrder.getAdapter().instantiateItem(unpaid.mPagerOrder, 1);
        failedLoadsEndAndRetry(tab, rv, "orderList?userId=1&page=2&orderState=0 ");
    }

    @Test
    public void detailFromTheList() {
        login("13800000000", "123456");
        Intent intent = new Intent(app(), AllOrderActivity.class).putExtra("position", 4);
        // Footer button one of order 4 (待评价) is 订单详情. The detail's people, address, goods count,
        // totals, number, state, freight and time are joined into one string.
        footer(list(start(AllOrderActivity.class, intent), 4), 4).findViewById(R.id.tv_one).performClick();
        OrderDetailActivity detail = detail(nextStarted());
        assertEquals("收货人: 张小梨 13800000000|广东省深圳市南山区科技园路1号|2|共2件商品  合计：|￥85.60|订单编号：20240518110000000004|待评价|￥10.00|2024-05-18 11:00:00",
                detail.mTvReceivePeople.getText() + "|" + detail.mTvReceiveArea.getText() + "|" + detail.mRvGoods.getAdapter().getItemCount()
                        + "|" + detail.mTvGoodsNumber.getText() + "|" + detail.mTvAllPrice.getText() + "|" + detail.mTvOrderNumber.getText()
                        + "|" + detail.mTvOrderState.getText() + "|" + detail.mTvFreight.getText() + "|" + detail.mTvCreateTime.getText());
    }

    @Test
    public void detailShowsEachStatesButtons() {
        login("13800000000", "123456");
        // Lists the visible bottom buttons for each order id, in the order after-service,
        // logistics, confirm. The same views carry different labels per state: for order 1 the
        // logistics view reads 取消订单 and the confirm view 立即付款. Order 7 shows none.
        String[] expected = {"", "取消订单|立即付款", "售后服务", "售后服务|查看物流|确认收货", "售后服务|删除订单|评价",
                "删除订单|售后服务", "删除订单|售后服务", "", "删除订单", "删除订单"};
        for (int id = 1; id <= 9; id++) {
            OrderDetailActivity d = detail(new Intent().putExtra("orderId", id));
            List<String> shown = new ArrayList<>();
            for (TextView t : new TextView[]{d.mTvAfterService, d.mTvLookLogistics, d.mTvConfirmGoods}) {
                // A button counts only if it and the whole bottom bar are visible.
                if (d.mLlBottom.getVisibility() == View.VISIBLE && t.getVisibility() == View.VISIBLE) shown.add(t.getText().toString());
            }
            assertEquals("order " + id, expected[id], String.join("|", shown));
        }
    }

    @Test
    public void cancelUnpaidOrderWithReasonFromDetail() {
        login("13800000000", "123456");
        OrderDetailActivity detail = detail(new Intent().putExtra("orderId", 1));
        // For an unpaid order the logistics view reads 取消订单, so this opens the titled reason
        // popup. The detail finishes and the server holds state 8.
        click(detail, R.id.tv_look_logistics);
        pickReason("商品缺货", "取消订单");
        waitUntil(detail::isFinishing);
        assertTrue(order(1).contains("\"orderState\":8") && order(1).contains("\"cancelReason\":\"商品缺货\""));
    }

    @Test
    public void confirmReceiptInDetailOpensReview() {
        login("13800000000", "123456");
        OrderDetailActivity detail = detail(new Intent().putExtra("orderId", 3));
        click(detail, R.id.tv_confirm_goods);
        // Confirming receipt sets state 3 and starts AddEvaluateActivity with the order's goods.
        // The intent is captured through a one-element array, because a lambda cannot assign a
        // local variable.
        sure("确认收货/确定收货？");
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = nextStarted()) != null);
        assertTrue(order(3).contains("\"orderState\":3"));
        Intent review = started[0];
        assertEquals(AddEvaluateActivity.class.getName(), review.getComponent().getClassName());
        ArrayList<OrderChildEntity> goods = review.getParcelableArrayListExtra("orderInfo");
        assertEquals("1003 3 阿克苏冰糖心苹果", goods.get(0).getId() + " " + goods.get(0).getOrderId() + " " + goods.get(0).getName());
    }

    @Test
    public void deleteFromListDetailAndRefundList() {
        login("13800000000", "123456");
        RecyclerView rv = list(start(AllOrderActivity.class), 0);
        // Button three of cancelled order 9 deletes after a dialog. The list drops to eight orders
        // and the server answers 订单不存在 for order 9.
        footer(rv, 9).findViewById(R.id.tv_three).performClick();
        sure("删除订单/确认删除订单?");
        waitUntil(() -> orders(rv).size() == 8);
        assertTrue(order(9).contains("订单不存在"));

        OrderDetailActivity detail = detail(new Intent().putExtra("orderId", 5));
        // On order 5 the logistics view is 删除订单, and the detail deletes and finishes without a
        // dialog.
        click(detail, R.id.tv_look_logistics);
        waitUntil(detail::isFinishing);
        assertTrue(order(5).contains("订单不存在"));

        RefundMoneyListActivity refunds = start(RefundMoneyListActivity.class);
        waitUntil(() -> orders(refunds.mRvOrder).size() == 2);
        // In the refund list, button two of order 8 deletes after a dialog whose content is empty.
        footer(refunds.mRvOrder, 8).findViewById(R.id.tv_two).performClick();
        sure("确定删除订单?/");
        waitUntil(() -> orders(refunds.mRvOrder).size() == 1);
        assertTrue(order(8).contains("订单不存在"));
    }

    @Test
    public void logisticsPageOfAShippedOrder() throws Exception {
        login("13800000000", "123456");
        Intent intent = new Intent(app(), AllOrderActivity.class).putExtra("position", 3);
        // Footer button one of shipped order 3 is 查看物流. It starts WebViewActivity with a URL built
        // from the logistics base, the express code and number, and a timestamp.
        footer(list(start(AllOrderActivity.class, intent), 3), 3).findViewById(R.id.tv_one).performClick();
        Intent web = nextStarted();
        String url = web.getStringExtra("URL");
        assertTrue(url, url.startsWith(UserConfig.LOGISTICS_INFO + "expCode=SF&expNo=SF1234567890&timestamp="));
        WebViewActivity page = start(WebViewActivity.class, web);
        assertEquals(url, shadowOf((android.webkit.WebView) page.findViewById(R.id.web_base)).getLastLoadedUrl());
        // The server answers that URL with a page containing 快件派送中.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new Scanner(in, "UTF-8").useDelimiter("\\A").next().contains("快件派送中"));
        }
        // the detail's 查看物流 opens the same page
        OrderDetailActivity detail = detail(new Intent().putExtra("orderId", 3));
        click(detail, R.id.tv_look_logistics);
        // Timestamps differ between the two taps, so only the part before timestamp= is compared.
        assertTrue(nextStarted().getStringExtra("URL").startsWith(url.substring(0, url.indexOf("timestamp="))));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * The order list of a tab, once its first page has arrived.
     */
    static RecyclerView list(AllOrderActivity a, int tab) {
        // Switching pages and idling the main looper lets the pager create the tab's fragment,
        // which instantiateItem then returns. The wait covers the first page's reply.
        a.mPagerOrder.setCurrentItem(tab);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = (Fragment) a.mPagerOrder.getAdapter().instantiateItem(a.mPagerOrder, tab);
        RecyclerView rv = f.getView().findViewById(R.id.rv_order);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    /**
     * Polls the condition for up to ten seconds, idling the main looper and sleeping 10 ms between
     * checks. The timeout's AssertionError is an Error and passes the catch unchanged, while
     * exceptions from the condition or the sleep are wrapped.
     */
    static void waitFor(java.util.concurrent.Callable<Boolean> c) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!c.call()) {
                if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Only OrderInfoRes items are orders, so goods rows and footers are skipped.
     */
    static List<OrderInfoRes> orders(RecyclerView rv) {
        List<OrderInfoRes> l = new ArrayList<>();
        for (MultiItemEntity e : ((OrderListAdapter) rv.getAdapter()).getData()) {
            if (e instanceof OrderInfoRes) l.add((OrderInfoRes) e);
        }
        return l;
    }

    /**
     * The row at that adapter position, scrolled into view and bound.
     */
    static View row(RecyclerView rv, int p) {
        // Scrolling first makes the layout below bind the asked position. A list with zero size,
        // such as one in a popup that has not been laid out, is measured at 480×800 instead.
        rv.scrollToPosition(p);
        // a list in a popup may not have been laid out yet
        int w = rv.getWidth() > 0 ? rv.getWidth() : 480, h = rv.getHeight() > 0 ? rv.getHeight() : 800;
        rv.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + w, rv.getTop() + h);
        return rv.findViewHolderForAdapterPosition(p).itemView;
    }

    /**
     * Returns the row of the first data item the predicate accepts, or fails the test.
     */
    static View row(RecyclerView rv, Predicate<MultiItemEntity> which) {
        List<MultiItemEntity> data = ((OrderListAdapter) rv.getAdapter()).getData();
        for (int p = 0; p < data.size(); p++) {
            if (which.test(data.get(p))) return row(rv, p);
        }
        throw new AssertionError("no such row");
    }

    static View footer(RecyclerView rv, int orderId) {
        return row(rv, e -> e instanceof OrderFooterEntity && ((OrderFooterEntity) e).getOrderId() == orderId);
    }

    /**
     * State, count, total and the shown buttons of an order's rows ("…" for the after-sale menu).
     */
    static String describe(RecyclerView rv, int orderId) {
        // The state comes from the order's header row. The goods count, total and three buttons
        // come from its footer, followed by " …" when the after-sale icon is visible.
        String state = text(row(rv, e -> e instanceof OrderInfoRes && ((OrderInfoRes) e).getId() == orderId), R.id.tv_state);
        View f = footer(rv, orderId);
        return state + " " + text(f, R.id.tv_goods_number) + text(f, R.id.tv_all_price) + " " + shown(f, R.id.tv_one) + "|"
                + shown(f, R.id.tv_two) + "|" + shown(f, R.id.tv_three)
                + (f.findViewById(R.id.iv_after_sale).getVisibility() == View.VISIBLE ? " …" : "");
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String shown(View v, int id) {
        TextView t = v.findViewById(id);
        // Hidden buttons read as "-", so describe always keeps three slots.
        return t.getVisibility() == View.VISIBLE ? t.getText().toString() : "-";
    }

    OrderDetailActivity detail(Intent intent) {
        // setClass lets callers pass a bare intent that holds only orderId. The wait covers the
        // detail reply.
        OrderDetailActivity d = start(OrderDetailActivity.class, intent.setClass(app(), OrderDetailActivity.class));
        waitUntil(() -> d.mTvOrderState.getText().length() > 0);
        return d;
    }

    /**
     * In the open reason popup: checks the reason and taps the confirm button.
     */
    static void pickReason(String reason, String title) {
        // Reads the popup by position: child 0 is the title, child 1 the reason list, and child 2
        // the button bar, whose second button confirms. A null title skips the title check, and
        // every row whose text matches is tapped.
        ViewGroup root = (ViewGroup) shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        if (title != null) assertEquals(title, ((TextView) root.getChildAt(0)).getText().toString());
        RecyclerView reasons = (RecyclerView) root.getChildAt(1);
        for (int p = 0; p < reasons.getAdapter().getItemCount(); p++) {
            View r = row(reasons, p);
            if (reason.equals(text(r, R.id.tv_reason))) r.performClick();
        }
        ViewGroup buttons = (ViewGroup) root.getChildAt(2);
        buttons.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Confirms the open dialog, whose title/content are given.
     */
    static void sure(String titleAndContent) {
        RxDialogSureCancel dialog = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        // The expected string joins title and content with "/", for example "确定删除订单?/" for a
        // dialog whose content is empty.
        assertEquals(titleAndContent, dialog.getTitleView().getText() + "/" + dialog.getContentView().getText());
        dialog.getSureView().performClick();
    }

    /**
     * The server's view of an order (or its refusal).
     */
    String order(int id) {
        return post("/api/order/orderDetail", "id=" + id);
    }
}
