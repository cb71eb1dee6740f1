/*
 * Tests the home tab and its behaviour without a network. The first test waits for the home lists
 * to load, reads each list's visible texts, and then taps every entry in turn. Each tap is checked
 * by the next started intent and its extras. The second test stops the shared server to show the
 * no-network view, restarts it on the same ports to retry, and stops it once more to show that a
 * refresh falls back to the last loaded body. The row helper scrolls and idles the main looper so
 * that a row's view exists before the test reads or clicks it.
 */
package com.weltetia.thornpear.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weltetia.thornpear.AppTestCase;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.ui.goods.GoodsDetailActivity;
import com.weltetia.thornpear.ui.goods.HotSaleGoodsActivity;
import com.weltetia.thornpear.ui.goods.SearchActivity;
import com.weltetia.thornpear.ui.user.IntegralActivity;
import com.weltetia.thornpear.ui.user.WebViewActivity;
import com.yanzhenjie.nohttp.rest.RequestHandler;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab, its entries, and how it behaves without the network.
 */
public class HomeJobsTest extends AppTestCase {

    @Test
    public void homeShowsTheShopAndOpensEachEntry() {
        MainActivity main = start(MainActivity.class);
        RecyclerView categories = main.findViewById(R.id.rv_category);
        // The category adapter fills in asynchronously; settle then lets the other home sections
        // bind as well.
        waitUntil(() -> categories.getAdapter().getItemCount() > 0);
        settle();
        // top-level categories only; each promotion section with its own goods
        assertEquals(Arrays.asList("水果", "生鲜", "零食", "酒水"), texts(categories, R.id.tv_category));
        assertEquals(Arrays.asList("砀山酥梨 新鲜当季", "库尔勒香梨 礼盒", "阿克苏冰糖心苹果", "梨花酿 米酒"),
                texts(main.findViewById(R.id.rv_product), R.id.tv_goods_name));
        assertEquals(Arrays.asList("砀山酥梨 新鲜当季", "红富士苹果", "秋梨膏 手工熬制"),
                texts(main.findViewById(R.id.rv_product_two), R.id.tv_goods_name));
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_product_three)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.rv_product_four)).getAdapter().getItemCount());

        // A short idle lets the banner lay out its pages, so that the ViewPager children exist
        // before they are clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // banner: a goods banner opens that goods, a notice banner the notice page
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        pager.getChildAt(0).performClick();
        assertEquals(1, opened(GoodsDetailActivity.class).getIntExtra("goodsId", -1));
        pager.getChildAt(1).performClick();
        // The notice URL carries the notice id and a timestamp parameter; only its fixed prefix is
        // compared.
        assertTrue(opened(WebViewActivity.class).getStringExtra("URL").contains("/noticeDesc?id=1&timestamp="));

        row(categories, 0).performClick();
        Intent list = opened(HotSaleGoodsActivity.class);
        // Type 11 and the title come from the first category; the fixed entries below use types 1
        // and 2.
        assertEquals(11, list.getIntExtra("type", -1));
        assertEquals("水果", list.getStringExtra("title"));
        row(main.findViewById(R.id.rv_product_two), 1).performClick();
        assertEquals(3, opened(GoodsDetailActivity.class).getIntExtra("goodsId", -1));

        click(main, R.id.rl_person_search);
        opened(SearchActivity.class);
        click(main, R.id.iv_recommend);
        list = opened(HotSaleGoodsActivity.class);
        assertEquals(1, list.getIntExtra("type", -1));
        assertEquals("精品推荐", list.getStringExtra("title"));
        click(main, R.id.iv_rxcp);
        list = opened(HotSaleGoodsActivity.class);
        assertEquals(2, list.getIntExtra("type", -1));
        assertEquals("热销产品", list.getStringExtra("title"));
        // the points entry opens the points goods screen
        click(main, R.id.iv_integral);
        IntegralActivity points = start(IntegralActivity.class, opened(IntegralActivity.class));
        RecyclerView pointsGoods = points.findViewById(R.id.rv_preferential);
        // At least three points goods mark a finished load of the points screen.
        waitUntil(() -> pointsGoods.getAdapter().getItemCount() >= 3);
    }

    @Test
    public void withoutNetworkShowsNoNetworkViewThenTheCachedBody() throws Exception {
        // a fresh install: nothing cached yet
        Field cache = RequestHandler.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // The ports are kept so that the restarted server answers at the same addresses the app
        // already uses, tunnel included.
        int port = server.getPort(), tunnel = server.getTunnelPort();
        server.stop();
        MainActivity main = start(MainActivity.class);
        waitUntil(() -> "网络不可用，请检查网络".equals(lastToast()));
        // withText finds the view inside multipleStatusView that shows this text, and the same
        // view is reused in the later checks.
        View noNetwork = withText(main.findViewById(R.id.multipleStatusView), "网络异常，点击重试");
        assertEquals(View.VISIBLE, noNetwork.getVisibility());

        // the server is back: a tap on the no-network view retries
        server = ShopServer.start(port, tunnel);
        noNetwork.performClick();
        RecyclerView categories = main.findViewById(R.id.rv_category);
        // Four categories show that the retry reached the restarted server.
        waitUntil(() -> categories.getAdapter().getItemCount() == 4);
        assertEquals(View.GONE, noNetwork.getVisibility());

        // gone again: a pull to refresh shows the body of the last load
        server.stop();
        // The toasts are reset, so a null lastToast below proves that the failed refresh raised no
        // new toast.
        ShadowToast.reset();
        SmartRefreshLayout refresh = main.findViewById(R.id.refreshLayout);
        refresh.autoRefresh();
        settle();
        // Two seconds of main-looper time let the refresh finish its failure path and close the
        // header.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(refresh.isRefreshing());
        assertNull(lastToast());
        assertEquals(View.GONE, noNetwork.getVisibility());
        // With the server down, the body of the last successful load is shown again: still four
        // categories, and no no-network view.
        assertEquals(4, categories.getAdapter().getItemCount());
        server = ShopServer.start(0); // a live one for the base class to stop
    }

    /**
     * Fails unless the next started intent targets the given screen, and returns that intent so
     * its extras can be read.
     */
    private Intent opened(Class<?> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * findViewHolderForAdapterPosition finds only rows that are laid out, so the list scrolls
     * first and idles the looper for 20 ms to run layout; otherwise the holder would be null.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the TextView with the given id from every row in adapter order, scrolling to each row
     * through row().
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
