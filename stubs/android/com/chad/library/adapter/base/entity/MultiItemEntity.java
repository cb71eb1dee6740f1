/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no
 * registry serves: the interface of a row that picks its own layout in a multi-type adapter.
 */
package com.chad.library.adapter.base.entity;

/**
 * A row of a {@link com.chad.library.adapter.base.BaseMultiItemQuickAdapter}.
 */
public interface MultiItemEntity {

    /**
     * @return the view type registered with addItemType for this row
     */
    int getItemType();
}
