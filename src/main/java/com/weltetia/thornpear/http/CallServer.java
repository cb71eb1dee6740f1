package com.weltetia.thornpear.http;

import android.content.Context;

import com.google.gson.Gson;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.rest.RequestQueue;

public class CallServer {
    private static volatile CallServer sInstance;
    private RequestQueue mRequestQueue;

    /**
     * Creates the one shared queue lazily; the second null check inside the lock stops two threads
     * that both passed the first check from each building an instance, and volatile keeps a thread
     * from seeing the instance before its queue is set.
     */
    public static CallServer getInstance() {
        if (sInstance == null) {
            synchronized (CallServer.class) {
                if (sInstance == null)
                    sInstance = new CallServer();
            }
        }
        return sInstance;
    }

    /**
     * 请求队列默认5个并发
     */
    private CallServer() {
        mRequestQueue = NoHttp.newRequestQueue(5);
    }

    /**
     * 添加请求到队列
     *
     * @param context  上下文
     * @param request  请求
     * @param callback 回调
     * @param isShow   是否显示加载框
     * @param <T>      实体
     */
    public <T> void request(Context context, AbstractRequest<T> request, HttpCallback<T> callback, boolean isShow) {
        Gson gson = new Gson();
        Logger.i("请求数据："+ gson.toJson(request.getParamKeyValues()));
        // Every request is queued with what = 0, so the what value handed to listener callbacks
        // never tells requests apart.
        mRequestQueue.add(0, request, new DefaultResponseListener<T>(context, callback,isShow));
    }

    /**
     * 通过tag取消请求
     *
     * @param tag
     */
    public void cancelBySign(Object tag) {
        mRequestQueue.cancelBySign(tag);
    }

    /**
     * 取消所有请求
     */
    public void cancelAll() {
        mRequestQueue.cancelAll();
    }
}
