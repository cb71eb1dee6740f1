/*
 * Configures a WebView for H5 pages in its constructor, so XML and code creation both get the same
 * settings.
 */
package com.weltetia.thornpear.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * H5 页面 WebView：开启 JS 与 DOM 存储，链接在本控件内打开
 */
public class MyWebView extends WebView {

    public MyWebView(Context context) {
        this(context, null);
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A default WebViewClient keeps navigations inside this view instead of handing them to
        // another app.
        setWebViewClient(new WebViewClient());
    }
}
