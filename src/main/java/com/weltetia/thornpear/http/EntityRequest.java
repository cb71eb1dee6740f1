/*
 * A request whose body is one JSON object, which fastjson parses into the given Parcelable class.
 */
package com.weltetia.thornpear.http;

import android.os.Parcelable;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.RequestMethod;

/**
 * 可解析成Entity的Request，例如直接可解析成Entity
 * {"id":"1","name":"数字触发"}
 *
 * @param <Entity>
 */
public class EntityRequest<Entity extends Parcelable> extends AbstractRequest<Entity> {

    private Class<Entity> clazz;

    /**
     * @param url             请求的url地址
     * @param requestMethod   请求的方法
     * @param entityClassType Class字节码类型，在Request内部会解析成Entity对象
     */
    public EntityRequest(String url, RequestMethod requestMethod, Class<Entity> entityClassType) {
        super(url, requestMethod);
        this.clazz = entityClassType;
    }

    @Override
    protected Entity parseEntity(String result) throws Throwable {
        // Unlike the list request, a null or empty body gives null, so callers must allow a null
        // entity.
        if (TextUtils.isEmpty(result)) {
            return null;
        } else {
            return JSON.parseObject(result, clazz);
        }
    }
}
