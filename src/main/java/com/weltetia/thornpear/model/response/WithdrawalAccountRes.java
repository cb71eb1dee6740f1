/*
 * Carries one withdrawal account record: an account string, an id, a real name, a type code, a
 * user id and an isChecked flag. It is filled from JSON through the Gson helpers or rebuilt from a
 * Parcel via CREATOR, so it can be passed between screens; the Parcel constructor reads the six
 * fields in the same order writeToParcel writes them.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class WithdrawalAccountRes implements Parcelable {

    public static WithdrawalAccountRes objectFromData(String str) {

        return new Gson().fromJson(str, WithdrawalAccountRes.class);
    }

    /**
     * Parses a JSON array into a list; the TypeToken keeps the element type so each entry becomes
     * a WithdrawalAccountRes, and a null or empty string returns null.
     */
    public static List<WithdrawalAccountRes> arrayWithdrawalAccoutResFromData(String str) {

        Type listType = new TypeToken<ArrayList<WithdrawalAccountRes>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    private String account;
    private int id;
    private String realName;
    private int type;
    private String userId;
    /**
     * Gson only sets this when the JSON has a matching "isChecked" key; otherwise it keeps the
     * false it gets from the no-argument constructor.
     */
    private boolean isChecked;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public WithdrawalAccountRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.account);
        dest.writeInt(this.id);
        dest.writeString(this.realName);
        dest.writeInt(this.type);
        dest.writeString(this.userId);
        // The flag goes in as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected WithdrawalAccountRes(Parcel in) {
        // writeString and readString carry a null string through as null, so a missing account,
        // name or user id survives the round trip.
        this.account = in.readString();
        this.id = in.readInt();
        this.realName = in.readString();
        this.type = in.readInt();
        this.userId = in.readString();
        this.isChecked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WithdrawalAccountRes> CREATOR = new Parcelable.Creator<WithdrawalAccountRes>() {
        @Override
        public WithdrawalAccountRes createFromParcel(Parcel source) {
            return new WithdrawalAccountRes(source);
        }

        @Override
        public WithdrawalAccountRes[] newArray(int size) {
            return new WithdrawalAccountRes[size];
        }
    };
}
