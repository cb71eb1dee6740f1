/*
 * Runs each request. When the call succeeds with HTTP status 401, it sends a token refresh request
 * through the same handler and, if that works, repeats the original request.
 */
package com.weltetia.thornpear.interceptor;

import com.weltetia.thornpear.config.GoodsUrlConfig;
import com.weltetia.thornpear.http.StringRequest;
import com.weltetia.thornpear.model.Result;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Interceptor;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestHandler;
import com.yanzhenjie.nohttp.rest.Response;

/**
 * 根据服务器返回的token过期标志，自动刷新token后重新走请求
 *
 */
public class TokenInterceptor implements Interceptor {
    @Override
    public <T> Response<T> intercept(RequestHandler handler, Request<T> request) {
        // The first attempt always runs; every later step depends on its outcome.
        Response<T> response = handler.handle(request);
        // 以返回码401作为示例，这里要根据后台给的token失效的标记判断
        if (response.isSucceed() && response.getHeaders().getResponseCode() == 401) {
            // The refresh goes to GoodsUrlConfig.HOME_INDEX by POST, with fixed name and password
            // values.
            StringRequest tokenRequest = new StringRequest(GoodsUrlConfig.HOME_INDEX, RequestMethod.POST);
            //一系列刷新token的参数赋值
            tokenRequest.add("name", 123).add("password", 456);
            // handle returns the response directly, so the caller waits for both the refresh and
            // any retry.
            Response<Result<String>> tokenResponse = handler.handle(tokenRequest);
            // The original request is retried once. If the refresh fails (refused or not answered),
            // the original 401 response is returned.
            if (tokenResponse.isSucceed() && tokenResponse.get().isSucceed()) {
                // 刷新成功后，再次请求刚才未授权的数据接口
                return handler.handle(request);
            }
        }
        // Reached for non-401 responses, failed transport, and a refresh that does not succeed.
        return response;
    }
}
