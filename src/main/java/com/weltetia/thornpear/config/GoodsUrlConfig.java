/*
 * Holds the absolute addresses of the shop backend's goods, order, maker, address, payment,
 * upload, freight, comment, points-goods, withdrawal and cart endpoints as public static final
 * String constants. There is no state, no method and no call order; code reads a constant by class
 * name. Because each value is a compile-time constant, Java copies it into every class that
 * references it, so an edited address takes effect only after those classes are recompiled as
 * well. Most paths follow /api/<module>/<action>, while the two upload addresses sit under
 * /storage instead.
 */
package com.weltetia.thornpear.config;

/**
 * Every address repeats the full scheme and host, since no shared base constant exists, so moving
 * to another host means editing each string here and the matching ones in UserUrlConfig. Entries
 * of one module, such as order, address or maker, are spread through the list rather than kept
 * together, so search by the path's module segment when adding or changing one. Keep new entries
 * static final String so they stay compile-time constants like the rest.
 */
public class GoodsUrlConfig {
    /**
     * 首页模块地址
     */
    public static final String HOME_INDEX = "https://api.shop-backend.example/api/index/all";

    /**
     * 商品地址
     */
    public static final String GOODS_LIST = "https://api.shop-backend.example/api/goods/pageList";

    /**
     * 查询商品地址
     */
    public static final String GOODS_SEARCH = "https://api.shop-backend.example/api/goods/goodsQuery";

    /**
     * 推荐商品列表地址
     */
    public static final String GOODS_TYPE_LIST = "https://api.shop-backend.example/api/goods/promoteGoodsList";

    /**
     * 商品详情地址
     */
    public static final String GOODS_DETAIL = "https://api.shop-backend.example/api/goods/goodsDetail";

    /**
     * 创建订单地址
     */
    public static final String CREARE_ORDER = "https://api.shop-backend.example/api/order/createOrder";

    /**
     * 订单列表
     */
    public static final String ORDER_LIST = "https://api.shop-backend.example/api/order/orderList";

    /**
     * 订单详情
     */
    public static final String ORDER_DETAIL = "https://api.shop-backend.example/api/order/orderDetail";

    /**
     * 取消订单
     */
    public static final String CANCEL_ORDER = "https://api.shop-backend.example/api/order/closeOrder";

    /**
     * 确认收货
     */
    public static final String CONFIRM_RECEIVE_GOODS = "https://api.shop-backend.example/api/order/confirm";

    /**
     * 绑定创客
     */
    public static final String MAKER_BIND = "https://api.shop-backend.example/api/maker/bind";

    /**
     * 获取创客信息
     */
    public static final String MAKER_INFO = "https://api.shop-backend.example/api/maker/getByUserId";

    /**
     * 通过邀请码获取创客
     */
    public static final String GET_MAKER_BY_CODE = "https://api.shop-backend.example/api/maker/getMakerByInviteCode";
    /**
     * 添加地址
     */
    public static final String ADDRESS_ADD = "https://api.shop-backend.example/api/address/create";

    /**
     * 删除地址
     */
    public static final String ADDRESS_DELETE = "https://api.shop-backend.example/api/address/delete";

    /**
     * 设置默认地址
     */
    public static final String ADDRESS_DEFAULT = "https://api.shop-backend.example/api/address/setDefault";

    /**
     * 修改地址
     */
    public static final String ADDRESS_UPDATE = "https://api.shop-backend.example/api/address/update";

    /**
     * 删除订单
     */
    public static final String DELETE_ORDER = "https://api.shop-backend.example/api/order/deleteOrder";

    /**
     * 地址列表
     */
    public static final String ADDRESS_LIST = "https://api.shop-backend.example/api/address/list";

    /**
     * 默认地址
     */
    public static final String ADDRESS_GET_DEFAULT = "https://api.shop-backend.example/api/address/getDefault";

    /**
     * 支付宝支付
     */
    public static final String ALIPAY_CREATE_ORDER = "https://api.shop-backend.example/api/alipay/createOrder";

    /**
     * 微信支付
     */
    public static final String WEIXIN_CREATE_ORDER = "https://api.shop-backend.example/api/wxpay/unifiedOrder";

    /**
     * 退款
     */
    public static final String REFUND_ORDER = "https://api.shop-backend.example/api/order/applyRefund";

    /**
     * 上传文件
     */
    public static final String UPLOAD_FILE = "https://api.shop-backend.example/storage//upload";

    /**
     * 上传多文件
     */
    public static final String UPLOAD_FILES = "https://api.shop-backend.example/storage/uploadMulti";

    /**
     * 获取运费信息
     */
    public static final String FREIGHT_INFO = "https://api.shop-backend.example/api/config/express";

    /**
     * 添加评论
     */
    public static final String ADD_COMMENT = "https://api.shop-backend.example/api/comment/commit";

    /**
     * 获取评论
     */
    public static final String COMMENT_LIST = "https://api.shop-backend.example/api/comment/pageList";

    /**
     * 删除评论
     */
    public static final String DELETE_COMMENT = "https://api.shop-backend.example/api/comment/delete";

    /**
     * 获取上家信息
     */
    public static final String MAKER_PARENT = "https://api.shop-backend.example/api/maker/parentMaker";

    /**
     * 积分商品
     */
    public static final String INTEGRAL_GOODS = "https://api.shop-backend.example/api/integralGoods/pageList";

    /**
     * 提现记录
      */
    public static final String WITHDRAW_LIST = "https://api.shop-backend.example/api/withdraw/pageList";

    /**
     * 查看提现配置
     */
    public static final String WITHDRAW_NOTICE = "https://api.shop-backend.example/api/withdraw/getConfig";

    /**
     * 查看购物车
     */
    public static final String SHOP_LIST = "https://api.shop-backend.example/api/cart/cartList";

    /**
     * 加入购物车
     */
    public static final String ADD_SHOP = "https://api.shop-backend.example/api/cart/joinCart";

    /**
     * 更新购物车
     */
    public static final String UPDATE_SHOP = "https://api.shop-backend.example/api/cart/updateCart";

    /**
     * 删除购物车商品
     */
    public static final String DELETE_SHOP = "https://api.shop-backend.example/api/cart/delete";




    }
