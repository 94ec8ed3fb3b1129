/*
 * Holds one detail row of an item transaction, which Gson maps through the @SerializedName keys,
 * plus a selection flag that no key names. Missing keys leave the int fields at 0 and the name and
 * detail id at null.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.FandVItemTransaction;

import com.google.gson.annotations.SerializedName;

public class LstFandVItemTransactionDetailAppItem {

    @SerializedName("FandVItemId")
    private int fandVItemId;

    @SerializedName("Quantity")
    private int quantity;

    @SerializedName("FandVItemName")
    private String fandVItemName;

    /**
     * Kept as a String, unlike the int FandVItemTransactionId below.
     */
    @SerializedName("FandVItemTransactionDetailId")
    private String fandVItemTransactionDetailId;

    @SerializedName("SocietyId")
    private int societyId;

    @SerializedName("FandVItemTransactionId")
    private int fandVItemTransactionId;

    @SerializedName("Finyear")
    private int finyear;

    /**
     * Public and unannotated, so Gson still writes it under its field name "isChecked" unless the
     * Gson setup excludes it; getChecked and setChecked read and write this same field.
     */
    public boolean isChecked;

    public void setFandVItemId(int fandVItemId) {
        this.fandVItemId = fandVItemId;
    }

    public int getFandVItemId() {
        return fandVItemId;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getFandVItemName() {
        return fandVItemName;
    }

    public void setFandVItemName(String fandVItemName) {
        this.fandVItemName = fandVItemName;
    }

    public void setFandVItemTransactionDetailId(String fandVItemTransactionDetailId) {
        this.fandVItemTransactionDetailId = fandVItemTransactionDetailId;
    }

    public String getFandVItemTransactionDetailId() {
        return fandVItemTransactionDetailId;
    }

    public void setSocietyId(int societyId) {
        this.societyId = societyId;
    }

    public int getSocietyId() {
        return societyId;
    }

    public void setFandVItemTransactionId(int fandVItemTransactionId) {
        this.fandVItemTransactionId = fandVItemTransactionId;
    }

    public int getFandVItemTransactionId() {
        return fandVItemTransactionId;
    }

    public void setFinyear(int finyear) {
        this.finyear = finyear;
    }

    public int getFinyear() {
        return finyear;
    }


    /**
     * Returns the public isChecked field, which callers may also read directly; both paths see the
     * same value.
     */
    public boolean getChecked() {
        return isChecked;
    }

    public void setChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }
}
