package com.weltetia.thornpear.model;

/**
 * 取消订单原因：one reason of the cancel popup and whether it is the chosen one.
 */
public class CancelOrderEntity {

    private String reason;
    private boolean check;

    public CancelOrderEntity(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
