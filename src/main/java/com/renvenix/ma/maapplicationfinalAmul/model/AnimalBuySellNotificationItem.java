/*
 * Holds one cattle buy or sell notification: its id, user, text, read state, mobile number and
 * date, each set and read through accessors.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

/**
 * One cattle buy/sell notification.
 */
public class AnimalBuySellNotificationItem {
    private int notificationId;
    private int systemUserId;
    private String type;
    private String title;
    private String message;
    /**
     * Read state has both a setter and a getter.
     */
    private boolean read;
    private String category;
    private String adNumber;
    private boolean active;
    private int versionNo;
    private String uniqueId;
    private String mobileNo;
    private String notificationDate;

    public int getNotificationId() {
        return notificationId;
    }

    public void setNotificationId(int notificationId) {
        this.notificationId = notificationId;
    }

    public int getSystemUserId() {
        return systemUserId;
    }

    public void setSystemUserId(int systemUserId) {
        this.systemUserId = systemUserId;
    }

    /**
     * Type, category, ad number, active flag, version number and unique id have setters only, so
     * this class cannot give them back once set.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setAdNumber(String adNumber) {
        this.adNumber = adNumber;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setVersionNo(int versionNo) {
        this.versionNo = versionNo;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(String notificationDate) {
        this.notificationDate = notificationDate;
    }
}
