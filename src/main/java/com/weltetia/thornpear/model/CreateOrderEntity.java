package com.weltetia.thornpear.model;

import java.util.List;

/**
 * Create-order request body, written with Gson, so the field names are the JSON keys.
 */
public class CreateOrderEntity {

    private OrderBean order;
    private List<OrderGoodsBean> orderGoods;
    /**
     * Cart rows to remove once the order exists.
     */
    private List<Integer> cartIds;

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public void setOrderGoods(List<OrderGoodsBean> orderGoods) {
        this.orderGoods = orderGoods;
    }

    public void setCartIds(List<Integer> cartIds) {
        this.cartIds = cartIds;
    }

    /**
     * The order head.
     */
    public static class OrderBean {

        private String userId;
        /**
         * Id of the delivery address.
         */
        private int addrId;
        /**
         * Buyer remark.
         */
        private String message;

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setAddrId(int addrId) {
            this.addrId = addrId;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

    /**
     * One ordered goods line.
     */
    public static class OrderGoodsBean {

        private int goodsId;
        private int goodsSpecId;
        private int number;

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }

        public void setGoodsSpecId(int goodsSpecId) {
            this.goodsSpecId = goodsSpecId;
        }

        public void setNumber(int number) {
            this.number = number;
        }
    }
}
