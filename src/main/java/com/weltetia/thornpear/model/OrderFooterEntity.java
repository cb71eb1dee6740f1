package com.weltetia.thornpear.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.weltetia.thornpear.ui.goods.adapter.OrderListAdapter;

/**
 * The client-built footer row of an order in the order list: goods count, total and the state that
 * picks its buttons.
 */
public class OrderFooterEntity implements MultiItemEntity {

    private int orderId;
    /**
     * Number of goods lines of the order.
     */
    private int goodsNumber;
    private String allPrice;
    /**
     * An OrderStateEnum code.
     */
    private int orderState;

    @Override
    public int getItemType() {
        return OrderListAdapter.ITEM_FOOTER;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(int goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(String allPrice) {
        this.allPrice = allPrice;
    }

    public int getOrderState() {
        return orderState;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }
}
