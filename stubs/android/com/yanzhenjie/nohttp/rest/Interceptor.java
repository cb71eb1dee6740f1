// Stands in for NoHttp's rest.Interceptor (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp.rest;

/**
 * Wraps the execution of every queued request (registered through InitializationConfig). It runs
 * on the queue's worker thread; handler.handle(request) performs a request synchronously.
 */
public interface Interceptor {

    <T> Response<T> intercept(RequestHandler handler, Request<T> request);
}
