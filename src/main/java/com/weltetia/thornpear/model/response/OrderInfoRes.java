/*
 * Holds one order's header values and moves them through a Parcel. These cover its number, its
 * state code, its times, its amounts, its shipping codes and its refund or cancel details. Amounts
 * and times are kept as strings exactly as given, and nothing here parses or formats them.
 * writeToParcel writes the id, the order number and the state, then the remaining strings in
 * declaration order, and the Parcel constructor reads them in the same sequence. The CREATOR field
 * lets Android call that constructor.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.thornpear.model.OrderHeadEntity;

/**
 * One order's header info. OrderHeadEntity makes it the level-0, type-1 expandable row of the
 * order list, holding its OrderChildEntity goods lines as sub items.
 */
public class OrderInfoRes extends OrderHeadEntity implements Parcelable {

    private int id;
    private String orderNo;
    /**
     * An OrderStateEnum code.
     */
    private int orderState;
    private String addTime;
    private String payTime;
    /**
     * This is a string, not a number, so any arithmetic on it or on freightPrice needs parsing
     * first.
     */
    private String orderPrice;
    private String freightPrice;
    /**
     * The buyer's remark.
     */
    private String message;
    /**
     * Carrier code, used with shipNo to open the logistics page.
     */
    private String shipCode;
    private String shipNo;
    /**
     * Formatted yyyy-MM-dd HH:mm:ss.
     */
    private String applyRefundTime;
    private String cancelReason;
    /**
     * Kept as text like the other amounts, and written and read last in the parcel.
     */
    private String refundAmount;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getFreightPrice() {
        return freightPrice;
    }

    public void setFreightPrice(String freightPrice) {
        this.freightPrice = freightPrice;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getShipCode() {
        return shipCode;
    }

    public void setShipCode(String shipCode) {
        this.shipCode = shipCode;
    }

    public String getShipNo() {
        return shipNo;
    }

    public void setShipNo(String shipNo) {
        this.shipNo = shipNo;
    }

    public String getApplyRefundTime() {
        return applyRefundTime;
    }

    public void setApplyRefundTime(String applyRefundTime) {
        this.applyRefundTime = applyRefundTime;
    }

    public String getCancelReason() {
        return cancelReason;
    }

    public void setCancelReason(String cancelReason) {
        this.cancelReason = cancelReason;
    }

    public String getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(String refundAmount) {
        this.refundAmount = refundAmount;
    }

    /**
     * The ints stay 0 and the strings stay null until the setters run.
     */
    public OrderInfoRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the order fields travel, not the goods lines held as sub items.
        dest.writeInt(this.id);
        dest.writeString(this.orderNo);
        // The state code is an int placed between two strings, so the constructor must read an int
        // at this exact position or every later field goes out of step.
        dest.writeInt(this.orderState);
        dest.writeString(this.addTime);
        dest.writeString(this.payTime);
        dest.writeString(this.orderPrice);
        dest.writeString(this.freightPrice);
        dest.writeString(this.message);
        dest.writeString(this.shipCode);
        dest.writeString(this.shipNo);
        dest.writeString(this.applyRefundTime);
        dest.writeString(this.cancelReason);
        dest.writeString(this.refundAmount);
    }

    /**
     * CREATOR.createFromParcel calls this constructor. Its reads must follow writeToParcel
     * exactly: the id, the order number and the state, then the strings from addTime to
     * refundAmount. The strings cannot be told apart in the parcel, so swapping two of them would
     * silently swap their values rather than fail.
     */
    protected OrderInfoRes(Parcel in) {
        this.id = in.readInt();
        this.orderNo = in.readString();
        this.orderState = in.readInt();
        this.addTime = in.readString();
        this.payTime = in.readString();
        this.orderPrice = in.readString();
        this.freightPrice = in.readString();
        this.message = in.readString();
        this.shipCode = in.readString();
        this.shipNo = in.readString();
        this.applyRefundTime = in.readString();
        this.cancelReason = in.readString();
        this.refundAmount = in.readString();
    }

    /**
     * Android reaches this static field to rebuild an OrderInfoRes, for example when
     * readParcelable meets its class name.
     */
    public static final Parcelable.Creator<OrderInfoRes> CREATOR = new Parcelable.Creator<OrderInfoRes>() {
        @Override
        public OrderInfoRes createFromParcel(Parcel source) {
            return new OrderInfoRes(source);
        }

        @Override
        public OrderInfoRes[] newArray(int size) {
            return new OrderInfoRes[size];
        }
    };
}
