package com.weltetia.thornpear.enum_entity;

/**
 * 折叠布局状态枚举
 */

public enum CollapsingToolbarLayoutState {

    EXPANDED,        // 完全展开
    COLLAPSED,       // 完全折叠
    INTERNEDIATE     // 两种状态之间的过度状态

}
