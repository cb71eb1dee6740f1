/*
 * Checks the points goods list reached from both the Me tab and the home tab, and its paging. Page
 * 1 fills three goods rows plus the footer. A page 2 request brings nothing more and the footer
 * reads the end text. failedLoadsEndAndRetry then covers a failing page 3, and the exchange button
 * only shows a toast.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.weltetia.thornpear.R;
import com.weltetia.thornpear.ui.home.MainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The points goods, opened from the home and Me tabs, one page at a time.
 */
public class IntegralJobsTest extends UserJobsCase {

    @Test
    public void pointsGoodsPageByPage() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_message);
        click(main, R.id.rl_integral);
        // The Me-tab entry is checked only for starting the right screen; the home-tab launch is
        // the one actually opened.
        assertEquals(IntegralActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(main, R.id.rb_home);
        click(main, R.id.iv_integral);
        IntegralActivity points = open(IntegralActivity.class, nextStarted());
        RecyclerView rv = points.findViewById(R.id.rv_preferential);
        waitUntil(() -> rv.getAdapter().getItemCount() == 4); // three goods and the load-more row
        View first = row(rv, 0);
        assertEquals("帆布购物袋", text(first, R.id.tv_product_name));
        assertEquals("500", text(first, R.id.tv_integral));
        waitUntil(() -> "没有更多了".equals(((TextView) row(rv, 3)).getText().toString()));
        // The footer text alone does not prove a second page was requested, so the server log is
        // searched for it.
        assertTrue(server.log().stream().anyMatch(l -> l.contains("integralGoods/pageList") && l.contains("page=2")));
        // The end of the list adds no rows: the count stays at 4.
        assertEquals(4, rv.getAdapter().getItemCount());
        failedLoadsEndAndRetry(points, rv, "integralGoods/pageList?page=3 ");

        first.findViewById(R.id.tv_exchange).performClick();
        assertEquals("暂时无法兑换~~", lastToast());
    }
}
