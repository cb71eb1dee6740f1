// Stands in for NoHttp's rest.OnResponseListener (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp.rest;

/**
 * Callbacks of a queued request, all on the main thread: onStart, then onSucceed or onFailed, then
 * onFinish. A cancelled request gets no onSucceed/onFailed.
 */
public interface OnResponseListener<T> {

    void onStart(int what);

    /**
     * The server answered (any HTTP status) and the request parsed the body.
     */
    void onSucceed(int what, Response<T> response);

    /**
     * The request failed; response.getException() tells why.
     */
    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
