/*
 * Holds one goods evaluation (text, star value, pics string, goods and order ids, user id, goods
 * name and image) and also acts as a top-level expandable row whose children are EvaluateImageReq
 * items in an adapter that switches on item type. It can be built from JSON with Gson, set field
 * by field, or moved between components as a Parcelable. writeToParcel and the Parcel constructor
 * handle only the eight fields declared here in one fixed order; the expandable children held by
 * the parent class are not written, so a parceled copy arrives without them.
 */
package com.weltetia.thornpear.model.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.weltetia.thornpear.ui.goods.adapter.EvaluateAdapter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddEvaluateRequest extends AbstractExpandableItem<EvaluateImageReq> implements MultiItemEntity, Parcelable {

    /**
     * content : 这次购物很开心
     * goodsId : 27
     * orderId : 52
     * star : 3
     * userId : 1
     */

    private String content;
    private int goodsId;
    private int orderId;
    private String pics;
    private int star;
    private String userId;
    /**
     * goodsName and goodsImg are not in the sample above, yet Gson fills them when present and the
     * Parcel carries them.
     */
    private String goodsName;
    private String goodsImg;


    //JSON解析成实体类对象，对应本javabean类的属性名要一模一样
    public static AddEvaluateRequest objectFromData(String str) {

        // Gson maps keys by field name; numbers absent from the JSON stay 0 and strings stay null.
        return new Gson().fromJson(str, AddEvaluateRequest.class);
    }


    //JSON解析成集合，对应本javabean类的属性名要一模一样
    public static List<AddEvaluateRequest> arrayAddEvaluateFromData(String str) {

        // The anonymous TypeToken keeps ArrayList<AddEvaluateRequest> at runtime so each array
        // entry becomes an AddEvaluateRequest.
        Type listType = new TypeToken<ArrayList<AddEvaluateRequest>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public AddEvaluateRequest() {
    }

    /**
     * Order must match writeToParcel exactly: string, int, int, string, int, then three strings;
     * swapping any pair shifts every later field.
     */
    protected AddEvaluateRequest(Parcel in) {
        this.content = in.readString();
        this.goodsId = in.readInt();
        this.orderId = in.readInt();
        this.pics = in.readString();
        this.star = in.readInt();
        this.userId = in.readString();
        this.goodsName = in.readString();
        this.goodsImg = in.readString();
    }

    public static final Parcelable.Creator<AddEvaluateRequest> CREATOR = new Parcelable.Creator<AddEvaluateRequest>() {
        @Override
        public AddEvaluateRequest createFromParcel(Parcel source) {
            return new AddEvaluateRequest(source);
        }

        @Override
        public AddEvaluateRequest[] newArray(int size) {
            return new AddEvaluateRequest[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeInt(this.goodsId);
        dest.writeInt(this.orderId);
        dest.writeString(this.pics);
        dest.writeInt(this.star);
        dest.writeString(this.userId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsImg);
    }

    @Override
    public int getItemType() {
        // Keeps the evaluation row apart from its image children, which use ITEM_IMAGES.
        return EvaluateAdapter.ITEM_GOODS;
    }

    /**
     * Level 0 places the evaluation at the top of the expandable tree, with its EvaluateImageReq
     * children beneath it.
     */
    @Override
    public int getLevel() {
        return 0;
    }

}
