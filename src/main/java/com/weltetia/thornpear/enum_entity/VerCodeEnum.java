package com.weltetia.thornpear.enum_entity;

/**
 * <p>短信验证码类型</p>
 * The code is sent as the {@code type} parameter of the verification-code request.
 */
public enum VerCodeEnum {
    REGISTER(1, "注册"),
    FORGET_PASSWORD(2, "忘记密码"),
    WITHDRAWAL_ACCOUNT(3, "提现账户");
    /**
     * 成员变量
     */
    private int code;
    private String value;

    /**
     * 构造
     *
     * @param code  类型码
     * @param value 类型名
     */
    VerCodeEnum(int code, String value) {
        this.code = code;
        this.value = value;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    /**
     * 根据类型码获取类型名，未找到时返回空串
     *
     * @param code 类型码
     */
    public static String getValue(int code) {
        for (VerCodeEnum vce : VerCodeEnum.values()) {
            if (vce.getCode() == code) {
                return vce.getValue();
            }
        }
        return "";
    }
}
