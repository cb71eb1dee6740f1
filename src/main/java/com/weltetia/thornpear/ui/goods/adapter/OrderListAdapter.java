/*
 * Renders orders as one flat sequence of rows: an order header with time and state, one row per
 * purchased item, and a footer with item count, total and up to three action buttons. The adapter
 * does no grouping itself; whoever builds the list must place each order's header, items and
 * footer in that order. Each entity's getItemType picks both the layout and the switch branch. The
 * footer's buttons and after-sale icon are child clicks whose labels change with the order state,
 * so one view id stands for different actions in different states.
 */
package com.weltetia.thornpear.ui.goods.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.weltetia.thornpear.R;
import com.weltetia.thornpear.enum_entity.OrderStateEnum;
import com.weltetia.thornpear.model.OrderChildEntity;
import com.weltetia.thornpear.model.OrderFooterEntity;
import com.weltetia.thornpear.model.response.OrderInfoRes;
import com.weltetia.thornpear.utils.ImageLoadUtils;

import java.util.List;

/**
 * 订单列表多类型-- 适配器
 */
public class OrderListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * Each item's getItemType must return one of these; the switch casts the item by view type, so
     * an item that reports the wrong type fails its cast.
     */
    public static final int ITEM_ORDER = 1;
    public static final int ITEM_GOODS = 2;
    public static final int ITEM_FOOTER = 3;

    public OrderListAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(ITEM_ORDER, R.layout.item_order_list);
        addItemType(ITEM_GOODS, R.layout.item_order_goods_list);
        addItemType(ITEM_FOOTER, R.layout.item_order_footer);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case ITEM_ORDER:
                // OrderStateEnum.getValue turns the numeric order state into the label shown in
                // the header.
                OrderInfoRes res = (OrderInfoRes) item;
                helper.setText(R.id.tv_time, res.getAddTime())
                        .setText(R.id.tv_state, OrderStateEnum.getValue(res.getOrderState()));
                break;
            case ITEM_GOODS:
                // Goods rows bind the same fields as OrderGoodsAdapter, so an order's items sit
                // inline between its header and footer.
                OrderChildEntity orderChildEntity = (OrderChildEntity) item;
                helper.setText(R.id.tv_goods_name, orderChildEntity.getName())
                        .setText(R.id.tv_goods_specification, orderChildEntity.getSpecification())
                        .setText(R.id.tv_goods_price, "￥" + orderChildEntity.getPrice())
                        .setText(R.id.tv_goods_number, "x " + orderChildEntity.getNumber());
                ImageLoadUtils.loadImage(mContext, helper.getView(R.id.iv_goods), orderChildEntity.getPicUrl());
                break;
            case ITEM_FOOTER:
                OrderFooterEntity orderFooterEntity = (OrderFooterEntity) item;
                // With goodsNumber 3 and allPrice 59.9 the footer reads "共3件商品  合计：" and "￥59.9".
                // The after-sale icon is first made INVISIBLE, which keeps its space, and only the
                // shipped and awaiting-review branches show it again.
                helper.setText(R.id.tv_goods_number, "共" + orderFooterEntity.getGoodsNumber() + "件商品  合计：")
                        .setText(R.id.tv_all_price, "￥" + orderFooterEntity.getAllPrice()).addOnClickListener(R.id.tv_one).addOnClickListener(R.id.tv_two)
                        .addOnClickListener(R.id.tv_three).addOnClickListener(R.id.iv_after_sale)
                        .setVisible(R.id.iv_after_sale,false);

                // Each branch sets whether tv_one and tv_two are shown and relabels the buttons it
                // shows. tv_three is never hidden, only relabelled, and every branch gives it the
                // same confirm background. For example, awaiting payment shows order details,
                // cancel order and pay now. A state that matches no branch leaves the buttons'
                // text and visibility as this recycled view last had them.
                if (orderFooterEntity.getOrderState() == OrderStateEnum.WAIT_PAY.getCode()) {
                    //待付款
                    helper.setText(R.id.tv_one, "订单详情").setGone(R.id.tv_one, true)
                            .setText(R.id.tv_two, "取消订单").setGone(R.id.tv_two, true)
                            .setText(R.id.tv_three, "立即付款")
                            .setBackgroundRes(R.id.tv_three,R.drawable.shape_order_confirm_bg);
                } else if (orderFooterEntity.getOrderState() == OrderStateEnum.WAIT_DELIVER.getCode()) {
                    //待发货
                    helper.setGone(R.id.tv_one, false)
                            .setText(R.id.tv_two, "售后服务").setGone(R.id.tv_two, true)
                            .setText(R.id.tv_three, "订单详情")
                            .setBackgroundRes(R.id.tv_three,R.drawable.shape_order_confirm_bg);
                } else if (orderFooterEntity.getOrderState() == OrderStateEnum.SHIPPED.getCode()) {
                    //已发货
                    helper.setText(R.id.tv_one, "查看物流").setGone(R.id.tv_one, true)
                            .setText(R.id.tv_two, "订单详情").setGone(R.id.tv_two, true)
                            .setText(R.id.tv_three, "确认收货").setVisible(R.id.iv_after_sale,true)
                            .setBackgroundRes(R.id.tv_three,R.drawable.shape_order_confirm_bg);

                } else if (orderFooterEntity.getOrderState() == OrderStateEnum.FINISHED.getCode() || orderFooterEntity.getOrderState() == OrderStateEnum.ALREADY_EVALUATED.getCode()) {
                    //已完成   --- 已评价
                    helper.setText(R.id.tv_one, "售后服务").setGone(R.id.tv_one, true)
                            .setText(R.id.tv_two, "订单详情").setGone(R.id.tv_two, true)
                            .setText(R.id.tv_three, "删除订单")
                            .setBackgroundRes(R.id.tv_three,R.drawable.shape_order_confirm_bg);

                } else if (orderFooterEntity.getOrderState() == OrderStateEnum.WAIT_EVALUATE.getCode()) {
                    //待评价
                    helper.setText(R.id.tv_one, "订单详情").setGone(R.id.tv_one, true)
                            .setText(R.id.tv_two, "删除订单").setGone(R.id.tv_two, true)
                            .setText(R.id.tv_three, "评价").setVisible(R.id.iv_after_sale,true)
                            .setBackgroundRes(R.id.tv_three,R.drawable.shape_order_confirm_bg);
                } else if (orderFooterEntity.getOrderState() == OrderStateEnum.WAIT_REFUND.getCode()) {
                    //==待退款
                    helper.setGone(R.id.tv_one, false)
                            .setGone(R.id.tv_two, false)
                            .setText(R.id.tv_three, "订单详情")
                            .setBackgroundRes(R.id.tv_three,R.drawable.shape_order_confirm_bg);

                } else if (orderFooterEntity.getOrderState() == OrderStateEnum.ALREADY_REFUND.getCode()) {
                    //==已退款
                    helper.setGone(R.id.tv_one, false)
                            .setText(R.id.tv_two, "删除订单").setGone(R.id.tv_two, true)
                            .setText(R.id.tv_three, "订单详情")
                            .setBackgroundRes(R.id.tv_three,R.drawable.shape_order_confirm_bg);
                } else if (orderFooterEntity.getOrderState() == OrderStateEnum.ALREADY_CANCEL.getCode()) {
                    //==已取消
                    helper.setGone(R.id.tv_one, false)
                            .setGone(R.id.tv_two, false)
                            .setText(R.id.tv_three, "删除订单")
                            .setBackgroundRes(R.id.tv_three,R.drawable.shape_order_confirm_bg);
                }
            default:
                break;
        }
    }
}
