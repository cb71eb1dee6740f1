package com.weltetia.thornpear.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.weltetia.thornpear.enum_entity.ErrorCodeEnum;
import com.weltetia.thornpear.model.HttpEntity;
import com.weltetia.thornpear.model.Result;
import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Request;

/**
 * 所有请求的基类：把服务器返回的 {"errno":..,"errmsg":..,"data":..} 解析成Result，
 * data交给子类解析成实体
 *
 * @param <T> 实体
 */
public abstract class AbstractRequest<T> extends Request<Result<T>> {

    /**
     * @param url           请求的url地址
     * @param requestMethod 请求的方法
     */
    public AbstractRequest(String url, RequestMethod requestMethod) {
        super(url, requestMethod);
    }

    /**
     * Never throws: errno 0 gives a succeeding Result with parseEntity(data), any other errno a
     * failing one with that errno and the server's message, and a body that cannot be read a
     * failing one with EXCEPTION_ANALYSIS.
     */
    @Override
    public Result<T> parseResponse(Headers responseHeaders, byte[] responseBody) {
        try {
            JSONObject json = JSON.parseObject(new String(responseBody, getCharset(responseHeaders.getContentType())));
            HttpEntity entity = json.toJavaObject(HttpEntity.class);
            // fastjson fills errno and data through their @JSONField names but does not tie "errmsg"
            // to setMessage, so the message is read by its key.
            entity.setMessage(json.getString("errmsg"));
            if (entity.isSucceed()) {
                return new Result<T>(parseEntity(entity.getData()));
            }
            return new Result<T>(entity.getErrno(), entity.getMessage());
        } catch (Throwable e) {
            Logger.e(e);
            return new Result<T>(ErrorCodeEnum.EXCEPTION_ANALYSIS.getCode(), ErrorCodeEnum.EXCEPTION_ANALYSIS.getValue());
        }
    }

    /**
     * The charset parameter of the Content-Type, UTF-8 when there is none.
     */
    private static String getCharset(String contentType) {
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    return part.substring("charset=".length()).replace("\"", "");
                }
            }
        }
        return "UTF-8";
    }

    /**
     * 解析服务器返回的data
     *
     * @param result data的原始文本（对象和数组是其JSON文本），可能为null
     */
    protected abstract T parseEntity(String result) throws Throwable;
}
