package com.weltetia.thornpear.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.weltetia.thornpear.config.UserConfig;
import com.weltetia.thornpear.model.response.UserInfoResponse;
import com.vondear.rxtool.RxSPTool;

/**
 * 本地存储的用户信息
 */
public class SpUtils {

    /**
     * Reads the user JSON stored under "USER_INFO" in the "JSON_CACHE" preferences.
     *
     * @return the stored user, or null when nobody is logged in
     */
    public static UserInfoResponse getUserInfo(Context context) {
        String json = RxSPTool.readJSONCache(context, UserConfig.USER_INFO);
        // Gson gives null for null or empty input.
        return new Gson().fromJson(json, UserInfoResponse.class);
    }
}
