/*
 * Drives the goods-browsing screens under Robolectric against the shop server replacement. It
 * covers category and promotion lists, search, the goods detail with prices, reviews, brief,
 * scroll-following tabs and spec popup, the full review list with deletion, and calling the shop.
 * Each test starts an activity, waits for the state it expects (often the list's footer reading
 * 没有更多了), then checks texts, requests the server logged and intents started. Some tests change
 * server data first, by committing reviews through the API or by editing the server's JSON
 * directly. The helpers open a detail and wait for it to fill, read texts and adapter data, and
 * scroll the detail.
 */
package com.weltetia.thornpear.ui.goods;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.vondear.rxui.view.dialog.RxDialogSureCancel;
import com.weltetia.thornpear.AppTestCase;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.model.response.GoodsDetailRes;
import com.weltetia.thornpear.widget.ObservableScrollView;
import com.weltetia.thornpear.widget.SelectNormsPopupWindow;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import shopserver.ShopServer;

import static com.weltetia.thornpear.ui.goods.OrderJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Goods lists, search, goods detail with its spec popup, all reviews, calling the shop;
 * and the rules they rest on (paging, freight text, the spec refusal).
 */
public class BrowsingJobsTest extends AppTestCase {

    @Test
    public void goodsListsOfACategoryAndOfThePromotions() {
        // Type 11 with a title opens a category's list; type 2 below opens a promotion's list,
        // served by promoteGoodsList.
        HotSaleGoodsActivity list = start(HotSaleGoodsActivity.class, new Intent(app(), HotSaleGoodsActivity.class)
                .putExtra("type", 11).putExtra("title", "水果"));
        RecyclerView goods = list.findViewById(R.id.rv_goods);
        // the category's goods, its sub-categories' included; the short page ends the paging
        waitUntil(() -> "没有更多了".equals(loadMoreText(goods)));
        assertTrue(withText(list.getWindow().getDecorView(), "水果") != null);
        assertEquals(Arrays.asList("砀山酥梨 新鲜当季", "库尔勒香梨 礼盒", "红富士苹果", "阿克苏冰糖心苹果"), names(goods));
        assertEquals(1, served("GET /api/goods/pageList?categoryId=11&page=2 "));
        // Row 2 is the third goods; tapping it must start the detail for goods 3.
        row(goods, 2).performClick();
        assertEquals(3, nextStarted().getIntExtra("goodsId", -1));
        // The expected request suffix names the page whose load is made to fail.
        failedLoadsEndAndRetry(list, goods, "pageList?categoryId=11&page=2 ");

        list = start(HotSaleGoodsActivity.class, new Intent(app(), HotSaleGoodsActivity.class)
                .putExtra("type", 2).putExtra("title", "热销产品"));
        RecyclerView promoted = list.findViewById(R.id.rv_goods);
        waitUntil(() -> "没有更多了".equals(loadMoreText(promoted)));
        assertEquals(Arrays.asList("砀山酥梨 新鲜当季", "红富士苹果", "秋梨膏 手工熬制"), names(promoted));
        assertEquals(1, served("GET /api/goods/promoteGoodsList?promoteId=2 "));
        // The promotion list passes null, since its single request carries no page parameter.
        failedLoadsEndAndRetry(list, promoted, null);
    }

    @Test
    public void searchFindsGoodsByName() {
        SearchActivity search = start(SearchActivity.class);
        EditText box = search.findViewById(R.id.et_person_search);
        RecyclerView goods = search.findViewById(R.id.rv_goods);
        box.setText("梨");
        click(search, R.id.tv_search);
        waitUntil(() -> "没有更多了".equals(loadMoreText(goods)));
        assertEquals(Arrays.asList("砀山酥梨 新鲜当季", "库尔勒香梨 礼盒", "秋梨膏 手工熬制", "梨干 休闲零食", "梨花酿 米酒"), names(goods));
        // the keyboard's search key starts again from the first page
        box.setText("苹果");
        // The wait compares the whole list, so it passes only once the pear results are replaced
        // rather than appended to.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> names(goods).equals(Arrays.asList("红富士苹果", "阿克苏冰糖心苹果")));
        // Row 1 of the new results is the second apple, expected to open goods 4.
        row(goods, 1).performClick();
        assertEquals(4, nextStarted().getIntExtra("goodsId", -1));
        // The expected request carries the new keyword percent-encoded in the query string, and
        // asks for page 2.
        failedLoadsEndAndRetry(search, goods, "goodsQuery?goodsName=%E8%8B%B9%E6%9E%9C&page=2 ");
    }

    @Test
    public void goodsDetailShowsTheGoodsAndPicksASpec() {
        GoodsDetailActivity detail = openDetail(1);
        // The banner's first child is its ViewPager, whose adapter must hold two pages.
        assertEquals(2, ((ViewPager) ((ViewGroup) detail.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        assertEquals("￥29.90", text(detail, R.id.tv_now_price));
        assertEquals("￥39.90", text(detail, R.id.tv_before_price));
        assertEquals("已售1260", text(detail, R.id.tv_sale_number));
        // This is the freight-plus-threshold text; freightIsFreeOnlyForAZeroThreshold covers the
        // free case.
        assertEquals("运费10元，满99元免运费", text(detail, R.id.tv_freight));
        assertEquals("商品评价（3）", text(detail, R.id.tv_goods_evaluate));
        assertEquals("小梨", text(detail, R.id.tv_user_nick));
        assertEquals("第二次买了，一如既往的好。", text(detail, R.id.tv_evaluate_info));
        // Robolectric's WebView shadow records the loadDataWithBaseURL call, so the test checks
        // the HTML handed to the WebView rather than anything drawn.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf((android.webkit.WebView) detail.findViewById(R.id.web_detail)).getLastLoadDataWithBaseURL();
        assertTrue(page.data.contains("<p>产地直发，皮薄汁多。</p>"));

        // the tabs follow the scrolling, and a tab scrolls to its part
        // (Robolectric renders no HTML: the brief is given the height a device would render)
        detail.findViewById(R.id.web_detail).getLayoutParams().height = 3000;
        // The new height takes effect on the next layout pass, which the short idle below runs.
        detail.findViewById(R.id.web_detail).requestLayout();
        ObservableScrollView scroll = detail.findViewById(R.id.scroll_view);
        RadioButton goodsTab = detail.findViewById(R.id.rb_one), reviewsTab = detail.findViewById(R.id.rb_two),
                detailTab = detail.findViewById(R.id.rb_three);
        // After this layout pass, getLocationOnScreen reports laid-out positions for the scroll
        // math.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Scrolling a section's header to the top must check that section's tab, first reviews,
        // then detail, then back to goods.
        scrollTo(scroll, detail.findViewById(R.id.tv_goods_evaluate));
        assertTrue(reviewsTab.isChecked());
        scrollTo(scroll, detail.findViewById(R.id.tv_detail));
        assertTrue(detailTab.isChecked());
        scrollTo(scroll, detail.findViewById(R.id.tv_goods_info));
        assertTrue(goodsTab.isChecked());
        // a tab tap scrolls to its part and keeps its tab while scrolling past the others
        detailTab.performClick();
        // A full second of idling lets any animated scroll started by the tab tap finish before
        // positions are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        int[] at = new int[2], top = new int[2];
        detail.findViewById(R.id.tv_detail).getLocationOnScreen(at);
        scroll.getLocationOnScreen(top);
        // Equal screen tops mean the detail header sits exactly at the top of the scroll view.
        assertEquals(top[1], at[1]);
        assertTrue(detailTab.isChecked());

        // the spec popup: a spec shows its price, confirming takes it
        click(detail, R.id.tv_specifications);
        // The spec popup is not part of the activity's views, so it is found as the application's
        // latest PopupWindow.
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        View norms = popup.getContentView();
        assertEquals("￥29.90", ((TextView) norms.findViewById(R.id.tv_price)).getText().toString());
        // Picking the second spec switches the popup price from the goods price to that spec's
        // price.
        row(norms.findViewById(R.id.rv_norms), 1).performClick();
        assertEquals("￥52.80", ((TextView) norms.findViewById(R.id.tv_price)).getText().toString());
        norms.findViewById(R.id.tv_confirm).performClick();
        assertFalse(popup.isShowing());
        // Confirming closes the popup and writes the chosen spec's name into the detail's spec
        // line.
        assertEquals("10斤装", text(detail, R.id.tv_specifications));
    }

    @Test
    public void allReviewsPreviewPicturesAndDeleteOwnReview() {
        login("13800000000", "123456");
        GoodsDetailActivity detail = openDetail(1);
        click(detail, R.id.tv_look_all);
        // Robolectric records the started activity but does not launch it, so the list is started
        // by hand from the captured intent, and its result is later fed back the same way.
        ShadowActivity.IntentForResult forResult = shadowOf(detail).getNextStartedActivityForResult();
        CommentListActivity comments = start(CommentListActivity.class, forResult.intent);
        RecyclerView list = comments.findViewById(R.id.rv_comment);
        waitUntil(() -> "没有更多了".equals(loadMoreText(list)));
        assertEquals(3, adapter(list).getData().size());
        // newest first; only one's own review can be deleted; pictures and the shop's reply show
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_delete).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.iv_delete).getVisibility());
        // the star row holds its stars whole
        ViewGroup stars = row(list, 1).findViewById(R.id.comment_star);
        // The star row must be at least one text line tall, so its stars are not cut off.
        assertTrue(stars.getHeight() >= ((TextView) stars.getChildAt(0)).getLineHeight());
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.ll_images).getVisibility());
        assertEquals("感谢您的支持！", ((TextView) row(list, 2).findViewById(R.id.tv_reply)).getText().toString());
        row(list, 2).findViewById(R.id.iv_one).performClick();
        // Tapping a review picture opens the picture library's external preview activity.
        assertEquals("com.luck.picture.lib.PictureExternalPreviewActivity", nextStarted().getComponent().getClassName());

        deleteFirstReview(detail, forResult, comments);
        // The deleted review must be gone on the server too, not only from the list.
        assertFalse(post("/api/comment/pageList", "goodsId=1").contains("第二次买了"));
        // Once the detail receives RESULT_OK the count drops from 3 to 2 and the next review
        // becomes the top one.
        waitUntil(() -> "商品评价（2）".equals(text(detail, R.id.tv_goods_evaluate)));
        assertEquals("个头均匀，物流很快。", text(detail, R.id.tv_evaluate_info));

        // deleting a goods' only review leaves its detail with no top review
        login("13800000001", "123456");
        GoodsDetailActivity apple = openDetail(3);
        // mLlCommand is read directly from the activity as the top-review block, which must show
        // before deletion and hide after it.
        assertEquals(View.VISIBLE, apple.mLlCommand.getVisibility());
        click(apple, R.id.tv_look_all);
        ShadowActivity.IntentForResult appleResult = shadowOf(apple).getNextStartedActivityForResult();
        CommentListActivity only = start(CommentListActivity.class, appleResult.intent);
        waitUntil(() -> adapter(only.findViewById(R.id.rv_comment)).getData().size() == 1);
        deleteFirstReview(apple, appleResult, only);
        waitUntil(() -> "商品评价（0）".equals(text(apple, R.id.tv_goods_evaluate)));
        assertEquals(View.GONE, apple.mLlCommand.getVisibility());
        assertEquals(View.GONE, apple.findViewById(R.id.tv_evaluate_info).getVisibility());
    }

    @Test
    public void callingTheShopAsksThePermissionThenConfirmsAndDials() {
        GoodsDetailActivity detail = openDetail(1);
        click(detail, R.id.tv_connect_customer);
        // The first tap only asks for CALL_PHONE; nothing is dialed yet.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(detail).getLastRequestedPermission().requestedPermissions[0]);
        // Permission results are delivered by hand with request code 1; a denial must not bring up
        // the confirm dialog.
        detail.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertFalse(ShadowDialog.getLatestDialog() instanceof RxDialogSureCancel);
        // The permission is granted on the application before the grant is reported, so any check
        // the detail makes afterwards passes.
        shadowOf(app()).grantPermissions(Manifest.permission.CALL_PHONE);
        detail.onRequestPermissionsResult(1, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        RxDialogSureCancel dialog = (RxDialogSureCancel) ShadowDialog.getLatestDialog();
        assertEquals("拨打电话", dialog.getTitleView().getText().toString());
        // startsWith allows more text after the number in the dialog body.
        assertTrue(dialog.getContentView().getText().toString().startsWith("0123-4567890"));
        dialog.getSureView().performClick();
        Intent call = nextStarted();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // Confirming must start ACTION_CALL with a tel: URI for the shop's number.
        assertEquals("tel:0123-4567890", call.getDataString());
    }

    @Test
    public void pagingGoesOnWhilePagesAreFullAndEndsAtAShortOne() {
        // 21 reviews of goods 2 through order 4 (awaiting review): pages of 10, 10 and 1
        StringBuilder reviews = new StringBuilder("[");
        // Builds a JSON array of 21 five-star reviews with contents r0 to r20, all for goods 2
        // through order 4.
        for (int i = 0; i < 21; i++) {
            reviews.append(i == 0 ? "" : ",").append("{\"userId\":\"1\",\"orderId\":4,\"goodsId\":2,\"star\":5,\"content\":\"r").append(i).append("\"}");
        }
        // The reviews go in through the server's commit API, so the list loads them like any
        // others.
        post("/api/comment/commit", reviews.append("]").toString());
        CommentListActivity comments = start(CommentListActivity.class, new Intent(app(), CommentListActivity.class).putExtra("goodsId", 2));
        RecyclerView list = comments.findViewById(R.id.rv_comment);
        // The first wait sees the first full page of 10; the second waits for paging to stop.
        waitUntil(() -> adapter(list).getData().size() == 10);
        waitUntil(() -> "没有更多了".equals(loadMoreText(list)));
        assertEquals(21, adapter(list).getData().size());
        // Pages of 10, 10 and 1 make 21: page 3 is short, so it ends the paging and page 4 is
        // never asked for.
        assertEquals(1, served("GET /api/comment/pageList?goodsId=2&page=3 "));
        assertEquals(0, served("GET /api/comment/pageList?goodsId=2&page=4 "));
        failedLoadsEndAndRetry(comments, list, "pageList?goodsId=2&page=2 ");
    }

    @Test
    public void freightIsFreeOnlyForAZeroThreshold() throws Exception {
        // Reflection reaches the server's private mDb JSON, so the express threshold can be set to
        // 0 directly.
        Field db = ShopServer.class.getDeclaredField("mDb");
        db.setAccessible(true);
        ((JsonObject) db.get(server)).getAsJsonObject("express").addProperty("expressFreightMin", 0);
        // With a zero threshold the detail of goods 2 shows 免运费 instead of the
        // freight-and-threshold text.
        assertEquals("免运费", text(openDetail(2), R.id.tv_freight));
    }

    @Test
    public void specPopupRefusesToConfirmWithoutASpec() {
        // Fetches goods 1 from the server and parses its data into GoodsDetailRes; specId 0 clears
        // the preselected spec, so the popup opens with none chosen.
        String body = post("/api/goods/goodsDetail", "goodsId=1");
        GoodsDetailRes goods = JSON.parseObject(body).getJSONObject("data").toJavaObject(GoodsDetailRes.class);
        goods.getSaleInfo().setSpecId(0);
        // The activity only hosts the popup here; its own detail load is not awaited.
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, new Intent(app(), GoodsDetailActivity.class).putExtra("goodsId", 1));
        List<GoodsDetailRes.SpecListBean> chosen = new ArrayList<>();
        // chosen::add collects whatever spec the popup confirms, so an empty list means nothing
        // was handed back.
        SelectNormsPopupWindow popup = new SelectNormsPopupWindow(detail, goods, chosen::add);
        popup.showAtLocation(detail.<View>findViewById(R.id.scroll_view), Gravity.NO_GRAVITY, 0, 0);
        View norms = popup.getContentView();
        norms.findViewById(R.id.tv_confirm).performClick();
        assertEquals("请选择商品规格", lastToast());
        assertTrue(popup.isShowing());
        assertTrue(chosen.isEmpty());
        // Picks the first spec, then taps the third child of the quantity control once; the
        // confirmed spec must carry count 2.
        row(norms.findViewById(R.id.rv_norms), 0).performClick();
        ((ViewGroup) norms.findViewById(R.id.purchase_num)).getChildAt(2).performClick();
        norms.findViewById(R.id.tv_confirm).performClick();
        assertEquals(101, chosen.get(0).getId());
        assertEquals(2, chosen.get(0).getGoodsNumber());
        assertFalse(popup.isShowing());
    }

    /**
     * Deletes the first review of the detail's 查看全部 list, then closes the list and hands its
     * result back to the detail.
     */
    private void deleteFirstReview(GoodsDetailActivity detail, ShadowActivity.IntentForResult forResult, CommentListActivity comments) {
        RecyclerView list = comments.findViewById(R.id.rv_comment);
        // The size expected after one deletion, taken before deleting.
        int left = adapter(list).getData().size() - 1;
        row(list, 0).findViewById(R.id.iv_delete).performClick();
        // The delete icon opens a popup; its 删除 item confirms the deletion and must close it.
        withText(shadowOf(app()).getLatestPopupWindow().getContentView(), "删除").performClick();
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
        waitUntil(() -> adapter(list).getData().size() == left);
        // The list must set RESULT_OK after deleting; the test then finishes it and hands the
        // result to the detail itself.
        assertEquals(Activity.RESULT_OK, shadowOf(comments).getResultCode());
        comments.finish();
        shadowOf(detail).receiveResult(forResult.intent, Activity.RESULT_OK, null);
    }

    private GoodsDetailActivity openDetail(int goodsId) {
        GoodsDetailActivity detail = start(GoodsDetailActivity.class, new Intent(app(), GoodsDetailActivity.class).putExtra("goodsId", goodsId));
        // The detail counts as loaded once tv_goods_info has text; settle() runs before it is
        // handed back.
        waitUntil(() -> !text(detail, R.id.tv_goods_info).isEmpty());
        settle();
        return detail;
    }

    private static BaseQuickAdapter<?, ?> adapter(RecyclerView list) {
        // The cast assumes every list in these tests uses a BaseQuickAdapter.
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Scrolls the detail so that the view's top is at the scroll view's top.
     */
    private static void scrollTo(ObservableScrollView scroll, View view) {
        int[] at = new int[2], top = new int[2];
        view.getLocationOnScreen(at);
        scroll.getLocationOnScreen(top);
        // Adds the on-screen gap between the view's top and the scroll view's top to the current
        // offset: at scrollY 0, a view at y 1500 and a scroll view at y 200 give scrollTo(0,
        // 1300).
        scroll.scrollTo(0, scroll.getScrollY() + at[1] - top[1]);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter(list).getData().size(); i++) {
            // Names come from the bound rows rather than the adapter data, so the check covers
            // what the list shows.
            names.add(((TextView) row(list, i).findViewById(R.id.tv_goods_name)).getText().toString());
        }
        return names;
    }
}
