/*
 * Looks up four views of WebViewHtmlActivity by id from a root view and stores them in that
 * activity's fields, then sets those fields back to null on unbind. Each lookup throws if the id
 * is absent or the view has another type, and the quoted field name goes into the message. A
 * layout change that drops or retypes one of these views therefore fails at binding time rather
 * than later.
 */
package com.weltetia.thornpear.ui.user;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.weltetia.thornpear.R;
import com.weltetia.thornpear.widget.StatusBarHeightView;
import com.vondear.rxui.view.RxTitle;

public class WebViewHtmlActivity_ViewBinding implements Unbinder {
  private WebViewHtmlActivity target;

  @UiThread
  public WebViewHtmlActivity_ViewBinding(WebViewHtmlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewHtmlActivity_ViewBinding(WebViewHtmlActivity target, View source) {
    this.target = target;

    target.mRxTitle = Utils.findRequiredViewAsType(source, R.id.rx_title, "field 'mRxTitle'", RxTitle.class);
    target.pbWebBase = Utils.findRequiredViewAsType(source, R.id.pb_web_base, "field 'pbWebBase'", ProgressBar.class);
    target.webBase = Utils.findRequiredViewAsType(source, R.id.web_base, "field 'webBase'", WebView.class);
    target.mActivityWebView = Utils.findRequiredViewAsType(source, R.id.activity_web_view, "field 'mActivityWebView'", StatusBarHeightView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewHtmlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRxTitle = null;
    target.pbWebBase = null;
    target.webBase = null;
    target.mActivityWebView = null;
  }
}
