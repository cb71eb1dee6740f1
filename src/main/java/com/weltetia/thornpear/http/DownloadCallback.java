/*
 * Turns a failed download's exception into a localized message, logs the exception, and hands the
 * message to the subclass through onException. Subclasses still supply the other DownloadListener
 * callbacks.
 */
package com.weltetia.thornpear.http;

import android.content.Context;

import com.weltetia.thornpear.R;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.download.DownloadListener;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

public abstract class DownloadCallback implements DownloadListener {

    private Context mContext;

    /**
     * The context is used only to look up the message strings.
     */
    public DownloadCallback(Context context) {
        this.mContext = context;
    }

    @Override
    public void onDownloadError(int what, Exception exception) {
        String msg;
        // The types are checked in the order NetworkError, URLError, UnKnownHostError,
        // TimeoutError; anything else, including null, gets the unknown-error text.
        if (exception instanceof NetworkError) {
            msg = mContext.getString(R.string.http_exception_network);
        } else if (exception instanceof URLError) {
            msg = mContext.getString(R.string.http_exception_url);
        } else if (exception instanceof UnKnownHostError) {
            msg = mContext.getString(R.string.http_exception_host);
        } else if (exception instanceof TimeoutError) {
            msg = mContext.getString(R.string.http_exception_connect_timeout);
        } else {
            msg = mContext.getString(R.string.http_exception_unknow_error);
        }
        // Logged before onException, so the full exception is recorded even though subclasses see
        // only the message.
        Logger.e(exception);
        onException(msg);
    }

    /**
     * 下载失败时回调统一的异常信息，由子类实现
     * @param msg 异常信息
     */
    public abstract void onException(String msg);

}
