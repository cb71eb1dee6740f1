/*
 * Holds one page of a paged list that serves two screens, income records and invited customers,
 * together with a header total and the page size. The outer object parcels its header, page size
 * and item list, and each ListBean parcels its own fields. The list is rebuilt with ListBean's
 * class loader so the items come back as ListBean. The screen sets each item's itemType after
 * parsing, and the multi-type adapter reads it through MultiItemEntity to pick a row layout.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of income records or of invited customers, plus the header text.
 */
public class AccumulatedIncomeRes implements Parcelable {

    /**
     * Header text (the total), shown as is.
     */
    private String extend;
    /**
     * Page size. A page with fewer items is the last one.
     */
    private int limit;
    private List<ListBean> list;

    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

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

    /**
     * Needed because the Parcel constructor would otherwise leave the class with no no-arg
     * constructor for the JSON parser.
     */
    public AccumulatedIncomeRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.extend);
        dest.writeInt(this.limit);
        // writeList stores each item together with its class name; a null list is written as
        // length -1 and comes back as an empty list, not null.
        dest.writeList(this.list);
    }

    protected AccumulatedIncomeRes(Parcel in) {
        this.extend = in.readString();
        this.limit = in.readInt();
        // Created first because readList fills a list it is given rather than returning one.
        this.list = new ArrayList<ListBean>();
        // ListBean's class loader lets the Parcel find ListBean's CREATOR from each stored class
        // name.
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<AccumulatedIncomeRes> CREATOR = new Parcelable.Creator<AccumulatedIncomeRes>() {
        @Override
        public AccumulatedIncomeRes createFromParcel(Parcel source) {
            return new AccumulatedIncomeRes(source);
        }

        @Override
        public AccumulatedIncomeRes[] newArray(int size) {
            return new AccumulatedIncomeRes[size];
        }
    };

    /**
     * One income record (nickname, goods, price, income, time) or one invited customer (nickname,
     * avatar, time).
     */
    public static class ListBean implements MultiItemEntity, Parcelable {

        /**
         * Set by the screen after parsing: 1 income record, 2 invited customer.
         */
        private int itemType;
        private String nickname;
        private String avatar;
        private String goodsName;
        private String goodsPrice;
        private String income;
        private String addTime;

        /**
         * The multi-type adapter calls this for each item; an item whose itemType was never set
         * returns 0, which is neither 1 nor 2.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(String goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        /**
         * Kept explicit since the Parcel constructor below would otherwise remove the no-arg
         * constructor.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // itemType is written first, so an item moved through a Parcel keeps its row type and
            // needs no second setItemType.
            dest.writeInt(this.itemType);
            dest.writeString(this.nickname);
            dest.writeString(this.avatar);
            dest.writeString(this.goodsName);
            dest.writeString(this.goodsPrice);
            dest.writeString(this.income);
            dest.writeString(this.addTime);
        }

        /**
         * Reads the seven fields in the order writeToParcel wrote them: itemType, then six
         * strings.
         */
        protected ListBean(Parcel in) {
            this.itemType = in.readInt();
            this.nickname = in.readString();
            this.avatar = in.readString();
            this.goodsName = in.readString();
            this.goodsPrice = in.readString();
            this.income = in.readString();
            this.addTime = in.readString();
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
