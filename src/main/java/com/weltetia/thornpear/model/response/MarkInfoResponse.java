/*
 * Holds a maker's summary of withdrawable amount, today's income and today's invite count, plus a
 * nested MakerBean with the account's own fields. Gson fills both levels in one parse, turning the
 * JSON maker object into a MakerBean, and MakerBean also has its own parsers for a bare maker
 * object. Parceling nests the same way: the outer writeToParcel hands maker to writeParcelable,
 * and the Parcel constructor restores it through MakerBean's CREATOR. Money values are doubles, so
 * an amount like 0.1 is held as a binary approximation.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * MakerInfo
 */

public class MarkInfoResponse implements Parcelable {

    /**
     * canWithdrawAmount : 0.0
     * maker : {"accountIncome":0,"id":0,"inviteCode":"string","inviteNumber":0,"level":0,"phone":"string","userId":"string"}
     * todayIncome : 0.0
     * todayInviteNum : 0
     */

    private double canWithdrawAmount;
    /**
     * Null when the JSON has no maker object; writeParcelable and readParcelable carry a null
     * through as null.
     */
    private MakerBean maker;
    private double todayIncome;
    /**
     * Gson reads a whole JSON number into this int; a fractional value such as 1.5 makes parsing
     * throw.
     */
    private int todayInviteNum;

    public static MarkInfoResponse objectFromData(String str) {

        // Gson builds the nested MakerBean from the maker object in the same pass.
        return new Gson().fromJson(str, MarkInfoResponse.class);
    }

    public static List<MarkInfoResponse> arrayMarkInfoResponseFromData(String str) {

        Type listType = new TypeToken<ArrayList<MarkInfoResponse>>() {
        }.getType();

        // Returns an ArrayList whose entries each carry their own MakerBean.
        return new Gson().fromJson(str, listType);
    }

    public double getCanWithdrawAmount() {
        return canWithdrawAmount;
    }

    public void setCanWithdrawAmount(double canWithdrawAmount) {
        this.canWithdrawAmount = canWithdrawAmount;
    }

    public MakerBean getMaker() {
        return maker;
    }

    public void setMaker(MakerBean maker) {
        this.maker = maker;
    }

    public double getTodayIncome() {
        return todayIncome;
    }

    public void setTodayIncome(double todayIncome) {
        this.todayIncome = todayIncome;
    }

    public int getTodayInviteNum() {
        return todayInviteNum;
    }

    public void setTodayInviteNum(int todayInviteNum) {
        this.todayInviteNum = todayInviteNum;
    }

    /**
     * Static so Gson can create it without an outer instance, and so it may hold the static
     * CREATOR field.
     */
    public static class MakerBean implements Parcelable {
        /**
         * accountIncome : 0
         * id : 0
         * inviteCode : string
         * inviteNumber : 0
         * level : 0
         * phone : string
         * userId : string
         */

        private double accountIncome; //账号收益
        /**
         * id, inviteNumber and level are ints and default to 0 when absent from the JSON.
         */
        private int id;
        private String inviteCode; //邀请码
        private int inviteNumber; //邀请数量
        private int level;
        private String phone;
        private String userId;

        /**
         * Parses a maker object on its own, outside the wrapper.
         */
        public static MakerBean objectFromData(String str) {

            return new Gson().fromJson(str, MakerBean.class);
        }

        public static List<MakerBean> arrayMakerBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<MakerBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * 0 when the JSON lacks accountIncome.
         */
        public double getAccountIncome() {
            return accountIncome;
        }

        public void setAccountIncome(double accountIncome) {
            this.accountIncome = accountIncome;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getInviteCode() {
            return inviteCode;
        }

        public void setInviteCode(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public int getInviteNumber() {
            return inviteNumber;
        }

        public void setInviteNumber(int inviteNumber) {
            this.inviteNumber = inviteNumber;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order: double, int, string, int, int, string, string; the Parcel constructor below
            // reads the same sequence.
            dest.writeDouble(this.accountIncome);
            dest.writeInt(this.id);
            dest.writeString(this.inviteCode);
            dest.writeInt(this.inviteNumber);
            dest.writeInt(this.level);
            dest.writeString(this.phone);
            dest.writeString(this.userId);
        }

        public MakerBean() {
        }

        /**
         * Must read exactly what writeToParcel wrote, in order, or accountIncome and every later
         * field are misaligned.
         */
        protected MakerBean(Parcel in) {
            this.accountIncome = in.readDouble();
            this.id = in.readInt();
            this.inviteCode = in.readString();
            this.inviteNumber = in.readInt();
            this.level = in.readInt();
            this.phone = in.readString();
            this.userId = in.readString();
        }

        public static final Parcelable.Creator<MakerBean> CREATOR = new Parcelable.Creator<MakerBean>() {
            @Override
            public MakerBean createFromParcel(Parcel source) {
                return new MakerBean(source);
            }

            @Override
            public MakerBean[] newArray(int size) {
                return new MakerBean[size];
            }
        };
    }

    public MarkInfoResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.canWithdrawAmount);
        // flags is passed on to MakerBean.writeToParcel, which does not use it; writeParcelable
        // also writes the class name ahead of the fields.
        dest.writeParcelable(this.maker, flags);
        dest.writeDouble(this.todayIncome);
        dest.writeInt(this.todayInviteNum);
    }

    protected MarkInfoResponse(Parcel in) {
        this.canWithdrawAmount = in.readDouble();
        // MakerBean's class loader lets the Parcel load the class named in the stream; the read
        // order mirrors writeToParcel.
        this.maker = in.readParcelable(MakerBean.class.getClassLoader());
        this.todayIncome = in.readDouble();
        this.todayInviteNum = in.readInt();
    }

    /**
     * Lets the framework rebuild the whole response, nested maker included, from a Parcel.
     */
    public static final Creator<MarkInfoResponse> CREATOR = new Creator<MarkInfoResponse>() {
        @Override
        public MarkInfoResponse createFromParcel(Parcel source) {
            return new MarkInfoResponse(source);
        }

        @Override
        public MarkInfoResponse[] newArray(int size) {
            return new MarkInfoResponse[size];
        }
    };
}
