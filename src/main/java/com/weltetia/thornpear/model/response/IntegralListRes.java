/*
 * Carries one page of integral goods and lets it cross a Parcel. The page writes its page size and
 * then its item list. Each ListBean writes its name, its picture URL and its points in turn. The
 * Parcel constructors read the same values back in the same order, and the CREATOR fields let
 * Android rebuild either type from a Parcel.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of integral goods.
 */
public class IntegralListRes implements Parcelable {

    /**
     * Page size. A page with fewer items is the last one.
     */
    private int limit;
    private List<ListBean> list;

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public IntegralListRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the fields back in this same order, so adding or moving a
        // field here without the same change there shifts every later read.
        dest.writeInt(this.limit);
        dest.writeList(this.list);
    }

    protected IntegralListRes(Parcel in) {
        this.limit = in.readInt();
        // The list is created before readList fills it, so after unparcelling the field is never
        // null, even when a null list was written.
        this.list = new ArrayList<ListBean>();
        // ListBean's class loader is passed so the items can be rebuilt from the class names
        // written with them.
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * Android reaches this static CREATOR field to rebuild a page from a Parcel and to make arrays
     * of pages.
     */
    public static final Parcelable.Creator<IntegralListRes> CREATOR = new Parcelable.Creator<IntegralListRes>() {
        @Override
        public IntegralListRes createFromParcel(Parcel source) {
            return new IntegralListRes(source);
        }

        @Override
        public IntegralListRes[] newArray(int size) {
            return new IntegralListRes[size];
        }
    };

    /**
     * One integral goods.
     */
    public static class ListBean implements Parcelable {

        private String name;
        private String picUrl;
        /**
         * Points the goods costs.
         */
        private int integral;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public int getIntegral() {
            return integral;
        }

        public void setIntegral(int integral) {
            this.integral = integral;
        }

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor must read name, picture URL and points in exactly this order.
            // The two strings look alike in the parcel, so swapping them would swap their values
            // without any error.
            dest.writeString(this.name);
            dest.writeString(this.picUrl);
            dest.writeInt(this.integral);
        }

        protected ListBean(Parcel in) {
            this.name = in.readString();
            this.picUrl = in.readString();
            this.integral = in.readInt();
        }

        public static final Parcelable.Creator<ListBean> CREATOR = new Parcelable.Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
