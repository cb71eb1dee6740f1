package com.weltetia.thornpear.ui.user;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.weltetia.thornpear.AppTestCase;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.ui.goods.OrderDetailActivity;
import com.weltetia.thornpear.ui.home.MainActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each H5 opener sends WebViewActivity to its UserConfig page, which the server serves.
 */
public class WebPagesTest extends AppTestCase {
    private WebViewActivity mWeb;

    /**
     * Opens the started page as the user's next screen; checks the WebView loads the URL whose
     * constant is given and returns what the server answers for it.
     */
    private String page(String constant) throws Exception {
        Intent intent = nextStarted();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        String url = intent.getStringExtra("URL");
        assertTrue(url, url.startsWith(constant) && url.contains("timestamp="));
        mWeb = start(WebViewActivity.class, intent);
        assertEquals(url, shadowOf((WebView) mWeb.findViewById(R.id.web_base)).getLastLoadedUrl());
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aboutUsFromTheMeTab() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.rb_message);
        click(main, R.id.tv_about);
        assertTrue(page(UserConfig.ABOUT_US).contains("<title>关于我们</title>"));
        // the title's back arrow closes a page without history
        ((ViewGroup) mWeb.findViewById(R.id.rx_title)).getChildAt(0).performClick();
        assertTrue(mWeb.isFinishing());
    }

    @Test
    public void everyOpenerUsesItsPage() throws Exception {
        // the agreement links of the login screen
        LoginActivity login = start(LoginActivity.class);
        TextView agreement = login.findViewById(R.id.tv_agreement);
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        links[0].onClick(agreement);
        assertTrue(page(UserConfig.USER_AGREEMENT).contains("<title>用户注册协议</title>"));
        links[1].onClick(agreement);
        assertTrue(page(UserConfig.USER_PRIVACY).contains("<title>用户隐私协议</title>"));
        // a home banner that is a notice
        MainActivity main = start(MainActivity.class);
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        waitUntil(() -> pager.getChildCount() > 1);
        pager.getChildAt(1).performClick();
        assertTrue(page(UserConfig.NOTICE_DESC + "1&").contains("<title>新用户专享</title>"));
        // the equity explainer for a user who is no maker
        login("13800000002", "654321");
        main = start(MainActivity.class);
        click(main, R.id.rb_message);
        settle();
        click(main, R.id.tv_maker);
        assertTrue(page(UserConfig.EQUITY_EXPLAIN).contains("<title>创客权益说明</title>"));
        // the novice guide in the maker centre
        login("13800000000", "123456");
        click(start(CustomerCentreActivity.class), R.id.tv_novice_guide);
        assertTrue(page(UserConfig.NOVICE_GUIDE).contains("<title>新手指南</title>"));
        // parcel tracking of a shipped order
        OrderDetailActivity order = start(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class).putExtra("orderId", 3));
        TextView logistics = order.findViewById(R.id.tv_look_logistics);
        // the layout's hidden button already reads 查看物流: the shipped order's detail shows it
        waitUntil(() -> logistics.getVisibility() == View.VISIBLE && "查看物流".contentEquals(logistics.getText()));
        click(order, R.id.tv_look_logistics);
        assertTrue(page(UserConfig.LOGISTICS_INFO + "expCode=SF&expNo=SF1234567890&").contains("SF1234567890"));
    }

    @Test
    public void htmlPageLoadsTheGivenUrl() {
        String url = UserConfig.USER_PROMOTE + "&timestamp=1";
        WebViewHtmlActivity html = start(WebViewHtmlActivity.class, new Intent(app(), WebViewHtmlActivity.class).putExtra("URL", url));
        assertEquals(url, shadowOf((WebView) html.findViewById(R.id.web_base)).getLastLoadedUrl());
    }
}
