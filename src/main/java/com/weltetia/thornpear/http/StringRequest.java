/*
 * A request that hands back the response body text without parsing.
 */
package com.weltetia.thornpear.http;

import com.yanzhenjie.nohttp.RequestMethod;

/**
 * 返回是字符串
 */
public class StringRequest extends AbstractRequest<String> {

    /**
     * @param url           请求的url地址
     * @param requestMethod 请求的方法
     */
    public StringRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    @Override
    protected String parseEntity(String result) throws Throwable {
        // There is no conversion, so a null or empty body passes through unchanged.
        return result;
    }
}
