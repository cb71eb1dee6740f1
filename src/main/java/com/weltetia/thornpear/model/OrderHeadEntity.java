package com.weltetia.thornpear.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.weltetia.thornpear.ui.goods.adapter.OrderListAdapter;

public class OrderHeadEntity extends AbstractExpandableItem<OrderChildEntity> implements MultiItemEntity {
    @Override
    public int getItemType() {
        // The order row's view type. Level 0 makes it a top expandable row.
        return OrderListAdapter.ITEM_ORDER;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
