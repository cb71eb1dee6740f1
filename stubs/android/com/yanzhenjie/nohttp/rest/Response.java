// Stands in for NoHttp's rest.Response (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;

/**
 * The outcome of one request: the parsed result, or the exception that stopped it.
 */
public class Response<T> {
    private final Headers mHeaders;
    private final T mResult;
    private final boolean mFromCache;
    private final Exception mException;

    Response(Headers headers, T result, boolean fromCache, Exception exception) {
        this.mHeaders = headers;
        this.mResult = result;
        this.mFromCache = fromCache;
        this.mException = exception;
    }

    /**
     * True when the server answered (whatever the HTTP status) and the body was parsed.
     */
    public boolean isSucceed() {
        return mException == null;
    }

    /**
     * The head of the answer; null when no answer came.
     */
    public Headers getHeaders() {
        return mHeaders;
    }

    public T get() {
        return mResult;
    }

    public boolean isFromCache() {
        return mFromCache;
    }

    public Exception getException() {
        return mException;
    }
}
