// Stands in for NoHttp's rest.Request (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Binary;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request: URL, method, parameters, headers, an optional JSON body and cache settings.
 * Parameters go to the query string for GET and when a JSON body is set; otherwise they form the
 * POST body (url-encoded, or multipart/form-data once a Binary was added). Subclasses turn the
 * answer into T in parseResponse.
 *
 * @param <T> the parsed result
 */
public abstract class Request<T> {
    private final String mUrl;
    private final RequestMethod mRequestMethod;
    /**
     * Each value is a String or a Binary; a key added twice is sent twice.
     */
    private final Map<String, List<Object>> mParams = new LinkedHashMap<>();
    private final Map<String, String> mHeaders = new LinkedHashMap<>();
    private String mJsonBody;
    private String mCacheKey;
    private CacheMode mCacheMode = CacheMode.DEFAULT;
    private Object mCancelSign;
    private volatile boolean mCanceled;

    public Request(String url, RequestMethod requestMethod) {
        this.mUrl = url;
        this.mRequestMethod = requestMethod;
    }

    /**
     * Called on a worker thread with the answer of the server, whatever its HTTP status.
     *
     * @throws Exception reported to the listener's onFailed
     */
    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;

    /**
     * A null value is sent as an empty string.
     */
    public Request<T> add(String key, String value) {
        return addValue(key, value == null ? "" : value);
    }

    public Request<T> add(String key, int value) {
        return addValue(key, String.valueOf(value));
    }

    public Request<T> add(String key, boolean value) {
        return addValue(key, String.valueOf(value));
    }

    public Request<T> add(String key, Binary binary) {
        return addValue(key, binary);
    }

    /**
     * Every file is sent as its own part under the same key.
     */
    public Request<T> add(String key, List<Binary> binaries) {
        for (Binary binary : binaries) {
            addValue(key, binary);
        }
        return this;
    }

    private Request<T> addValue(String key, Object value) {
        List<Object> values = mParams.get(key);
        if (values == null) {
            values = new ArrayList<>();
            mParams.put(key, values);
        }
        values.add(value);
        return this;
    }

    public Request<T> addHeader(String key, String value) {
        mHeaders.put(key, value);
        return this;
    }

    /**
     * Sends the JSON as the body (application/json; charset=utf-8); added parameters then go to the
     * query string.
     */
    public Request<T> setDefineRequestBodyForJson(String jsonBody) {
        this.mJsonBody = jsonBody;
        return this;
    }

    /**
     * The key the cached answer is kept under; by default the full URL.
     */
    public Request<T> setCacheKey(String cacheKey) {
        this.mCacheKey = cacheKey;
        return this;
    }

    public Request<T> setCacheMode(CacheMode cacheMode) {
        this.mCacheMode = cacheMode;
        return this;
    }

    /**
     * The sign RequestQueue.cancelBySign(sign) matches.
     */
    public Request<T> setCancelSign(Object sign) {
        this.mCancelSign = sign;
        return this;
    }

    public Map<String, List<Object>> getParamKeyValues() {
        return mParams;
    }

    public String getUrl() {
        return mUrl;
    }

    public RequestMethod getRequestMethod() {
        return mRequestMethod;
    }

    Map<String, String> getHeaders() {
        return mHeaders;
    }

    String getDefineRequestBody() {
        return mJsonBody;
    }

    String getCacheKey() {
        return mCacheKey;
    }

    CacheMode getCacheMode() {
        return mCacheMode;
    }

    Object getCancelSign() {
        return mCancelSign;
    }

    void cancel() {
        mCanceled = true;
    }

    boolean isCanceled() {
        return mCanceled;
    }
}
