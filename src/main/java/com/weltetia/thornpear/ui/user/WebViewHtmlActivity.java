/*
 * Loads the page named in the "URL" extra into a WebView. The page's load progress drives a
 * progress bar, and the page's title replaces the bar title. Back first steps through the
 * WebView's history and leaves the screen only when there is none.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.weltetia.thornpear.R;
import com.weltetia.thornpear.base.BaseActivity;
import com.weltetia.thornpear.widget.StatusBarHeightView;
import com.vondear.rxui.view.RxTitle;

/**
 * Loads the page given in the "URL" extra, as WebViewActivity does, with a progress bar.
 */
public class WebViewHtmlActivity extends BaseActivity {
    @BindView(R.id.rx_title)
    RxTitle mRxTitle;
    @BindView(R.id.pb_web_base)
    ProgressBar pbWebBase;
    @BindView(R.id.web_base)
    WebView webBase;
    @BindView(R.id.activity_web_view)
    StatusBarHeightView mActivityWebView;

    @Override
    protected int getLayout() {
        return R.layout.activity_webview_html;
    }

    @Override
    protected void initView() {
        mRxTitle.setLeftFinish(this);
        // The chrome client is set before loadUrl so progress and title callbacks arrive for the
        // first page.
        webBase.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbWebBase.setProgress(newProgress);
                // Visible while loading and hidden at 100, e.g. progress 80 shows the bar and 100
                // hides it.
                pbWebBase.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The toolbar shows the loaded page's own title.
                mRxTitle.setTitle(title);
            }
        });
        webBase.loadUrl(getIntent().getStringExtra("URL"));
    }

    @Override
    public void onBackPressed() {
        // Back moves to the previous page while history exists, and closes the screen only from
        // the first page.
        if (webBase.canGoBack()) {
            webBase.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
