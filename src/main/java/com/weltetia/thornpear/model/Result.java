package com.weltetia.thornpear.model;

/**
 * 请求结果：成功时持有解析后的数据，失败时持有错误码和错误语
 *
 * @param <T> 解析后的数据类型
 */
public class Result<T> {
    private boolean isSucceed;
    /**
     * 成功时为0，失败时为服务器的errno或ErrorCodeEnum的错误码（UNKNOW_ERROR也是0，所以成功与否
     * 单独记在isSucceed里）
     */
    private int mLogicCode;
    private String mMessage;
    private T mData;
    private boolean isFromCache;

    /**
     * 成功的结果
     *
     * @param data 解析后的数据，可以为null
     */
    public Result(T data) {
        this.isSucceed = true;
        this.mData = data;
    }

    /**
     * 失败的结果
     *
     * @param logicCode 错误码
     * @param message   错误语
     */
    public Result(int logicCode, String message) {
        this.mLogicCode = logicCode;
        this.mMessage = message;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public T get() {
        return mData;
    }

    /**
     * The text shown to the user when the request failed.
     */
    public String error() {
        return mMessage;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getLogicCode() {
        return mLogicCode;
    }

    public boolean isFromCache() {
        return isFromCache;
    }

    public void setFromCache(boolean fromCache) {
        isFromCache = fromCache;
    }
}
