package com.weltetia.thornpear.model;

/**
 * Cart update request body: the add-to-cart body plus the row id and its add time. Gson writes
 * the inherited fields too, so the JSON keys are the field names of both classes.
 */
public class UpdateShopEntity extends AddShopCartEntity {

    /**
     * Cart row id.
     */
    private int id;
    private String addTime;

    public void setId(int id) {
        this.id = id;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
