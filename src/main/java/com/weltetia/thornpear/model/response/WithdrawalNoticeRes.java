/*
 * Holds one withdrawal notice: begin and end values stored as ints, an id, the notice text and a
 * withdraw mode code. It is built from JSON by the Gson helpers or from a Parcel through CREATOR,
 * and the Parcel constructor reads the five fields in the same order writeToParcel writes them.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WithdrawalNoticeRes implements Parcelable {

    public static WithdrawalNoticeRes objectFromData(String str) {

        return new Gson().fromJson(str, WithdrawalNoticeRes.class);
    }

    /**
     * The TypeToken subclass keeps the ArrayList element type at runtime, so Gson creates
     * WithdrawalNoticeRes entries; a null or empty string returns null.
     */
    public static List<WithdrawalNoticeRes> arrayWithdrawalNoticeResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<WithdrawalNoticeRes>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    /**
     * Both dates are plain ints as received; Gson fails the whole parse if the JSON value here is
     * not an integer.
     */
    private int beginDate;
    private int endDate;
    private int id;
    private String notice;
    private int withdrawMode;

    public int getBeginDate() {
        return beginDate;
    }

    public void setBeginDate(int beginDate) {
        this.beginDate = beginDate;
    }

    public int getEndDate() {
        return endDate;
    }

    public void setEndDate(int endDate) {
        this.endDate = endDate;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public int getWithdrawMode() {
        return withdrawMode;
    }

    public void setWithdrawMode(int withdrawMode) {
        this.withdrawMode = withdrawMode;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.beginDate);
        dest.writeInt(this.endDate);
        dest.writeInt(this.id);
        // Only notice can be null; writeString keeps a null notice null on the way back, while
        // each int field is always written.
        dest.writeString(this.notice);
        dest.writeInt(this.withdrawMode);
    }

    public WithdrawalNoticeRes() {
    }

    protected WithdrawalNoticeRes(Parcel in) {
        this.beginDate = in.readInt();
        this.endDate = in.readInt();
        this.id = in.readInt();
        this.notice = in.readString();
        this.withdrawMode = in.readInt();
    }

    public static final Parcelable.Creator<WithdrawalNoticeRes> CREATOR = new Parcelable.Creator<WithdrawalNoticeRes>() {
        @Override
        public WithdrawalNoticeRes createFromParcel(Parcel source) {
            return new WithdrawalNoticeRes(source);
        }

        @Override
        public WithdrawalNoticeRes[] newArray(int size) {
            return new WithdrawalNoticeRes[size];
        }
    };
}
