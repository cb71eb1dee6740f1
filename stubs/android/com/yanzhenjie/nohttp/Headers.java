// Stands in for NoHttp's Headers (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp;

/**
 * What a request's parser and interceptors read of the response head.
 */
public class Headers {
    private final int mResponseCode;
    private final String mContentType;

    public Headers(int responseCode, String contentType) {
        this.mResponseCode = responseCode;
        this.mContentType = contentType;
    }

    /**
     * The HTTP status code, e.g. 200 or 401.
     */
    public int getResponseCode() {
        return mResponseCode;
    }

    /**
     * The Content-Type header, or null when the server sent none.
     */
    public String getContentType() {
        return mContentType;
    }
}
