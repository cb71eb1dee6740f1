/*
 * Walks checkout from the goods detail and from the cart through ConfirmOrderActivity to the pay
 * popup. It checks the orders, carts and request counts the server records. Small helpers read the
 * server's order and cart JSON, build ShopListEntity lines that start the confirm screen directly,
 * and operate the pay popup. confirm() starts that screen and waits until its freight and address
 * replies are shown. Orders created in a test are read back as id 11 and then 12, and every failed
 * payment here leaves its order in WAIT_PAY.
 */
package com.weltetia.thornpear.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.enum_entity.OrderStateEnum;
import com.weltetia.thornpear.event.WeiXinPayEvent;
import com.weltetia.thornpear.model.ShopListEntity;
import com.weltetia.thornpear.ui.home.MainActivity;
import com.weltetia.thornpear.ui.user.AddressListActivity;
import com.weltetia.thornpear.ui.user.LoginActivity;
import com.weltetia.thornpear.widget.NumberPickerView;
import com.weltetia.thornpear.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Buy now, confirm order, pay.
 */
public class CheckoutJobsTest extends GoodsTestCase {

    /**
     * Returns the data object of the orderDetail reply, which holds order, address and goodsList.
     */
    private JsonObject orderOf(int id) {
        return JsonParser.parseString(order(id)).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Returns the numeric orderState, which the tests compare with OrderStateEnum codes.
     */
    private int state(int orderId) {
        return orderOf(orderId).getAsJsonObject("order").get("orderState").getAsInt();
    }

    /**
     * Returns the number of lines in the user's cart on the server.
     */
    private int cartSize(int userId) {
        return JsonParser.parseString(cart(userId)).getAsJsonObject().getAsJsonArray("data").size();
    }

    /**
     * Waits for the pay popup, picks the method (null leaves the default) and pays.
     */
    private void pay(Integer method) {
        // Waits until the popup is showing and has its pay button. method is a view id inside that
        // popup, such as R.id.tv_wechat. With null the default stays, and the tests show that it
        // calls the Alipay order endpoint.
        waitUntil(() -> popup() != null && popup().isShowing() && popup().getContentView().findViewById(R.id.tv_pay) != null);
        PopupWindow pay = popup();
        if (method != null) pay.getContentView().findViewById(method).performClick();
        pay.getContentView().findViewById(R.id.tv_pay).performClick();
        // Tapping pay dismisses the popup at once.
        assertFalse(pay.isShowing());
    }

    /**
     * Starts the confirm screen and waits for both its answers: the freight and the default address (or its absence).
     */
    private ConfirmOrderActivity confirm(Intent intent) {
        // The freight text and either the address area or the empty-address view are filled by
        // separate replies. Waiting for both keeps the assertions from reading a half-loaded
        // screen.
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class, intent);
        waitUntil(() -> !text(confirm, R.id.tv_freight).isEmpty() && (!text(confirm, R.id.tv_receive_area).isEmpty()
                || confirm.findViewById(R.id.rl_empty_address).getVisibility() == View.VISIBLE));
        return confirm;
    }

    /**
     * Builds the "shops" extra that the cart sends, so a test can check out lines that are in no
     * cart.
     */
    private ConfirmOrderActivity confirm(ShopListEntity... lines) {
        ArrayList<ShopListEntity> shops = new ArrayList<>();
        for (ShopListEntity line : lines) shops.add(line);
        return confirm(new Intent(app(), ConfirmOrderActivity.class).putExtra("shops", shops));
    }

    private static ShopListEntity line(int goodsId, int specId, String price, int number) {
        ShopListEntity line = new ShopListEntity();
        // Each line's id is set equal to its goods id.
        line.setId(goodsId);
        line.setGoodsId(goodsId);
        line.setGoodsSpecId(specId);
        line.setPrice(price);
        line.setGoodsNumber(number);
        return line;
    }

    @Test
    public void buyNowOrdersTheChosenSpecAndQuantityAndLeavesTheCartAlone() {
        // Goods 1 is opened logged out, so buy-now first leads to login.
        GoodsDetailActivity detail = start(GoodsDetailActivity.class,
                new Intent(app(), GoodsDetailActivity.class).putExtra("goodsId", 1));
        click(detail, R.id.tv_now_purchase);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("13800000000", "123456");
        waitUntil(() -> !text(detail, R.id.tv_goods_info).isEmpty());

        click(detail, R.id.tv_now_purchase);
        View sheet = popup().getContentView();
        // Spec row 1 plus one tap on the plus button (child 2) gives two of that spec: ￥105.60 at
        // 52.80 each, with ￥0.00 freight.
        row(sheet.findViewById(R.id.rv_norms), 1).performClick();
        ((NumberPickerView) sheet.findViewById(R.id.purchase_num)).getChildAt(2).performClick();
        sheet.findViewById(R.id.tv_confirm).performClick();
        ConfirmOrderActivity confirm = confirm(nextStarted());
        assertEquals("共1件商品  合计：", text(confirm, R.id.tv_one));
        assertEquals("￥105.60", text(confirm, R.id.tv_price));
        assertEquals("￥0.00", text(confirm, R.id.tv_freight));

        // Submitting creates order 11 and opens the pay popup, which is left unpaid. The cart
        // still has two lines, so buy-now does not go through the cart.
        click(confirm, R.id.tv_commit);
        waitUntil(() -> popup().getContentView().findViewById(R.id.tv_pay) != null);
        JsonObject line = orderOf(11).getAsJsonArray("goodsList").get(0).getAsJsonObject();
        assertEquals("10斤装 x2", line.get("specification").getAsString() + " x" + line.get("number").getAsInt());
        assertEquals(2, cartSize(1));
    }

    @Test
    public void cartCheckoutOrdersTheLinesForTheChosenAddressWithTheRemarkAndRefreshesTheCart() {
        // This account's cart has two lines, all selected, so commit sends both.
        login("13800000000", "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_menu);
        RecyclerView rows = main.findViewById(R.id.rv_shopping_cart);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        click(main, R.id.tv_commit);
        ConfirmOrderActivity confirm = confirm(nextStarted());
        assertEquals("收货人：张小梨 13800000000", text(confirm, R.id.tv_receive_people));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.tl_address).getVisibility());
        assertEquals(View.GONE, confirm.findViewById(R.id.rl_empty_address).getVisibility());
        assertEquals("共2件商品  合计：", text(confirm, R.id.tv_one));
        assertEquals("￥141.80", text(confirm, R.id.tv_all_price));

        // Tapping the address area starts AddressListActivity for a result, and row 2 picks the
        // third address.
        click(confirm, R.id.tl_address);
        Intent choose = nextStarted();
        AddressListActivity list = start(AddressListActivity.class, choose);
        RecyclerView addresses = list.findViewById(R.id.rv_address);
        waitUntil(() -> addresses.getAdapter().getItemCount() == 3);
        row(addresses, 2).performClick();
        // Robolectric only records started activities, so the result the list set is handed back
        // to the confirm screen by hand.
        shadowOf(confirm).receiveResult(choose, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("广东省广州市天河区体育西路2号", text(confirm, R.id.tv_receive_area));

        ((EditText) confirm.findViewById(R.id.et_remarks)).setText("放门口");
        // The order carries the remark and the chosen address. Afterwards the cart tab reloads
        // into its empty-view row and the server cart is empty.
        click(confirm, R.id.tv_commit);
        waitUntil(() -> rows.getAdapter().getItemCount() == 1 && row(rows, 0).findViewById(R.id.tv_stroll) != null);
        JsonObject order = orderOf(11);
        assertEquals("放门口", order.getAsJsonObject("order").get("message").getAsString());
        assertEquals("广州市", order.getAsJsonObject("address").get("city").getAsString());
        assertEquals(2, order.getAsJsonArray("goodsList").size());
        assertEquals(0, cartSize(1));
    }

    @Test
    public void withoutAnAddressTheOrderIsRefusedAndFreightIsChargedUpToTheMinimum() {
        login("13800000002", "654321");
        // One line of goods 3, 3 × 33 = 99, is charged ￥10.00 freight, while the ￥105.60 buy-now
        // order above had none. This account shows the empty-address view.
        ConfirmOrderActivity confirm = confirm(line(3, 301, "33", 3));
        assertEquals("￥10.00", text(confirm, R.id.tv_freight));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.rl_empty_address).getVisibility());
        // Commit is refused with a toast. settle lets pending work run, and still no createOrder
        // request reaches the server and no pay popup appears.
        click(confirm, R.id.tv_commit);
        assertEquals("请先选择收货地址", lastToast());
        settle();
        assertEquals(0, served("POST /api/order/createOrder"));
        assertNull(popup());
    }

    @Test
    public void theNewOrderStaysUnpaidWithAlipayAndWeChatsCallbackEndsCheckout() {
        login("13800000000", "123456");
        // A single ￥19.90 line of goods 7 is submitted twice, which creates orders 11 and 12.
        ConfirmOrderActivity confirm = confirm(line(7, 701, "19.9", 1));
        click(confirm, R.id.tv_commit);
        // The default method makes one Alipay order request, yet the order stays WAIT_PAY and the
        // confirm screen stays open.
        pay(null);
        waitUntil(() -> served("POST /api/alipay/createOrder") == 1);
        settle();
        assertEquals(OrderStateEnum.WAIT_PAY.getCode(), state(11));
        assertFalse(confirm.isFinishing());

        click(confirm, R.id.tv_commit);
        // WeChat pay calls unifiedOrder once, ends with 支付失败 and leaves order 12 unpaid. Both pay
        // endpoints are also checked to have been reached over TLS.
        pay(R.id.tv_wechat);
        waitUntil(() -> "支付失败".equals(lastToast()));
        assertEquals(1, served("POST /api/wxpay/unifiedOrder"));
        assertOverTls("/api/alipay/createOrder");
        assertOverTls("/api/wxpay/unifiedOrder");
        assertEquals(OrderStateEnum.WAIT_PAY.getCode(), state(12));

        // the callback as WeChat sends it, through the SDK's own messaging channel
        MMessageActV2.Args callback = new MMessageActV2.Args();
        // Builds the message the WeChat SDK expects, addressed to WXPayEntryActivity in this
        // package. It holds a PayResp with ERR_OK written into the bundle, plus the pay command
        // type and the message token.
        callback.targetPkgName = app().getPackageName();
        callback.targetClassName = WXPayEntryActivity.class.getName();
        callback.token = ConstantsAPI.Token.WX_TOKEN_VALUE_MSG;
        callback.bundle = new Bundle();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.toBundle(callback.bundle);
        callback.bundle.putInt("_wxapi_command_type", ConstantsAPI.COMMAND_PAY_BY_WX);
        callback.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        // send only records an activity start, so the entry activity is started from that intent.
        // It finishes after showing 支付成功, and the confirm screen finishes as well.
        MMessageActV2.send(app(), callback);
        Activity entry = start(WXPayEntryActivity.class, nextStarted());
        settle();
        assertTrue(entry.isFinishing());
        assertEquals("支付成功", lastToast());
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void payingFromTheOrderListAndTheOrderDetailLeavesTheOrderUnpaid() throws Exception {
        login("13800000000", "123456");
        // Tab 1 lists unpaid orders, and its 立即付款 button is found by its text. One Alipay attempt
        // and one WeChat attempt both leave the order unpaid.
        AllOrderActivity orders = start(AllOrderActivity.class,
                new Intent(app(), AllOrderActivity.class).putExtra("position", 1));
        waitUntil(() -> withText(orders.getWindow().getDecorView(), "立即付款") != null);
        withText(orders.getWindow().getDecorView(), "立即付款").performClick();
        pay(null);
        withText(orders.getWindow().getDecorView(), "立即付款").performClick();
        pay(R.id.tv_wechat);
        waitUntil(() -> served("POST /api/alipay/createOrder") == 1 && "支付失败".equals(lastToast()));

        OrderDetailActivity detail = start(OrderDetailActivity.class,
                new Intent(app(), OrderDetailActivity.class).putExtra("orderId", 1));
        waitUntil(() -> text(detail, R.id.tv_confirm_goods).equals("立即付款"));
        click(detail, R.id.tv_confirm_goods);
        // Clearing earlier toasts makes sure the awaited 支付失败 comes from this Alipay attempt.
        ShadowToast.reset();
        pay(R.id.tv_alipay);
        waitUntil(() -> served("POST /api/alipay/createOrder") == 2 && "支付失败".equals(lastToast()));
        assertEquals(OrderStateEnum.WAIT_PAY.getCode(), state(1));

        // paid after all (WeChat's success): the detail reloads and no longer offers 取消订单
        Field db = ShopServer.class.getDeclaredField("mDb");
        db.setAccessible(true);
        for (JsonElement order : ((JsonObject) db.get(server)).getAsJsonArray("orders")) {
            if (order.getAsJsonObject().get("id").getAsInt() == 1) order.getAsJsonObject().addProperty("orderState", OrderStateEnum.WAIT_DELIVER.getCode());
        }
        EventBus.getDefault().post(new WeiXinPayEvent());
        // After the reload the confirm-goods button reads 售后服务. The logistics view, which carried
        // 取消订单 while the order was unpaid, is hidden.
        waitUntil(() -> text(detail, R.id.tv_confirm_goods).equals("售后服务"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_look_logistics).getVisibility());
    }
}
