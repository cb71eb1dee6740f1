/*
 * Drives the address screens end to end under Robolectric: each test logs in, reaches the list
 * from the Me tab or from the order confirmation, acts on rows and on the add/edit form, then
 * checks both the list and what post reads back from the server. openFromMeTab is the shared entry
 * point and leaves the list loaded, with row 0 as the add row and rows 1 and up as addresses.
 * Screens launched for a result are built from the recorded intent, and returnResult hands their
 * result back so the caller can refresh.
 */
package com.weltetia.thornpear.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.ShopListEntity;
import com.weltetia.thornpear.ui.goods.ConfirmOrderActivity;
import com.weltetia.thornpear.ui.home.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The address list, adding, editing, the default, deleting, and picking one for an order.
 */
public class AddressJobsTest extends UserJobsCase {

    /**
     * Reaches the list the way a user would, through the Me tab's receive-area entry, then builds
     * it from that intent; it returns only after the adapter holds three rows, so callers can
     * index rows 1 and 2 straight away.
     */
    private AddressListActivity openFromMeTab() {
        login("13800000000", "123456");
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_message);
        click(main, R.id.tv_receive_area);
        AddressListActivity list = open(AddressListActivity.class, nextStarted());
        RecyclerView rv = list.findViewById(R.id.rv_address);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3); // the "add" row and two addresses
        return list;
    }

    @Test
    public void addAndEditAnAddress() {
        AddressListActivity list = openFromMeTab();
        RecyclerView rv = list.findViewById(R.id.rv_address);
        // Row 1 is the first address because row 0 is the add row.
        assertEquals("广东省-深圳市-南山区", text(row(rv, 1), R.id.tv_address));

        ((ViewGroup) row(rv, 0)).getChildAt(0).performClick();
        // The add row's launch is recorded as a for-result start, so it is read with
        // getNextStartedActivityForResult rather than nextStarted.
        AddAddressActivity add = open(AddAddressActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        ((EditText) add.findViewById(R.id.et_name)).setText("王五");
        ((EditText) add.findViewById(R.id.et_phone)).setText("13900000000");
        click(add, R.id.tv_address);
        // Confirming the region dialog without moving it keeps its default choice, which the next
        // assertion expects.
        tapInDialog("确定");
        assertEquals("北京市-北京市-东城区", text(add.getWindow().getDecorView(), R.id.tv_address));
        ((EditText) add.findViewById(R.id.et_detail_address)).setText("长安街1号");
        click(add, R.id.tv_save);
        // Saving runs asynchronously, so the toast is checked only once the form is finishing and
        // belongs to the save.
        waitUntil(add::isFinishing);
        assertEquals("添加成功", lastToast());
        // Handing the form's result back is what lets the list reload to four rows: the add row,
        // the two addresses, and the new one at index 3.
        returnResult(list, add);
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        View added = row(rv, 3);
        assertEquals("王五", text(added, R.id.tv_name));
        assertEquals("北京市-北京市-东城区", text(added, R.id.tv_address));

        added.findViewById(R.id.tv_edit).performClick();
        // Edit reopens the same form filled from the row, as the prefilled name shows.
        AddAddressActivity edit = open(AddAddressActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        assertEquals("王五", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_detail_address)).setText("长安街2号");
        ((Switch) edit.findViewById(R.id.switch_default)).setChecked(true);
        click(edit, R.id.tv_save);
        waitUntil(edit::isFinishing);
        returnResult(list, edit);
        // The default flag is checked on the server rather than in the list, and waiting covers a
        // save still in flight; the count staying at 4 shows an edit replaces the row instead of
        // adding one.
        waitUntil(() -> post("/api/address/getDefault", "userId=1").contains("长安街2号"));
        assertEquals(4, rv.getAdapter().getItemCount());
    }

    @Test
    public void deleteAndSetTheDefault() {
        AddressListActivity list = openFromMeTab();
        RecyclerView rv = list.findViewById(R.id.rv_address);
        // Deleting row 1 removes the first address, leaving the add row and one address.
        row(rv, 1).findViewById(R.id.tv_delete).performClick();
        tapInDialog("确定");
        waitUntil(() -> "删除成功".equals(lastToast()));
        assertEquals(2, rv.getAdapter().getItemCount());
        assertFalse(post("/api/address/list", "userId=1").contains("科技园路1号"));

        // After the delete, the remaining address has moved up to row 1.
        View left = row(rv, 1);
        assertEquals("广东省-广州市-天河区", text(left, R.id.tv_address));
        left.findViewById(R.id.tv_is_default).performClick();
        waitUntil(() -> "设置默认地址成功".equals(lastToast()));
        // Tapping the row's default label makes that address the server's default.
        assertTrue(post("/api/address/getDefault", "userId=1").contains("体育西路2号"));
    }

    @Test
    public void pickAnAddressForAnOrder() {
        login("13800000000", "123456");
        ShopListEntity goods = new ShopListEntity();
        goods.setGoodsNumber(1);
        goods.setPrice("10.00");
        ArrayList<ShopListEntity> shops = new ArrayList<>();
        shops.add(goods);
        // The order screen gets one item, quantity 1 at 10.00, through the shops extra, then loads
        // the default address into tv_receive_area; the wait ensures it is shown before another is
        // picked.
        ConfirmOrderActivity confirm = start(ConfirmOrderActivity.class,
                new Intent(app(), ConfirmOrderActivity.class).putParcelableArrayListExtra("shops", shops));
        waitUntil(() -> text(confirm.getWindow().getDecorView(), R.id.tv_receive_area).contains("科技园路1号"));
        click(confirm, R.id.tl_address);
        ShadowActivity.IntentForResult request = shadowOf(confirm).getNextStartedActivityForResult();
        // Opened for a result from the order screen, the list treats a row tap as a choice: row 2,
        // the second address, sets RESULT_OK instead of opening the form.
        AddressListActivity list = open(AddressListActivity.class, request.intent);
        RecyclerView rv = list.findViewById(R.id.rv_address);
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        row(rv, 2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        returnResult(confirm, list);
        // The chosen address replaces the shown one, as province, city, district and street joined
        // with no separators.
        assertEquals("广东省广州市天河区体育西路2号", text(confirm.getWindow().getDecorView(), R.id.tv_receive_area));
    }

    @Test
    public void theFormsChecks() {
        login("13800000000", "123456");
        AddAddressActivity add = start(AddAddressActivity.class);
        // Each pass fills one more field before saving, so each toast names the first check still
        // failing: no name, no phone, no region, no detail, and then the seven-digit phone that
        // passes the empty check but fails the number check.
        String[] toasts = {"请输入姓名", "请输入电话", "请输入所在地区", "请输入详细地址", "请输入正确的手机号"};
        for (int step = 0; step < toasts.length; step++) {
            if (step == 1) ((EditText) add.findViewById(R.id.et_name)).setText("王五");
            if (step == 2) ((EditText) add.findViewById(R.id.et_phone)).setText("1390000");
            if (step == 3) {
                click(add, R.id.tv_address);
                tapInDialog("确定");
            }
            if (step == 4) ((EditText) add.findViewById(R.id.et_detail_address)).setText("长安街1号");
            click(add, R.id.tv_save);
            assertEquals(toasts[step], lastToast());
        }
        settle();
        assertFalse(add.isFinishing());
        // The form must still be open and the server must still hold two addresses. Counting
        // addressDetail by splitting works like this: two occurrences split the response into
        // three pieces, and 3 - 1 = 2.
        assertEquals(2, post("/api/address/list", "userId=1").split("addressDetail").length - 1);
    }
}
