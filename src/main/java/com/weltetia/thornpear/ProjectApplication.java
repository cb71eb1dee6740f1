/*
 * Sets up process-wide services when the app process starts: it keeps itself as the static
 * instance, initializes NoHttp with a TokenInterceptor, then initializes RxTool and the app's file
 * directories through AppConfig.
 */
package com.weltetia.thornpear;

import android.app.Application;

import com.weltetia.thornpear.config.AppConfig;
import com.weltetia.thornpear.interceptor.TokenInterceptor;
import com.vondear.rxtool.RxTool;
import com.yanzhenjie.nohttp.InitializationConfig;
import com.yanzhenjie.nohttp.NoHttp;

/**
 * <p>应用入口：初始化网络请求、工具类和文件目录</p>
 */
public class ProjectApplication extends Application {
    /**
     * Assigned in onCreate, so it is null before the Application's onCreate has run.
     */
    private static ProjectApplication sInstance;

    public static ProjectApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        NoHttp.initialize(InitializationConfig.newBuilder(this)
                .interceptor(new TokenInterceptor())
                .build());
        RxTool.init(this);
        AppConfig.get().initFileDir();
    }
}
