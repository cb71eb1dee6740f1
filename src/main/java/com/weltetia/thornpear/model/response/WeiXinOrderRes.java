/*
 * Carries the six WeChat Pay values of one order, all strings, and moves them through a Parcel.
 * writeToParcel writes appid, partnerid, prepayid, noncestr, timestamp and sign in that order. The
 * Parcel constructor that CREATOR calls reads them back in the same order.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The WeChat Pay parameters of an order, handed to the WeChat SDK as they are.
 */
public class WeiXinOrderRes implements Parcelable {

    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a string, so it passes on without any number conversion.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public WeiXinOrderRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order. All six values are strings, so a
        // swap would not fail but would mix up the values.
        dest.writeString(this.appid);
        dest.writeString(this.partnerid);
        dest.writeString(this.prepayid);
        dest.writeString(this.noncestr);
        dest.writeString(this.timestamp);
        dest.writeString(this.sign);
    }

    /**
     * A null value written for any field is read back as null.
     */
    protected WeiXinOrderRes(Parcel in) {
        this.appid = in.readString();
        this.partnerid = in.readString();
        this.prepayid = in.readString();
        this.noncestr = in.readString();
        this.timestamp = in.readString();
        this.sign = in.readString();
    }

    public static final Parcelable.Creator<WeiXinOrderRes> CREATOR = new Parcelable.Creator<WeiXinOrderRes>() {
        @Override
        public WeiXinOrderRes createFromParcel(Parcel source) {
            return new WeiXinOrderRes(source);
        }

        @Override
        public WeiXinOrderRes[] newArray(int size) {
            return new WeiXinOrderRes[size];
        }
    };
}
