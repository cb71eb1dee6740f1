/*
 * Holds an income figure and an isMaker flag parsed from JSON with Gson, and passes them through a
 * Parcel where the flag travels as a single byte.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class IncomeResponse implements Parcelable {

    /**
     * income : 100
     * isMaker : true
     */

    private int income;
    /**
     * Gson matches the field name, so the JSON key must be isMaker; the accessor names isMaker and
     * setMaker do not change that.
     */
    private boolean isMaker;


    //JSON解析成实体类对象，对应本javabean类的属性名要一模一样
    public static IncomeResponse objectFromData(String str) {

        return new Gson().fromJson(str, IncomeResponse.class);
    }


    //JSON解析成集合，对应本javabean类的属性名要一模一样
    public static List<IncomeResponse> arrayIncomeResponseFromData(String str) {

        // The TypeToken keeps the element type so each array entry becomes an IncomeResponse.
        Type listType = new TypeToken<ArrayList<IncomeResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public int getIncome() {
        return income;
    }

    public void setIncome(int income) {
        this.income = income;
    }

    public boolean isMaker() {
        return isMaker;
    }

    public void setMaker(boolean maker) {
        isMaker = maker;
    }

    public IncomeResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.income);
        // The flag is written as byte 1 or 0; the reader below treats any nonzero byte as true.
        dest.writeByte(this.isMaker ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads income, then the flag byte, matching the order writeToParcel uses.
     */
    protected IncomeResponse(Parcel in) {
        this.income = in.readInt();
        this.isMaker = in.readByte() != 0;
    }

    public static final Parcelable.Creator<IncomeResponse> CREATOR = new Parcelable.Creator<IncomeResponse>() {
        @Override
        public IncomeResponse createFromParcel(Parcel source) {
            return new IncomeResponse(source);
        }

        @Override
        public IncomeResponse[] newArray(int size) {
            return new IncomeResponse[size];
        }
    };
}
