package com.weltetia.thornpear.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 文件路径
 */
public class FileUtils {

    /**
     * The app's own files dir on external storage when it is mounted, otherwise the internal one.
     */
    public static File getAppRootPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File dir = context.getExternalFilesDir(null);
            if (dir != null) {
                return dir;
            }
        }
        return context.getFilesDir();
    }
}
