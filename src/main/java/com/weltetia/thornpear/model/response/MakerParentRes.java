/*
 * Represents one maker's parent record of six fields (avatar, invite code, maker id, mobile,
 * nickname and user id), which Gson fills from a JSON object or array and which can cross
 * component boundaries as a Parcelable. The Parcel form stores the fields in declaration order,
 * and the Parcel constructor must read them back in that same order.
 */
package com.weltetia.thornpear.model.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * MakerParentRes(Maker 父亲节点接口 返回值)
 */
public class MakerParentRes implements Parcelable {

    /**
     * avatar : string
     * inviteCode : string
     * makerId : 0
     * mobile : string
     * nickname : string
     * userId : string
     */

    private String avatar;
    private String inviteCode;
    /**
     * The only int field; it is 0 when the JSON omits it, while the string fields stay null.
     */
    private int makerId;
    private String mobile;
    private String nickname;
    private String userId;


    //JSON解析成实体类对象，对应本javabean类的属性名要一模一样
    public static MakerParentRes objectFromData(String str) {

        // Throws on malformed JSON; Gson returns null when given a null string.
        return new Gson().fromJson(str, MakerParentRes.class);
    }


    //JSON解析成集合，对应本javabean类的属性名要一模一样
    public static List<MakerParentRes> arrayMakerParentResFromData(String str) {

        // The anonymous TypeToken keeps the element type so each array entry becomes a
        // MakerParentRes.
        Type listType = new TypeToken<ArrayList<MakerParentRes>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public int getMakerId() {
        return makerId;
    }

    public void setMakerId(int makerId) {
        this.makerId = makerId;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; writeString records the null and readString returns it as null.
        dest.writeString(this.avatar);
        dest.writeString(this.inviteCode);
        dest.writeInt(this.makerId);
        dest.writeString(this.mobile);
        dest.writeString(this.nickname);
        dest.writeString(this.userId);
    }

    public MakerParentRes() {
    }

    /**
     * Sequence: avatar, inviteCode, makerId as int, mobile, nickname, userId; changing one side
     * without the other misreads every later field.
     */
    protected MakerParentRes(Parcel in) {
        this.avatar = in.readString();
        this.inviteCode = in.readString();
        this.makerId = in.readInt();
        this.mobile = in.readString();
        this.nickname = in.readString();
        this.userId = in.readString();
    }

    /**
     * Lets the framework rebuild a MakerParentRes from a Parcel.
     */
    public static final Parcelable.Creator<MakerParentRes> CREATOR = new Parcelable.Creator<MakerParentRes>() {
        @Override
        public MakerParentRes createFromParcel(Parcel source) {
            return new MakerParentRes(source);
        }

        @Override
        public MakerParentRes[] newArray(int size) {
            return new MakerParentRes[size];
        }
    };
}
