/*
 * Bundles an order's header, its goods lines and its delivery address into one response that can
 * be parcelled. writeToParcel writes the header and the address as nested Parcelables and the
 * goods lines as a list. The Parcel constructor reads them back in that same order, using each
 * type's class loader. AddressBean inherits its parent's fields and parcel writing, and adds only
 * constructors and a CREATOR so that the address comes back as an AddressBean.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.thornpear.model.OrderChildEntity;
import com.weltetia.thornpear.model.request.AddressAddRequestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情: the order, its goods lines and its delivery address.
 */
public class OrderDetailResponse implements Parcelable {

    private OrderInfoRes order;
    private List<OrderChildEntity> goodsList;
    private AddressBean address;

    public OrderInfoRes getOrder() {
        return order;
    }

    public void setOrder(OrderInfoRes order) {
        this.order = order;
    }

    public List<OrderChildEntity> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<OrderChildEntity> goodsList) {
        this.goodsList = goodsList;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public OrderDetailResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its fields, and readParcelable
        // uses that name to find the class's CREATOR. A null order is read back as null.
        dest.writeParcelable(this.order, flags);
        dest.writeList(this.goodsList);
        dest.writeParcelable(this.address, flags);
    }

    protected OrderDetailResponse(Parcel in) {
        this.order = in.readParcelable(OrderInfoRes.class.getClassLoader());
        // The list is created first so readList has a list to fill, which means the field is never
        // null after unparcelling.
        this.goodsList = new ArrayList<OrderChildEntity>();
        in.readList(this.goodsList, OrderChildEntity.class.getClassLoader());
        this.address = in.readParcelable(AddressBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<OrderDetailResponse> CREATOR = new Parcelable.Creator<OrderDetailResponse>() {
        @Override
        public OrderDetailResponse createFromParcel(Parcel source) {
            return new OrderDetailResponse(source);
        }

        @Override
        public OrderDetailResponse[] newArray(int size) {
            return new OrderDetailResponse[size];
        }
    };

    /**
     * The order's delivery address; the same bean as the address list's.
     */
    public static class AddressBean extends AddressAddRequestEntity {

        public AddressBean() {
        }

        protected AddressBean(Parcel in) {
            super(in);
        }

        /**
         * readParcelable looks up the CREATOR of the class named in the parcel, so this field is
         * what turns the parent's parcel layout back into an AddressBean.
         */
        public static final Parcelable.Creator<AddressBean> CREATOR = new Parcelable.Creator<AddressBean>() {
            @Override
            public AddressBean createFromParcel(Parcel source) {
                return new AddressBean(source);
            }

            @Override
            public AddressBean[] newArray(int size) {
                return new AddressBean[size];
            }
        };
    }
}
