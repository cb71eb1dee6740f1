// Stands in for NoHttp's NoHttp entry class (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.RequestQueue;

/**
 * Holds the global settings and creates request queues. Without initialize() the defaults apply
 * (10 s timeouts, no interceptor).
 */
public class NoHttp {
    private static InitializationConfig sInitializeConfig = InitializationConfig.newBuilder(null).build();

    public static void initialize(Context context) {
        initialize(InitializationConfig.newBuilder(context).build());
    }

    public static void initialize(InitializationConfig initializeConfig) {
        sInitializeConfig = initializeConfig;
    }

    public static InitializationConfig getInitializeConfig() {
        return sInitializeConfig;
    }

    /**
     * A queue that runs its requests on threadPoolSize worker threads.
     */
    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }
}
