/*
 * One goods line of an order that can be written to a Parcel and rebuilt from it. Its type and
 * level place it as a goods row in OrderListAdapter, and AbstractExpandableItem lets that row hold
 * sub items. writeToParcel and the Parcel constructor carry its seven fields in one shared order.
 */
package com.weltetia.thornpear.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.weltetia.thornpear.ui.goods.adapter.OrderListAdapter;

import java.util.ArrayList;

/**
 * One goods line of an order. In the order list it is the level-1 row under its OrderInfoRes, and
 * its only sub item is the order's OrderFooterEntity.
 */
public class OrderChildEntity extends AbstractExpandableItem<OrderFooterEntity> implements MultiItemEntity, Parcelable {

    private int id;
    /**
     * Set by the client from the order it belongs to.
     */
    private int orderId;
    private String name;
    private String picUrl;
    private String specification;
    /**
     * Unit price; callers multiply it by number.
     */
    private double price;
    private int number;

    /**
     * Tells the multi-type adapter which layout to bind; it separates this row from the order's
     * footer rows, whose type is ITEM_FOOTER.
     */
    @Override
    public int getItemType() {
        return OrderListAdapter.ITEM_GOODS;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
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

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Leaves the numbers at 0 and the strings null until set.
     */
    public OrderChildEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the goods fields travel; the footer sub item is rebuilt by the list screens.
        dest.writeInt(this.id);
        // The order is id, orderId, the three strings, price as a double, then number; the
        // constructor below reads in exactly this order, so a change on one side only shifts every
        // later value.
        dest.writeInt(this.orderId);
        dest.writeString(this.name);
        dest.writeString(this.picUrl);
        dest.writeString(this.specification);
        dest.writeDouble(this.price);
        dest.writeInt(this.number);
    }

    protected OrderChildEntity(Parcel in) {
        this.id = in.readInt();
        this.orderId = in.readInt();
        this.name = in.readString();
        this.picUrl = in.readString();
        this.specification = in.readString();
        this.price = in.readDouble();
        this.number = in.readInt();
    }

    /**
     * Rebuilds a goods row from a Parcel through the protected constructor; newArray only
     * allocates an array of nulls.
     */
    public static final Parcelable.Creator<OrderChildEntity> CREATOR = new Parcelable.Creator<OrderChildEntity>() {
        @Override
        public OrderChildEntity createFromParcel(Parcel source) {
            return new OrderChildEntity(source);
        }

        @Override
        public OrderChildEntity[] newArray(int size) {
            return new OrderChildEntity[size];
        }
    };
}
