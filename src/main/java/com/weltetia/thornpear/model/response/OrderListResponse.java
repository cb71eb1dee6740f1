/*
 * Holds one decoded order-list reply: four int counters and a list of ListBean rows, each pairing
 * an OrderInfoRes with its OrderChildEntity goods. Instances come from Gson, through the static
 * objectFromData and array helpers, or from a Parcel through CREATOR, which lets them travel
 * inside Intents and Bundles. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them, and ListBean follows the same rule for its two fields.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltetia.thornpear.model.OrderChildEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class OrderListResponse implements Parcelable {

    /**
     * Gson fills fields by name through reflection, so JSON keys must match the field names; a
     * null or empty string yields null rather than an empty object.
     */
    public static OrderListResponse objectFromData(String str) {

        return new Gson().fromJson(str, OrderListResponse.class);
    }

    public static List<OrderListResponse> arrayOrderListResponseFromData(String str) {

        // The anonymous TypeToken subclass keeps the element type at runtime, so Gson builds
        // OrderListResponse instances instead of generic maps; the string must hold a JSON array.
        Type listType = new TypeToken<ArrayList<OrderListResponse>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    private int total;
    private int page;
    private int limit;
    private int pages;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.total);
        dest.writeInt(this.page);
        dest.writeInt(this.limit);
        dest.writeInt(this.pages);
        // writeList records each element's class before its data, so every ListBean is written
        // through its own writeToParcel.
        dest.writeList(this.list);
    }

    public OrderListResponse() {
    }

    protected OrderListResponse(Parcel in) {
        this.total = in.readInt();
        this.page = in.readInt();
        this.limit = in.readInt();
        this.pages = in.readInt();
        // readList appends into an existing list, hence the fresh ArrayList; a null list written
        // by writeToParcel comes back as an empty list, not null.
        this.list = new ArrayList<ListBean>();
        in.readList(this.list, ListBean.class.getClassLoader());
    }

    /**
     * Parcelable requires this CREATOR; it rebuilds instances through the Parcel constructor and
     * sizes arrays for typed reads.
     */
    public static final Parcelable.Creator<OrderListResponse> CREATOR = new Parcelable.Creator<OrderListResponse>() {
        @Override
        public OrderListResponse createFromParcel(Parcel source) {
            return new OrderListResponse(source);
        }

        @Override
        public OrderListResponse[] newArray(int size) {
            return new OrderListResponse[size];
        }
    };

    /**
     * One row of the list: an order header plus the goods in that order, parsed and parcelled the
     * same way as the outer class.
     */
    public static class ListBean implements Parcelable {

        public static ListBean objectFromData(String str) {

            return new Gson().fromJson(str, ListBean.class);
        }

        public static List<ListBean> arrayListBeanFromData(String str) {

            Type listType = new TypeToken<ArrayList<ListBean>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        private OrderInfoRes orderInfo;
        private List<OrderChildEntity> orderGoodsInfo;

        public OrderInfoRes getOrderInfo() {
            return orderInfo;
        }

        public void setOrderInfo(OrderInfoRes orderInfo) {
            this.orderInfo = orderInfo;
        }

        public List<OrderChildEntity> getOrderGoodsInfo() {
            return orderGoodsInfo;
        }

        public void setOrderGoodsInfo(List<OrderChildEntity> orderGoodsInfo) {
            this.orderGoodsInfo = orderGoodsInfo;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeParcelable stores the class name ahead of the data, so a null orderInfo is
            // written as a null marker and read back as null.
            dest.writeParcelable(this.orderInfo, flags);
            dest.writeList(this.orderGoodsInfo);
        }

        public ListBean() {
        }

        protected ListBean(Parcel in) {
            this.orderInfo = in.readParcelable(OrderInfoRes.class.getClassLoader());
            this.orderGoodsInfo = new ArrayList<OrderChildEntity>();
            // The class loader lets the Parcel find OrderChildEntity when it rebuilds each
            // element; these two reads follow the write order of writeToParcel.
            in.readList(this.orderGoodsInfo, OrderChildEntity.class.getClassLoader());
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
