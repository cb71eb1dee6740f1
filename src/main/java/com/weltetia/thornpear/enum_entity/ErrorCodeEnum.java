/*
 * Maps network failure kinds to a numeric code and a user message, with a reverse lookup from code
 * to message.
 */
package com.weltetia.thornpear.enum_entity;

/**
 * <p>自定义错误码</p>
 */
public enum ErrorCodeEnum {
    UNKNOW_ERROR(0, "发生未知异常"),
    NETWORK_EXCEPTION(1, "网络不可用，请检查网络"),
    CONNECT_TIMEOUT(2, "连接服务器超时"),
    EXCEPTION_URL(3, "Url格式错误啦"),
    EXCEPTION_HOST(4, "没有找到Url指定的服务器"),
    EXCEPTION_ANALYSIS(5, "服务器数据格式错误~~");
    /**
     * 成员变量
     */
    private int code;
    private String value;

    /**
     * 构造
     *
     * @param code  错误码
     * @param value 错误语
     */
    ErrorCodeEnum(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    /**
     * Enum constants are single shared instances, so this setter changes the code for every user
     * of the constant, and getValue(int) then matches the new code.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 根据错误码获取错误语，未找到时返回空串
     *
     * @param code 错误码
     */
    public static String getValue(int code) {
        for (ErrorCodeEnum ece : ErrorCodeEnum.values()) {
            if (ece.getCode() == code) {
                return ece.getValue();
            }
        }
        // An unmatched code, such as 9, yields an empty string rather than the UNKNOW_ERROR text.
        return "";
    }
}
