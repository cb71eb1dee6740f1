/*
 * Carries two freight amounts, expressFreightMin and expressFreightValue, parsed from JSON with
 * Gson and passable through a Parcel. Though the sample shows numbers, both are Strings, so
 * callers must parse them before any arithmetic.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FreightResponse implements Parcelable {

    /**
     * expressFreightMin : 0.0
     * expressFreightValue : 0.0
     */

    private String expressFreightMin;
    /**
     * Gson reads a JSON number such as 0.0 into these String fields as its text, so either a
     * number or a string from the server fits.
     */
    private String expressFreightValue;


    //JSON解析成实体类对象，对应本javabean类的属性名要一模一样
    public static FreightResponse objectFromData(String str) {

        return new Gson().fromJson(str, FreightResponse.class);
    }


    //JSON解析成集合，对应本javabean类的属性名要一模一样
    public static List<FreightResponse> arrayFreightResponseFromData(String str) {

        // The TypeToken subclass keeps ArrayList<FreightResponse> at runtime; without it Gson
        // would produce maps.
        Type listType = new TypeToken<ArrayList<FreightResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getExpressFreightMin() {
        return expressFreightMin;
    }

    public void setExpressFreightMin(String expressFreightMin) {
        this.expressFreightMin = expressFreightMin;
    }

    public String getExpressFreightValue() {
        return expressFreightValue;
    }

    public void setExpressFreightValue(String expressFreightValue) {
        this.expressFreightValue = expressFreightValue;
    }

    public FreightResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written min first, then value; the Parcel constructor reads them back in the same order.
        dest.writeString(this.expressFreightMin);
        dest.writeString(this.expressFreightValue);
    }

    protected FreightResponse(Parcel in) {
        this.expressFreightMin = in.readString();
        this.expressFreightValue = in.readString();
    }

    /**
     * Used by the Android framework to rebuild instances from a Parcel; newArray supplies typed
     * arrays of the given size.
     */
    public static final Parcelable.Creator<FreightResponse> CREATOR = new Parcelable.Creator<FreightResponse>() {
        @Override
        public FreightResponse createFromParcel(Parcel source) {
            return new FreightResponse(source);
        }

        @Override
        public FreightResponse[] newArray(int size) {
            return new FreightResponse[size];
        }
    };
}
