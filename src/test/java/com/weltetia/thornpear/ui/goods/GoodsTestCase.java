package com.weltetia.thornpear.ui.goods;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.thornpear.AppTestCase;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the cart and checkout tests: list rows, popups and the server's cart and orders.
 */
abstract class GoodsTestCase extends AppTestCase {

    /**
     * The row view at position, after laying the list out tall enough for all its rows.
     */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    PopupWindow popup() {
        return shadowOf(app()).getLatestPopupWindow();
    }

    /**
     * The user's cart as the server holds it (JSON).
     */
    String cart(int userId) {
        return post("/api/cart/cartList", "userId=" + userId);
    }

    /**
     * The order as the server holds it (JSON).
     */
    String order(int id) {
        return post("/api/order/orderDetail", "id=" + id);
    }
}
