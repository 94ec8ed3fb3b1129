package com.renvenix.ma.maapplicationfinalAmul.model;

import com.google.gson.annotations.SerializedName;

/**
 * A fruit or vegetable item the farmer can tick and give a quantity for.
 */
public class FandVItemData {

    @SerializedName("FandVItemId")
    private int itemId;

    @SerializedName("FandVItemName")
    private String itemName;

    @SerializedName("Quantity")
    private int qty;

    public boolean isChecked;

    public int getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }
}
