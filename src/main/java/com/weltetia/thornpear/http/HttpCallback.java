package com.weltetia.thornpear.http;

import com.weltetia.thornpear.model.Result;

/**
 * 回调接口
 * @param <T>
 */
public interface HttpCallback<T> {

    /**
     * 成功回调
     * @param t
     */
    void onResponse(T t);

    /**
     * 失败回调
     */
    void onFail(Result<T> result);
}
