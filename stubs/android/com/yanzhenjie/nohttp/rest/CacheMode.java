// Stands in for NoHttp's rest.CacheMode (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp.rest;

public enum CacheMode {
    /**
     * Network only; nothing is cached.
     */
    DEFAULT,
    /**
     * Network first; a 2xx reply is kept under the request's cache key, and when the network fails
     * the kept reply is answered instead (Response.isFromCache() true).
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
