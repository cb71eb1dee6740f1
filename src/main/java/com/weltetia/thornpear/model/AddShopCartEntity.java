/*
 * Holds one add-to-cart payload of goodsId, goodsNo, goodsNumber, goodsSpecId and userId, filled
 * either by setters or by Gson from JSON. Both static parsers build a new Gson on each call and
 * match JSON keys to field names, so renaming a field changes which key it reads.
 */
package com.weltetia.thornpear.model;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AddShopCartEntity {


    /**
     * goodsId : 0
     * goodsNo : string
     * goodsNumber : 0
     * goodsSpecId : 0
     * userId : string
     */

    private int goodsId;
    private String goodsNo;
    private int goodsNumber;
    private int goodsSpecId;
    private String userId;

    //JSON解析成实体类对象,对应本javabean类属性名要一模一样
    public static AddShopCartEntity objectFromData(String str) {

        // Keys absent from the JSON leave ints at 0 and strings null; malformed JSON makes
        // fromJson throw.
        return new Gson().fromJson(str, AddShopCartEntity.class);
    }


    //JSON解析成集合，对应本javabean类属性名要一模一样
    public static List<AddShopCartEntity> arrayAddShopCartEntityFromData(String str) {

        // The anonymous subclass keeps the generic element type at runtime, so Gson builds
        // AddShopCartEntity elements rather than maps.
        Type listType = new TypeToken<ArrayList<AddShopCartEntity>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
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

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public int getGoodsSpecId() {
        return goodsSpecId;
    }

    public void setGoodsSpecId(int goodsSpecId) {
        this.goodsSpecId = goodsSpecId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
