/*
 * A request whose body is a JSON array, which fastjson parses into a list of the given element
 * class.
 */
package com.weltetia.thornpear.http;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.yanzhenjie.nohttp.RequestMethod;

import java.util.Collections;
import java.util.List;

/**
 * 可解析成List<Entity>的Request，例如
 * [{"id":"1","name":"数字触发"}, . . .]
 * 就可以使用该方法，解析为List<Entity>对象
 *
 * @param <Entity>
 */
public class EntityListRequest<Entity> extends AbstractRequest<List<Entity>> {

    /**
     * Element type passed to JSON.parseArray for every item.
     */
    private Class<Entity> clazz;

    /**
     * @param url             请求的url地址
     * @param requestMethod   请求的方法
     * @param entityClassType Class字节码类型，在Request内部会解析成List<Entity>对象
     */
    public EntityListRequest(String url, RequestMethod requestMethod, Class<Entity> entityClassType) {
        super(url, requestMethod);
        this.clazz = entityClassType;
    }

    @Override
    protected List<Entity> parseEntity(String result) throws Throwable {
        // A null or empty body gives an empty list instead of an error.
        if (!TextUtils.isEmpty(result)) {
            List<Entity> entityList = JSON.parseArray(result, clazz);
            // A null parse result is replaced the same way, so this method never returns null.
            return entityList != null ? entityList : Collections.<Entity>emptyList();
        }
        return Collections.emptyList();
    }
}
