package com.weltetia.thornpear.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.weltetia.thornpear.ProjectApplication;
import com.weltetia.thornpear.utils.FileUtils;
import com.yanzhenjie.nohttp.tools.IOUtils;

import java.io.File;

/**
 * <p>应用配置：本地数据存储及文件目录</p>
 */
public class AppConfig {
    /**
     * 单例对象
     */
    private static AppConfig sInstance;

    public static AppConfig get() {
        if (sInstance == null) {
            synchronized (AppConfig.class) {
                if (sInstance == null) {
                    sInstance = new AppConfig();
                }
            }
        }
        return sInstance;
    }

    /**
     * SharedPreferences对象
     */
    private final SharedPreferences mPreferences;
    /**
     * 文件根路径
     */
    public final String PATH_APP_ROOT;
    /**
     * 文件下载目录地址
     */
    public final String PATH_APP_DOWNLOAD;
    /**
     * 图片目录地址
     */
    public final String PATH_APP_IMAGE;
    /**
     * 缓存目录地址
     */
    public final String PATH_APP_CACHE;

    private AppConfig() {
        mPreferences = ProjectApplication.getInstance().getSharedPreferences("NoHttp", Context.MODE_PRIVATE);
        PATH_APP_ROOT = FileUtils.getAppRootPath(ProjectApplication.getInstance()).getAbsolutePath() + File.separator + "NoHttp";
        PATH_APP_DOWNLOAD = PATH_APP_ROOT + File.separator + "Download";
        PATH_APP_IMAGE = PATH_APP_ROOT + File.separator + "Images";
        PATH_APP_CACHE = PATH_APP_ROOT + File.separator + "Cache";
    }

    /**
     * 初始化文件夹
     */
    public void initFileDir() {
        IOUtils.createFolder(PATH_APP_ROOT);
        IOUtils.createFolder(PATH_APP_DOWNLOAD);
        IOUtils.createFolder(PATH_APP_IMAGE);
        IOUtils.createFolder(PATH_APP_CACHE);
    }

    /**
     * 保存String类型数据
     *
     * @param key   键值
     * @param value 数据
     */
    public void setStringApply(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    /**
     * 保存String类型数据
     *
     * @param key   键值
     * @param value 数据
     */
    public boolean setStringCommit(String key, String value) {
        return mPreferences.edit().putString(key, value).commit();
    }

    /**
     * 保存boolean类型数据
     *
     * @param key   键值
     * @param value 数据
     */
    public void setBooleanApply(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * 保存boolean类型数据
     *
     * @param key   键值
     * @param value 数据
     */
    public boolean setBooleanCommit(String key, boolean value) {
        return mPreferences.edit().putBoolean(key, value).commit();
    }

    /**
     * 保存float类型数据
     *
     * @param key   数据标识
     * @param value float类型数据
     */
    public void setFloatApply(String key, float value) {
        mPreferences.edit().putFloat(key, value).apply();
    }

    /**
     * 保存float类型数据
     *
     * @param key   数据标识
     * @param value float类型数据
     */
    public boolean setFloatCommit(String key, float value) {
        return mPreferences.edit().putFloat(key, value).commit();
    }

    /**
     * 保存int类型数据
     *
     * @param key   键值
     * @param value 数据
     */
    public void setIntApply(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    /**
     * 保存int类型数据
     *
     * @param key   键值
     * @param value 数据
     */
    public boolean setIntCommit(String key, int value) {
        return mPreferences.edit().putInt(key, value).commit();
    }

    /**
     * 保存long类型数据
     *
     * @param key   键值
     * @param value 数据
     */
    public void setLongApply(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    /**
     * 保存long类型数据
     *
     * @param key   键值
     * @param value 数据
     */
    public boolean setLongCommit(String key, long value) {
        return mPreferences.edit().putLong(key, value).commit();
    }

    /**
     * 保存对象类型数据
     *
     * @param key    键值
     * @param object Parcelable对象
     * @param <P>    泛型
     */
    public <P extends Parcelable> void setObjectApply(String key, P object) {
        if (object != null) {
            mPreferences.edit().putString(key, JSON.toJSONString(object)).apply();
        } else {
            mPreferences.edit().putString(key, "").apply();
        }
    }

    /**
     * 保存对象类型数据
     *
     * @param key    键值
     * @param object Parcelable对象
     * @param <P>    泛型
     */
    public <P extends Parcelable> boolean setObjectCommit(String key, P object) {
        if (object != null) {
            return mPreferences.edit().putString(key, JSON.toJSONString(object)).commit();
        } else {
            return mPreferences.edit().putString(key, "").commit();
        }
    }

    /**
     * 获取String类型数据
     *
     * @param key          键值
     * @param defaultValue 默认值
     */
    public String getString(String key, String defaultValue) {
        return mPreferences.getString(key, defaultValue);
    }

    /**
     * 获取boolean类型数据
     *
     * @param key          键值
     * @param defaultValue 默认值
     */
    public Boolean getBoolean(String key, boolean defaultValue) {
        return mPreferences.getBoolean(key, defaultValue);
    }

    /**
     * 获取float类型数据
     *
     * @param key          数据标识
     * @param defaultValue 数据的默认值
     * @return float类型数据
     */
    public float getFloat(String key, float defaultValue) {
        return mPreferences.getFloat(key, defaultValue);
    }

    /**
     * 获取int类型数据
     *
     * @param key          键值
     * @param defaultValue 默认值
     */
    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    /**
     * 获取long类型数据
     *
     * @param key          键值
     * @param defaultValue 默认值
     */
    public long getLong(String key, long defaultValue) {
        return mPreferences.getLong(key, defaultValue);
    }

    /**
     * 获取对象类型数据
     *
     * @param key   键值
     * @param clazz 对象的Class
     * @param <P>   泛型
     */
    @Nullable
    public <P extends Parcelable> P getObject(String key, Class<P> clazz) {
        String value = getString(key, "");
        if (!TextUtils.isEmpty(value)) {
            try {
                return JSON.parseObject(value, clazz);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }
}
