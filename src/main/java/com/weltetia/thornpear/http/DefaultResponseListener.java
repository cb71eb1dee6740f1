/*
 * Turns the queue's callbacks for one request into HttpCallback calls, with an optional loading
 * dialog shown from onStart and dismissed in onFinish. A parsed Result that reports success goes
 * to onResponse. Otherwise its error is toasted and the Result goes to onFail. Transport failures
 * in onFailed are mapped to an ErrorCodeEnum, toasted, and sent to onFail as a new Result.
 */
package com.weltetia.thornpear.http;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.weltetia.thornpear.enum_entity.ErrorCodeEnum;
import com.weltetia.thornpear.model.Result;
import com.vondear.rxtool.view.RxToast;
import com.yanzhenjie.loading.dialog.LoadingDialog;
import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 默认的响应监听，抽象了回调
 *
 * @param <T>
 */
public class DefaultResponseListener<T> implements OnResponseListener<Result<T>> {
    private Context mContext;
    /**
     * Null unless isShow was true; onStart and onFinish skip the dialog when it is null.
     */
    private LoadingDialog mDialog;
    private HttpCallback<T> mHttpCallback;


    public DefaultResponseListener(@NonNull Context context, HttpCallback<T> httpCallback, boolean isShow) {
        this.mContext = context;
        this.mHttpCallback = httpCallback;
        if (isShow) {
            this.mDialog = new LoadingDialog(mContext);
        }
    }

    @Override
    public void onStart(int what) {
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    @Override
    public void onFinish(int what) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onSucceed(int what, Response<Result<T>> response) {
        Result<T> result = response.get();
        result.setFromCache(response.isFromCache());
        // With no callback neither branch runs, so even a failed Result shows no toast.
        if (mHttpCallback != null) {
            if (result.isSucceed()) {
                // Exceptions thrown inside the callback's onResponse are caught here too and
                // reported as a parse-error toast instead of escaping the listener.
                try {
                    mHttpCallback.onResponse(result.get());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, "数据解析异常~~", Toast.LENGTH_SHORT).show();
                }
            } else {
                // The toast comes before onFail, so the user sees the server's message whatever
                // the callback then does.
                Toast.makeText(mContext, result.error(), Toast.LENGTH_SHORT).show();
                mHttpCallback.onFail(result);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<Result<T>> response) {
        // 响应错误
        Exception exception = response.getException();
        // Kept when the exception is null or none of the four types below; for example, a
        // TimeoutError ends as CONNECT_TIMEOUT.
        ErrorCodeEnum errorCode = ErrorCodeEnum.UNKNOW_ERROR;
        if (exception instanceof NetworkError) {// 网络不好
            errorCode = ErrorCodeEnum.NETWORK_EXCEPTION;
        } else if (exception instanceof TimeoutError) {// 请求超时
            errorCode = ErrorCodeEnum.CONNECT_TIMEOUT;
        } else if (exception instanceof UnKnownHostError) {// 找不到服务器
            errorCode = ErrorCodeEnum.EXCEPTION_HOST;
        } else if (exception instanceof URLError) {// URL是错的
            errorCode = ErrorCodeEnum.EXCEPTION_URL;
        }
        // Code and text come from the enum, so transport failures reach onFail in the same Result
        // shape as server errors.
        Result<T> result = new Result<T>(errorCode.getCode(),errorCode.getValue());
        RxToast.showToastShort(result.getMessage());
        if (mHttpCallback != null) {
            mHttpCallback.onFail(result);
        }
    }

}
