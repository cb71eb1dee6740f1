// Stands in for NoHttp's rest.RequestQueue (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.NoHttp;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs queued requests on a fixed number of worker threads, each through the interceptor set in
 * NoHttp.initialize() (if any), and hands the callbacks to the main thread.
 */
public class RequestQueue {
    private final ExecutorService mExecutor;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final RequestHandler mRequestHandler = new RequestHandler();
    /**
     * Requests queued or running, for the cancel calls.
     */
    private final Set<Request<?>> mRequests = Collections.newSetFromMap(new ConcurrentHashMap<Request<?>, Boolean>());

    public RequestQueue(int threadPoolSize) {
        mExecutor = Executors.newFixedThreadPool(threadPoolSize, runnable -> {
            Thread thread = new Thread(runnable, "NoHttp-RequestQueue");
            thread.setDaemon(true);
            return thread;
        });
    }

    /**
     * Queues the request. The listener gets onStart, onSucceed or onFailed, and onFinish on the
     * main thread; a request cancelled before it starts gets no callback, one cancelled later gets
     * no onSucceed/onFailed.
     *
     * @param what handed back to every callback
     */
    public <T> void add(int what, Request<T> request, OnResponseListener<T> listener) {
        mRequests.add(request);
        mExecutor.execute(() -> {
            if (request.isCanceled()) {
                mRequests.remove(request);
                return;
            }
            mMainHandler.post(() -> listener.onStart(what));
            Interceptor interceptor = NoHttp.getInitializeConfig().getInterceptor();
            Response<T> response = interceptor == null ? mRequestHandler.handle(request)
                    : interceptor.intercept(mRequestHandler, request);
            mMainHandler.post(() -> {
                mRequests.remove(request);
                if (request.isCanceled()) {
                    return;
                }
                if (response.isSucceed()) {
                    listener.onSucceed(what, response);
                } else {
                    listener.onFailed(what, response);
                }
            });
            mMainHandler.post(() -> listener.onFinish(what));
        });
    }

    /**
     * Cancels the queued and running requests whose cancel sign equals sign.
     */
    public void cancelBySign(Object sign) {
        for (Request<?> request : mRequests) {
            if (sign != null && sign.equals(request.getCancelSign())) {
                request.cancel();
            }
        }
    }

    public void cancelAll() {
        for (Request<?> request : mRequests) {
            request.cancel();
        }
    }
}
