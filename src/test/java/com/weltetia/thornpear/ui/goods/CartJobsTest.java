/*
 * Drives the cart from the app's screens under Robolectric and checks each result against the
 * server's copy of the cart, which lines() reads back. Each test logs in with the GoodsTestCase
 * helpers, starts activities and taps views. It then waits with waitUntil for the replies, which
 * arrive asynchronously, before it asserts. The account that cartTab opens starts with two lines,
 * 1/101 x2 and 6/602 x1, both selected, for a total of ￥141.80. The tests that use cartTab build
 * their arithmetic on that starting state.
 */
package com.weltetia.thornpear.ui.goods;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.ShopListEntity;
import com.weltetia.thornpear.ui.home.MainActivity;
import com.weltetia.thornpear.ui.user.LoginActivity;
import com.weltetia.thornpear.widget.NumberPickerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Add to cart, the cart tab (and ShopsActivity).
 */
public class CartJobsTest extends GoodsTestCase {

    /**
     * The user's cart lines as "goodsId/specId xN".
     */
    private List<String> lines(int userId) {
        // Parses the cartList reply and turns each element of its data array into one string, in
        // the server's order. For example, goodsId 6, spec 602 and quantity 3 give "6/602 x3", so
        // whole carts compare as plain lists.
        List<String> lines = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(cart(userId)).getAsJsonObject().getAsJsonArray("data")) {
            JsonObject c = e.getAsJsonObject();
            lines.add(c.get("goodsId").getAsInt() + "/" + c.get("goodsSpecId").getAsInt() + " x" + c.get("goodsNumber").getAsInt());
        }
        return lines;
    }

    /**
     * Logs in, switches MainActivity to the cart tab and returns once both rows are bound and the
     * total reads ￥141.80. That total means every line starts selected, and callers rely on this
     * when they uncheck rows.
     */
    private MainActivity cartTab(String phone) {
        login(phone, "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_menu);
        RecyclerView rows = main.findViewById(R.id.rv_shopping_cart);
        waitUntil(() -> rows.getAdapter().getItemCount() == 2 && text(main, R.id.tv_total_price).equals("￥141.80"));
        return main;
    }

    @Test
    public void quickAddFromHomeListAndSearchAddsOneOfTheListedSpecOnceLoggedIn() {
        // The test starts logged out, so each add button first has to send the user to
        // LoginActivity.
        MainActivity main = start(MainActivity.class);
        RecyclerView home = main.findViewById(R.id.rv_product);
        waitUntil(() -> home.getAdapter().getItemCount() > 0);
        // The hot-sale list and the search screen are started from the intents MainActivity
        // records. All three lists stay alive at once, so their add buttons can still be tapped
        // after login.
        click(main, R.id.iv_recommend);
        HotSaleGoodsActivity list = start(HotSaleGoodsActivity.class, nextStarted());
        click(main, R.id.rl_person_search);
        SearchActivity search = start(SearchActivity.class, nextStarted());
        ((EditText) search.findViewById(R.id.et_person_search)).setText("苹果");
        click(search, R.id.tv_search);
        RecyclerView listed = list.findViewById(R.id.rv_goods), found = search.findViewById(R.id.rv_goods);
        // Waits until the hot-sale list has at least four rows and the search at least two, so row
        // 1 of each list exists to bind.
        waitUntil(() -> listed.getAdapter().getItemCount() >= 4 && found.getAdapter().getItemCount() >= 2);
        List<View> adds = Arrays.asList(row(home, 0).findViewById(R.id.iv_add_cart),
                row(listed, 1).findViewById(R.id.iv_add_cart), row(found, 1).findViewById(R.id.iv_add_cart));

        // While logged out, each tap only opens the login screen. nextStarted consumes that
        // intent, so each pass checks its own start.
        for (View add : adds) {
            add.performClick();
            assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        }
        // This account's cart is read back as userId 2, and the three taps below give it exactly
        // three lines.
        login("13800000001", "123456");
        for (View add : adds) add.performClick();
        waitUntil(() -> lines(2).size() == 3 && "添加到购物车成功！".equals(lastToast()));
        // the three requests run side by side, so the cart holds them in the order they landed
        List<String> added = lines(2);
        // Sorting removes the arrival order, so the check is only that one of each listed spec was
        // added.
        Collections.sort(added);
        assertEquals(Arrays.asList("1/101 x1", "2/201 x1", "4/401 x1"), added);
    }

    @Test
    public void detailAddsTheChosenSpecAndQuantity() {
        // Goods 6 is opened logged out, so add-to-cart first leads to login. The goods info must
        // be loaded before the spec sheet is used.
        GoodsDetailActivity detail = start(GoodsDetailActivity.class,
                new Intent(app(), GoodsDetailActivity.class).putExtra("goodsId", 6));
        click(detail, R.id.tv_add_shops);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("13800000001", "123456");
        waitUntil(() -> !text(detail, R.id.tv_goods_info).isEmpty());

        click(detail, R.id.tv_add_shops);
        // The spec sheet is the latest popup. Choosing row 1 of its spec list sets the sheet price
        // to ￥82.00, for spec 602.
        View sheet = popup().getContentView();
        row(sheet.findViewById(R.id.rv_norms), 1).performClick();
        assertEquals("￥82.00", text(sheet, R.id.tv_price));
        ((NumberPickerView) sheet.findViewById(R.id.purchase_num)).getEditText().setText("3");
        sheet.findViewById(R.id.tv_confirm).performClick();
        waitUntil(() -> "添加到购物车成功！".equals(lastToast()));
        assertEquals(Arrays.asList("6/602 x3"), lines(2));
        assertEquals("500g", text(detail, R.id.tv_specifications));
    }

    @Test
    public void cartTabSelectsChangesQuantitiesAndChecksOutTheSelectedLines() {
        MainActivity main = cartTab("13800000000");
        RecyclerView rows = main.findViewById(R.id.rv_shopping_cart);
        assertEquals("秋梨膏 手工熬制", text(row(rows, 1), R.id.tv_commodity));

        row(rows, 0).findViewById(R.id.iv_check).performClick();
        assertEquals("￥82.00", text(main, R.id.tv_total_price));
        // Select-all toggles: the first tap selects everything, the second clears it, and the
        // third selects everything again for the steps below.
        click(main, R.id.tv_all_choice);
        assertEquals("￥141.80", text(main, R.id.tv_total_price));
        click(main, R.id.tv_all_choice);
        assertEquals("￥0.00", text(main, R.id.tv_total_price));
        click(main, R.id.tv_all_choice);

        NumberPickerView second = row(rows, 1).findViewById(R.id.purchase_num);
        second.getChildAt(2).performClick();
        waitUntil(() -> text(main, R.id.tv_total_price).equals("￥223.80"));
        assertEquals("￥164.00", text(row(rows, 1), R.id.tv_all_price));
        assertEquals(Arrays.asList("1/101 x2", "6/602 x2"), lines(1));

        // Only the checked line is passed to ConfirmOrderActivity, as the "shops" parcelable list.
        row(rows, 0).findViewById(R.id.iv_check).performClick();
        click(main, R.id.tv_commit);
        Intent next = nextStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        ArrayList<ShopListEntity> shops = next.getParcelableArrayListExtra("shops");
        assertEquals(1, shops.size());
        assertEquals(6, shops.get(0).getGoodsId());
        assertEquals(2, shops.get(0).getGoodsNumber());
    }

    @Test
    public void typedQuantitiesOfNothingOrZeroAndMinusAtOneChangeNothing() {
        MainActivity main = cartTab("13800000000");
        RecyclerView rows = main.findViewById(R.id.rv_shopping_cart);
        NumberPickerView second = row(rows, 1).findViewById(R.id.purchase_num);
        // Child 0 is the minus button, and at quantity 1 it leaves the value at 1.
        second.getChildAt(0).performClick();
        assertEquals("1", second.getEditText().getText().toString());
        EditText first = ((NumberPickerView) row(rows, 0).findViewById(R.id.purchase_num)).getEditText();
        // An empty or zero quantity is ignored, so after settle the total and the server cart are
        // unchanged.
        first.setText("");
        first.setText("0");
        settle();
        assertEquals("￥141.80", text(main, R.id.tv_total_price));
        assertEquals(Arrays.asList("1/101 x2", "6/602 x1"), lines(1));
        // A typed 5 is saved and priced at 5 × 29.90 + 82.00 = 231.50, where 29.90 per unit
        // follows from 59.80 for two.
        first.setText("5");
        waitUntil(() -> text(main, R.id.tv_total_price).equals("￥231.50"));
        assertEquals(Arrays.asList("1/101 x5", "6/602 x1"), lines(1));
    }

    @Test
    public void manageModeDeletesTheCheckedLinesAfterConfirmUntilTheEmptyViewLeadsHome() {
        MainActivity main = cartTab("13800000000");
        RecyclerView rows = main.findViewById(R.id.rv_shopping_cart);
        row(rows, 0).findViewById(R.id.iv_check).performClick();
        ((View) withText(main.findViewById(R.id.rx_title), "管理").getParent()).performClick();
        assertEquals("删除", text(main, R.id.tv_commit));

        click(main, R.id.tv_commit);
        RxDialogSureCancel dialog = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        assertEquals("确认删除商品?", dialog.getContentView().getText().toString());
        // The line is deleted only after the sure button of the RxDialogSureCancel is tapped. The
        // line left is 1/101 x2.
        dialog.getSureView().performClick();
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("1/101 x2"), lines(1));
        // the line left is not checked: it is not in the total
        assertEquals("￥0.00", text(main, R.id.tv_total_price));

        // Deleting the last line leaves a single empty-view row holding tv_stroll. Tapping it
        // switches MainActivity to the home tab.
        row(rows, 0).findViewById(R.id.iv_check).performClick();
        click(main, R.id.tv_commit);
        ((RxDialogSureCancel) ShadowDialog.getLatestDialog()).getSureView().performClick();
        waitUntil(() -> row(rows, 0).findViewById(R.id.tv_stroll) != null);
        assertTrue(lines(1).isEmpty());
        row(rows, 0).findViewById(R.id.tv_stroll).performClick();
        assertTrue(main.mRbHome.isChecked());
    }

    @Test
    public void detailCartButtonOpensTheCartOnItsOwnScreenWhoseEmptyViewGoesBack() {
        GoodsDetailActivity detail = start(GoodsDetailActivity.class,
                new Intent(app(), GoodsDetailActivity.class).putExtra("goodsId", 1));
        // This account's cart is empty, so ShopsActivity shows the empty view. Its tv_stroll
        // finishes that screen instead of switching tabs.
        click(detail, R.id.tv_go_shops);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login("13800000002", "654321");
        click(detail, R.id.tv_go_shops);
        ShopsActivity shops = start(ShopsActivity.class, nextStarted());
        RecyclerView rows = shops.findViewById(R.id.rv_shopping_cart);
        waitUntil(() -> row(rows, 0).findViewById(R.id.tv_stroll) != null);
        row(rows, 0).findViewById(R.id.tv_stroll).performClick();
        assertTrue(shops.isFinishing());
    }
}
