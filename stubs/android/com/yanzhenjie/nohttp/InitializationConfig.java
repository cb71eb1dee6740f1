// Stands in for NoHttp's InitializationConfig (the NoHttp library is served by no registry).
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.rest.Interceptor;

/**
 * Global settings given to NoHttp.initialize(): timeouts and the interceptor every queued request
 * goes through.
 */
public class InitializationConfig {
    private final int mConnectTimeout;
    private final int mReadTimeout;
    private final Interceptor mInterceptor;

    /**
     * @param context the application; the response cache lives in memory here, so it is not kept
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    private InitializationConfig(Builder builder) {
        this.mConnectTimeout = builder.mConnectTimeout;
        this.mReadTimeout = builder.mReadTimeout;
        this.mInterceptor = builder.mInterceptor;
    }

    public int getConnectTimeout() {
        return mConnectTimeout;
    }

    public int getReadTimeout() {
        return mReadTimeout;
    }

    public Interceptor getInterceptor() {
        return mInterceptor;
    }

    public static class Builder {
        private int mConnectTimeout = 10 * 1000;
        private int mReadTimeout = 10 * 1000;
        private Interceptor mInterceptor;

        private Builder() {
        }

        /**
         * @param timeout milliseconds
         */
        public Builder connectionTimeout(int timeout) {
            this.mConnectTimeout = timeout;
            return this;
        }

        /**
         * @param timeout milliseconds
         */
        public Builder readTimeout(int timeout) {
            this.mReadTimeout = timeout;
            return this;
        }

        public Builder interceptor(Interceptor interceptor) {
            this.mInterceptor = interceptor;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
