/*
 * Plain record of one farmer's identity, society, bank and contact data, plus a map location.
 * Fields are public and also have getters and setters, so callers may use either; both read and
 * write the same field. Nothing here validates or links fields to each other.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

/**
 * A farmer (society member) of the signed-in mobile number. Text fields start as "" so they can be
 * stored as they are.
 */
public class FarmerDetail {
    /**
     * Every text field starts as "" rather than null, so a farmer made by the no-argument
     * constructor or by empty() can be read without null checks.
     */
    public String sId = "";
    public String sabhasadId = "";
    public String imagePath = "";
    public String name = "";
    public String accountNo = "";
    public String address = "";
    public String mobileNo = "";
    public String unionName = "";
    public String mandliName = "";
    public String mandliCode = "";
    public String bankName = "";
    public String branchCode = "";
    public String ifscCode = "";
    public String whatsAppNo = "";
    public String email = "";
    public String cattleBuySellGuid = "";
    /**
     * unionCode and isMember are not taken by the long constructor; they stay "" until set.
     */
    public String unionCode = "";
    public String isMember = "";
    /**
     * Neither constructor sets the coordinates; they stay 0.0 until setfLatitude and setfLongitude
     * run.
     */
    public double fLatitude;
    public double fLongitude;

    /**
     * Leaves every field at its declared default.
     */
    public FarmerDetail() {
    }

    /**
     * The parameter order differs from the field order: whatsAppNo, email and cattleBuySellGuid
     * come right after name, before accountNo. Passing null for a text argument replaces the ""
     * default with null.
     */
    public FarmerDetail(String sId, String sabhasadId, String imagePath, String name, String whatsAppNo, String email,
                        String cattleBuySellGuid, String accountNo, String address, String mobileNo, String unionName,
                        String mandliName, String mandliCode, String bankName, String branchCode, String ifscCode) {
        this.sId = sId;
        this.sabhasadId = sabhasadId;
        this.imagePath = imagePath;
        this.name = name;
        this.whatsAppNo = whatsAppNo;
        this.email = email;
        this.cattleBuySellGuid = cattleBuySellGuid;
        this.accountNo = accountNo;
        this.address = address;
        this.mobileNo = mobileNo;
        this.unionName = unionName;
        this.mandliName = mandliName;
        this.mandliCode = mandliCode;
        this.bankName = bankName;
        this.branchCode = branchCode;
        this.ifscCode = ifscCode;
    }

    /**
     * Gives the same result as the no-argument constructor. Each call returns a new object, so a
     * caller can change it without affecting others.
     */
    public static FarmerDetail empty() {
        return new FarmerDetail();
    }

    /**
     * getsId and setsId act on sId. Every getter here returns the stored field, and every setter
     * stores its argument unchanged, with no trimming or null check.
     */
    public String getsId() {
        return sId;
    }

    public void setsId(String sId) {
        this.sId = sId;
    }

    public String getSabhasadId() {
        return sabhasadId;
    }

    public void setSabhasadId(String sabhasadId) {
        this.sabhasadId = sabhasadId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getUnionName() {
        return unionName;
    }

    public void setUnionName(String unionName) {
        this.unionName = unionName;
    }

    public String getMandliName() {
        return mandliName;
    }

    public void setMandliName(String mandliName) {
        this.mandliName = mandliName;
    }

    public String getMandliCode() {
        return mandliCode;
    }

    public void setMandliCode(String mandliCode) {
        this.mandliCode = mandliCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getIfscCode() {
        return ifscCode;
    }

    public void setIfscCode(String ifscCode) {
        this.ifscCode = ifscCode;
    }

    public String getWhatsAppNo() {
        return whatsAppNo;
    }

    public void setWhatsAppNo(String whatsAppNo) {
        this.whatsAppNo = whatsAppNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCattleBuySellGuid() {
        return cattleBuySellGuid;
    }

    public void setCattleBuySellGuid(String cattleBuySellGuid) {
        this.cattleBuySellGuid = cattleBuySellGuid;
    }

    public String getUnionCode() {
        return unionCode;
    }

    public void setUnionCode(String unionCode) {
        this.unionCode = unionCode;
    }

    /**
     * isMember has a setter but no getter; it is read through the public field.
     */
    public void setIsMember(String isMember) {
        this.isMember = isMember;
    }

    /**
     * The coordinates are plain doubles, so 0.0 cannot be told apart from a location that was
     * never set.
     */
    public double getfLatitude() {
        return fLatitude;
    }

    public void setfLatitude(double fLatitude) {
        this.fLatitude = fLatitude;
    }

    public double getfLongitude() {
        return fLongitude;
    }

    public void setfLongitude(double fLongitude) {
        this.fLongitude = fLongitude;
    }
}
