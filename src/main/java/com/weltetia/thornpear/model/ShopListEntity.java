/*
 * Models one shopping-cart row that fastjson fills through the setters and that screens pass to
 * each other in an Intent, while the client keeps the checked flag and the allPrice total itself.
 * writeToParcel and the Parcel constructor must list the fields in the same order and with the
 * same types, because a Parcel holds no field names. CREATOR is the entry point Android uses to
 * rebuild a row, or an array of rows, from a Parcel. Every field is a String, an int or a boolean,
 * so default Java serialization also covers the whole row.
 */
package com.weltetia.thornpear.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 购物车中的一行。fastjson fills it from the cart list by the setter names; checked and allPrice
 * are kept on the client only.
 * It is Parcelable for getParcelableArrayListExtra("shops") and Serializable because the senders
 * put the list through the Serializable overload of putExtra.
 */
public class ShopListEntity implements Parcelable, Serializable {

    /**
     * Cart row id.
     */
    private int id;
    private String userId;
    private int goodsId;
    private String goodsNo;
    private int goodsSpecId;
    private int goodsNumber;
    /**
     * Unit price as text; callers parse it with Double.valueOf.
     */
    private String price;
    private String name;
    private String picUrl;
    private String specification;
    private String addTime;
    /**
     * Line total (price × goodsNumber) as the string form of a double, e.g. "37.5".
     */
    private String allPrice;
    /**
     * Whether the row is ticked in the cart.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(String goodsNo) {
        this.goodsNo = goodsNo;
    }

    public int getGoodsSpecId() {
        return goodsSpecId;
    }

    public void setGoodsSpecId(int goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one is
     * written out; fastjson needs it to create an empty row before it calls the setters.
     */
    public ShopListEntity() {
    }

    @Override
    public int describeContents() {
        // 0 because a row carries no file descriptors.
        return 0;
    }

    /**
     * Writes the thirteen fields in declaration order; a new field must go here and into the
     * Parcel constructor at the same position, or every later read gets the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.userId);
        dest.writeInt(this.goodsId);
        dest.writeString(this.goodsNo);
        dest.writeInt(this.goodsSpecId);
        dest.writeInt(this.goodsNumber);
        dest.writeString(this.price);
        dest.writeString(this.name);
        dest.writeString(this.picUrl);
        dest.writeString(this.specification);
        dest.writeString(this.addTime);
        dest.writeString(this.allPrice);
        // checked travels as one byte: true writes 1, false writes 0.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected ShopListEntity(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readString();
        this.goodsId = in.readInt();
        this.goodsNo = in.readString();
        this.goodsSpecId = in.readInt();
        this.goodsNumber = in.readInt();
        this.price = in.readString();
        this.name = in.readString();
        this.picUrl = in.readString();
        this.specification = in.readString();
        this.addTime = in.readString();
        this.allPrice = in.readString();
        // Any non-zero byte reads as true, so the 1 written for a ticked row restores checked =
        // true.
        this.checked = in.readByte() != 0;
    }

    /**
     * Android finds this public static field by the name CREATOR when it unmarshals the class;
     * newArray backs reading a typed array of rows.
     */
    public static final Parcelable.Creator<ShopListEntity> CREATOR = new Parcelable.Creator<ShopListEntity>() {
        @Override
        public ShopListEntity createFromParcel(Parcel source) {
            return new ShopListEntity(source);
        }

        @Override
        public ShopListEntity[] newArray(int size) {
            return new ShopListEntity[size];
        }
    };
}
