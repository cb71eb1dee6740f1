package com.weltetia.thornpear.enum_entity;

/**
 * <p>订单状态</p>
 * The codes are the server's {@code orderState} values; -1 is not a state, it asks the order
 * list for every state.
 */
public enum OrderStateEnum {
    WAIT_PAY(0, "待付款"),
    WAIT_DELIVER(1, "待发货"),
    SHIPPED(2, "待收货"),
    WAIT_EVALUATE(3, "待评价"),
    FINISHED(4, "已完成"),
    ALREADY_EVALUATED(5, "已评价"),
    WAIT_REFUND(6, "待退款"),
    ALREADY_REFUND(7, "已退款"),
    ALREADY_CANCEL(8, "已取消");
    /**
     * 成员变量
     */
    private int code;
    private String value;

    /**
     * 构造
     *
     * @param code  状态码
     * @param value 状态名
     */
    OrderStateEnum(int code, String value) {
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
     * 根据状态码获取状态名，未找到时返回空串
     *
     * @param code 状态码
     */
    public static String getValue(int code) {
        for (OrderStateEnum ose : OrderStateEnum.values()) {
            if (ose.getCode() == code) {
                return ose.getValue();
            }
        }
        return "";
    }
}
