/*
 * Holds one page of goods for the category list and search, as a page size plus a list of ListBean
 * items. Each item carries the ids, price texts and sales count that a list row shows, plus a
 * default goodsSpecId so a goods can go into the cart from the list. Both levels parcel their
 * fields in declaration order, and the page rebuilds its list with ListBean's class loader.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of goods (category list and search).
 */
public class GoodListRes implements Parcelable {

    /**
     * Page size. A page with fewer items is the last one.
     */
    private int limit;
    private List<ListBean> list;

    /**
     * For example, limit 20 with 20 items may be followed by another page; with 13 items it is the
     * last.
     */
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

    public GoodListRes() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.limit);
        // writeList records each item with its class name; a null list comes back as an empty
        // list.
        dest.writeList(this.list);
    }

    protected GoodListRes(Parcel in) {
        this.limit = in.readInt();
        // readList fills this list in place, so it is created first.
        this.list = new ArrayList<ListBean>();
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<GoodListRes> CREATOR = new Parcelable.Creator<GoodListRes>() {
        @Override
        public GoodListRes createFromParcel(Parcel source) {
            return new GoodListRes(source);
        }

        @Override
        public GoodListRes[] newArray(int size) {
            return new GoodListRes[size];
        }
    };

    /**
     * One goods of a list. Also parsed on its own for the promotion lists.
     */
    public static class ListBean implements Parcelable {

        private int id;
        private String goodsNo;
        /**
         * Default spec, used when the goods is added to the cart from a list.
         */
        private int goodsSpecId;
        private String name;
        private String picUrl;
        private String price;
        private String originalPrice;
        private int sales;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoodsNo() {
            return goodsNo;
        }

        public void setGoodsNo(String goodsNo) {
            this.goodsNo = goodsNo;
        }

        /**
         * Stays 0 when no spec id was set, because int fields start at 0.
         */
        public int getGoodsSpecId() {
            return goodsSpecId;
        }

        public void setGoodsSpecId(int goodsSpecId) {
            this.goodsSpecId = goodsSpecId;
        }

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

        /**
         * Price texts are kept as received; any arithmetic has to parse them first.
         */
        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOriginalPrice() {
            return originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        /**
         * Written out because the Parcel constructor would otherwise remove the no-arg constructor
         * that JSON parsing needs.
         */
        public ListBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes eight values in declaration order: id, goodsNo, goodsSpecId, four strings and
         * sales. The Parcel constructor reads ints and strings at the same positions, so swapping
         * an int with a string here would misread every later field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.goodsNo);
            dest.writeInt(this.goodsSpecId);
            dest.writeString(this.name);
            dest.writeString(this.picUrl);
            dest.writeString(this.price);
            dest.writeString(this.originalPrice);
            dest.writeInt(this.sales);
        }

        protected ListBean(Parcel in) {
            this.id = in.readInt();
            this.goodsNo = in.readString();
            this.goodsSpecId = in.readInt();
            this.name = in.readString();
            this.picUrl = in.readString();
            this.price = in.readString();
            this.originalPrice = in.readString();
            this.sales = in.readInt();
        }

        /**
         * Read through this field when ListBean is taken from a Parcel, either alone or as a list
         * element.
         */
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
