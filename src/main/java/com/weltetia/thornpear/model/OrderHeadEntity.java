package com.weltetia.thornpear.model;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class OrderHeadEntity extends AbstractExpandableItem<OrderChildEntity> implements MultiItemEntity {
    @Override
    public int getItemType() {
        // Type 1 picks this row's view type. Level 0 makes it a top expandable row.
        return 1;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
