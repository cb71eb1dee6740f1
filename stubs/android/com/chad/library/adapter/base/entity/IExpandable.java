/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base), which no
 * registry serves: a row that can show its sub-items right below itself.
 */
package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * A row with sub-items, expanded into the adapter's data by the adapter.
 */
public interface IExpandable<T> {

    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();

    /**
     * Depth in the tree: 0 for a top row; the adapter's getParentPosition looks upwards for the
     * closest expandable row of a lower level.
     */
    int getLevel();
}
