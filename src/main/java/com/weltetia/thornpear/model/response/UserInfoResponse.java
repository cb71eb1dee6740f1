/*
 * Holds the user's profile values and moves them through a Parcel, and every one of these values
 * is a string. writeToParcel writes id, mobile, nickname, avatar, gender, birthday, province, city
 * and county in that order. The Parcel constructor reads them back in the same order, so a null
 * field stays null. Because all the fields are strings, a mismatch between the two orders would
 * not fail but would put values into the wrong fields.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in user. It is cached as JSON under "USER_INFO" and sent whole to the update
 * request with Gson, so the field names are the server's keys.
 */
public class UserInfoResponse implements Parcelable {

    /**
     * The id is a string here, while OrderInfoRes keeps its id as an int.
     */
    private String id;
    private String mobile;
    private String nickname;
    private String avatar;
    /**
     * "1" male, "2" female, anything else unknown.
     */
    private String gender;
    /**
     * Formatted yyyy-MM-dd.
     */
    private String birthday;
    /**
     * Province, city and county are three separate strings, and nothing here joins or checks them.
     */
    private String province;
    private String city;
    private String county;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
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

    /**
     * All fields stay null until they are set.
     */
    public UserInfoResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new field must be added here and at the same position in the Parcel constructor.
        // Adding it at the end of both keeps every earlier position unchanged.
        dest.writeString(this.id);
        dest.writeString(this.mobile);
        dest.writeString(this.nickname);
        dest.writeString(this.avatar);
        dest.writeString(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.county);
    }

    protected UserInfoResponse(Parcel in) {
        this.id = in.readString();
        this.mobile = in.readString();
        this.nickname = in.readString();
        this.avatar = in.readString();
        this.gender = in.readString();
        this.birthday = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.county = in.readString();
    }

    /**
     * Android reaches this static field to rebuild a user from a Parcel, such as one read from an
     * Intent extra.
     */
    public static final Parcelable.Creator<UserInfoResponse> CREATOR = new Parcelable.Creator<UserInfoResponse>() {
        @Override
        public UserInfoResponse createFromParcel(Parcel source) {
            return new UserInfoResponse(source);
        }

        @Override
        public UserInfoResponse[] newArray(int size) {
            return new UserInfoResponse[size];
        }
    };
}
