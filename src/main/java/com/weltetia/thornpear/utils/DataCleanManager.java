/*
 * Measures and empties the app's internal and external cache dirs. Both sizes are summed
 * recursively and formatted by getFormatSize. A null or missing dir counts as 0 and is skipped
 * when clearing.
 */
package com.weltetia.thornpear.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 缓存大小计算与清理（内部和外部缓存目录）
 */
public class DataCleanManager {

    /**
     * Size of both cache dirs as text, e.g. "0KB", "512.5KB", "1.2MB".
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        return getFormatSize(size);
    }

    /**
     * Deletes everything inside both cache dirs; the dirs themselves stay.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Depth-first: children are emptied before they are deleted, since a non-empty dir cannot be
     * deleted.
     */
    private static void deleteContents(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            deleteContents(file);
            file.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A null dir, which getExternalCacheDir can return, counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] files = file.listFiles();
        // listFiles gives null for a plain file, which is then counted by its length.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File child : files) {
            size += getFolderSize(child);
        }
        return size;
    }

    /**
     * Uses 1024 steps and at most two decimals. For example, 1536 bytes gives "1.5KB", and 1258291
     * bytes gives "1.2MB". Anything under 1024 bytes gives "0KB".
     */
    private static String getFormatSize(long size) {
        DecimalFormat format = new DecimalFormat("0.##");
        double kb = size / 1024.0;
        if (kb < 1) {
            return "0KB";
        }
        double mb = kb / 1024;
        if (mb < 1) {
            return format.format(kb) + "KB";
        }
        double gb = mb / 1024;
        if (gb < 1) {
            return format.format(mb) + "MB";
        }
        return format.format(gb) + "GB";
    }
}
