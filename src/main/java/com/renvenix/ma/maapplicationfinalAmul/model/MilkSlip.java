package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

/**
 * One milk collection entry of a slip; Serializable because Notifications is. The old values are
 * set when the entry was edited after collection.
 */
public class MilkSlip implements Serializable {
    private static final long serialVersionUID = 1L;
    public String srNo = "";
    public String dateStr = "";
    public String iCode = "";
    public String description = "";
    public String qty = "";
    public String amount = "";
    public String fat = "";
    public String rate = "";
    public String entryTime = "";
    public String oldQty = "";
    public String oldFat = "";
    public String oldRate = "";
    public String oldAmount = "";
    public String oldEntryTime = "";
    /**
     * PSShift id of the slip's shift, for a milk-slip notification.
     */
    public int shift;
}
