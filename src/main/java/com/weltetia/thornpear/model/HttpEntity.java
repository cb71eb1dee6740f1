/*
 * Wraps a server reply as an error number, a message and a data string, with fastjson's JSONField
 * names mapping the JSON keys errno, errmsg and data onto errno, mMessage and mData. isSucceed is
 * the success test, and the Parcelable methods move all three fields through a Parcel in one fixed
 * order.
 */
package com.weltetia.thornpear.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * http 返回实体类
 *
 */
public class HttpEntity implements Parcelable {
    @JSONField(name = "errno")
    private int errno;
    @JSONField(name = "errmsg")
    private String mMessage;
    /**
     * The payload stays an unparsed string here rather than a typed object.
     */
    @JSONField(name = "data")
    private String mData;

    /**
     * errno defaults to 0, so a reply without an errno key also counts as success.
     */
    public boolean isSucceed(){
        return errno == 0;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        this.mMessage = message;
    }

    public String getData() {
        return mData;
    }

    public void setData(String data) {
        this.mData = data;
    }

    public HttpEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.errno);
        dest.writeString(this.mMessage);
        dest.writeString(this.mData);
    }

    /**
     * Reads in the order writeToParcel writes: the int, then the message, then the data.
     */
    protected HttpEntity(Parcel in) {
        this.errno = in.readInt();
        this.mMessage = in.readString();
        this.mData = in.readString();
    }

    public static final Creator<HttpEntity> CREATOR = new Creator<HttpEntity>() {
        @Override
        public HttpEntity createFromParcel(Parcel source) {
            return new HttpEntity(source);
        }

        @Override
        public HttpEntity[] newArray(int size) {
            return new HttpEntity[size];
        }
    };
}
