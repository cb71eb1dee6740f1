// Stands in for RxTool's RxSPTool (com.vondear.rxtool), which no registry serves: JSON strings
// cached in the SharedPreferences file "JSON_CACHE".
package com.vondear.rxtool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helpers.
 */
public class RxSPTool {

    /**
     * The preferences file of {@link #putJSONCache} and {@link #readJSONCache}.
     */
    private static final String JSON_CACHE = "JSON_CACHE";

    public static void putJSONCache(Context context, String key, String content) {
        context.getSharedPreferences(JSON_CACHE, Context.MODE_PRIVATE).edit().putString(key, content).apply();
    }

    /**
     * The string cached under key, or null when there is none.
     */
    public static String readJSONCache(Context context, String key) {
        return context.getSharedPreferences(JSON_CACHE, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Removes key from the preferences file named name; a null key empties the whole file.
     */
    public static void clearPreference(Context context, String name, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences(name, Context.MODE_PRIVATE).edit();
        if (key == null) {
            editor.clear();
        } else {
            editor.remove(key);
        }
        editor.apply();
    }
}
