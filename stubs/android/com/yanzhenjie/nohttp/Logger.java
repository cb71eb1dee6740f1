// Stands in for NoHttp's Logger (the NoHttp library is served by no registry); writes to android.util.Log.
package com.yanzhenjie.nohttp;

import android.util.Log;

/**
 * Log output under the tag "NoHttp".
 */
public class Logger {
    private static final String TAG = "NoHttp";

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Throwable e) {
        Log.e(TAG, String.valueOf(e), e);
    }
}
