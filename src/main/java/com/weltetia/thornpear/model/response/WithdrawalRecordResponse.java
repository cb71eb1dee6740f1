/*
 * Carries one page of withdrawal records, along with the page size, and moves it through a Parcel:
 * the size as an int, then the list. Each ListBean has no fields and writes nothing of its own.
 * Only the page size, the number of records and their type survive a parcel round trip.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of withdrawal records.
 */
public class WithdrawalRecordResponse implements Parcelable {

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

    public WithdrawalRecordResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.limit);
        dest.writeList(this.list);
    }

    protected WithdrawalRecordResponse(Parcel in) {
        this.limit = in.readInt();
        // The list is created before readList fills it, so the field is never null after
        // unparcelling.
        this.list = new ArrayList<ListBean>();
        // readList rebuilds one ListBean for each written element through ListBean's CREATOR, so
        // the record count is kept.
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<WithdrawalRecordResponse> CREATOR = new Parcelable.Creator<WithdrawalRecordResponse>() {
        @Override
        public WithdrawalRecordResponse createFromParcel(Parcel source) {
            return new WithdrawalRecordResponse(source);
        }

        @Override
        public WithdrawalRecordResponse[] newArray(int size) {
            return new WithdrawalRecordResponse[size];
        }
    };

    /**
     * One withdrawal record. The list shows a fixed row for each, so no field is read.
     */
    public static class ListBean implements Parcelable {

        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes nothing, and the Parcel constructor below reads nothing to match. A field added
         * later needs both methods.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }

        protected ListBean(Parcel in) {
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
