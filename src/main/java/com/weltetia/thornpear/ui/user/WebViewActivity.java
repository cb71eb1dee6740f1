/*
 * Shows the web page whose address arrives in the "URL" intent extra, and puts the title the page
 * reports into the RxTitle bar. The title bar's left button and the system back key follow the
 * same rule. Each steps back through the web view's history while there is any, and leaves the
 * screen only when there is none. The current page address is written to saved state under the
 * same "URL" key that the intent uses.
 */
package com.weltetia.thornpear.ui.user;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.widget.MyWebView;
import com.vondear.rxtool.RxKeyboardTool;
import com.vondear.rxui.view.RxTitle;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.web_base)
    MyWebView webBase;

    private String webPath = "";

    @Override
    protected void initView() {
        RxKeyboardTool.hideSoftInput(this);
        mRxTitle.setLeftOnClickListener(view -> {
            if (webBase.canGoBack()) {
                webBase.goBack();
            } else {
                finish();
            }
        });
        webPath = getIntent().getStringExtra("URL");
        // Each title the page reports replaces the bar's text and makes the title visible.
        webBase.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mRxTitle.setTitle(title);
                mRxTitle.setTitleVisibility(true);
            }
        });
        webBase.loadUrl(webPath);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("URL", webBase.getUrl());
    }

    @Override
    public void onBackPressed() {
        if (webBase.canGoBack()) {
            webBase.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
