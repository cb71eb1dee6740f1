/*
 * Holds one delivery address, which is sent as a request body, read back from the address replies
 * and carried between screens through a Parcel. Fields go into the Parcel in declaration order and
 * the Parcel constructor reads them back in that same order, so the two must change together.
 * userId has a setter but no getter, so in the shown code only field-based Gson writing and the
 * Parcel carry it out of the object.
 */
package com.weltetia.thornpear.model.request;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address: the body of the address create/update requests (Gson) and the item of the
 * address list and default-address replies (fastjson). It is Parcelable only, not Serializable,
 * so putExtra(key, address) is not ambiguous.
 */
public class AddressAddRequestEntity implements Parcelable {

    private int id;
    private String userId;
    private String name;
    private String phone;
    private String province;
    private String city;
    private String county;
    private String addressDetail;
    /**
     * The JSON key is "isDefault", so the accessors keep the doubled "is".
     */
    private boolean isDefault;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public boolean isIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    /**
     * Written out because the Parcel constructor suppresses the implicit no-arg one, which JSON
     * parsers use to create an empty address before filling it.
     */
    public AddressAddRequestEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nine values: id, then seven strings, then isDefault as one byte (1 for true, 0 for
     * false).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.county);
        dest.writeString(this.addressDetail);
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
    }

    protected AddressAddRequestEntity(Parcel in) {
        this.id = in.readInt();
        this.userId = in.readString();
        this.name = in.readString();
        this.phone = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.county = in.readString();
        this.addressDetail = in.readString();
        // Reads the byte written for isDefault; any value other than 0 gives true.
        this.isDefault = in.readByte() != 0;
    }

    /**
     * Android reads this public static CREATOR field to rebuild an address from a Parcel, for
     * example when a screen takes it back with getParcelableExtra.
     */
    public static final Parcelable.Creator<AddressAddRequestEntity> CREATOR = new Parcelable.Creator<AddressAddRequestEntity>() {
        @Override
        public AddressAddRequestEntity createFromParcel(Parcel source) {
            return new AddressAddRequestEntity(source);
        }

        @Override
        public AddressAddRequestEntity[] newArray(int size) {
            return new AddressAddRequestEntity[size];
        }
    };
}
