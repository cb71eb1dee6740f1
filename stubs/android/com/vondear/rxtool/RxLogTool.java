// Stands in for RxTool's RxLogTool (com.vondear.rxtool), which no registry serves: writes to Logcat.
package com.vondear.rxtool;

import android.util.Log;

/**
 * Logging.
 */
public class RxLogTool {

    private static final String TAG = "RxLogTool";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
