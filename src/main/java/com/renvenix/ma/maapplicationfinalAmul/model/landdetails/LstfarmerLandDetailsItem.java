/*
 * Holds one land record of a farmer, mapped by Gson through each @SerializedName key: a mobile
 * number, location from state down to village and PIN code, the society links, land type and area.
 * A selection flag sits beside the mapped data. Gson fills the fields directly, so irregular
 * accessor names such as setvDCS, getVDCS, setOwner and isIsOwner do not change the JSON keys.
 * Every field is a primitive or a String, so Java serialization of the class needs nothing more.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.landdetails;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LstfarmerLandDetailsItem implements Serializable {

	@SerializedName("MobileNo")
	private String mobileNo;

	@SerializedName("DistrictId")
	private int districtId;

	@SerializedName("TalukaName")
	private String talukaName;

	/**
	 * Held apart from SocietyId below; both come from separate JSON keys and each has its own
	 * getter and setter, so filling one never sets the other.
	 */
	@SerializedName("LandSocietyId")
	private int LandSocietyId;

	@SerializedName("StateName")
	private String stateName;

	@SerializedName("StateId")
	private int stateId;

	private boolean isChecked;

	@SerializedName("TalukaId")
	private int talukaId;

	@SerializedName("VillageId")
	private int villageId;

	@SerializedName("SocietyId")
	private int societyId;

	/**
	 * Land is free text while LandArea is a double and LandType an int; nothing here checks that
	 * they agree.
	 */
	@SerializedName("Land")
	private String land;

	/**
	 * Kept as a String, so the digits are stored exactly as the JSON gives them.
	 */
	@SerializedName("PinCode")
	private String pinCode;

	/**
	 * Stored beside FarmerId; a missing key leaves either at 0, which the class does not tell
	 * apart from a real id of 0.
	 */
	@SerializedName("UnRegisteredFarmerDetailId")
	private int unRegisteredFarmerDetailId;

	@SerializedName("FarmerLandDetailId")
	private int farmerLandDetailId;

	@SerializedName("LandType")
	private int landType;

	@SerializedName("DistrictName")
	private String districtName;

	@SerializedName("VillageName")
	private String villageName;

	@SerializedName("LandArea")
	private double landArea;

	@SerializedName("SocietyCode")
	private String societyCode;

	@SerializedName("VDCS")
	private String vDCS;

	@SerializedName("SocietyName")
	private String societyName;

	@SerializedName("FarmerId")
	private int farmerId;

	@SerializedName("IsOwner")
	private boolean isOwner;

	public void setMobileNo(String mobileNo){
		this.mobileNo = mobileNo;
	}

	public void setDistrictId(int districtId){
		this.districtId = districtId;
	}

	public void setTalukaName(String talukaName){
		this.talukaName = talukaName;
	}

	public void setStateName(String stateName){
		this.stateName = stateName;
	}

	public void setStateId(int stateId){
		this.stateId = stateId;
	}

	public void setTalukaId(int talukaId){
		this.talukaId = talukaId;
	}

	public void setVillageId(int villageId){
		this.villageId = villageId;
	}

	public void setSocietyId(int societyId){
		this.societyId = societyId;
	}

	public void setLand(String land){
		this.land = land;
	}

	public void setPinCode(String pinCode){
		this.pinCode = pinCode;
	}

	public void setUnRegisteredFarmerDetailId(int unRegisteredFarmerDetailId){
		this.unRegisteredFarmerDetailId = unRegisteredFarmerDetailId;
	}

	public void setLandType(int landType){
		this.landType = landType;
	}

	public void setDistrictName(String districtName){
		this.districtName = districtName;
	}

	public void setVillageName(String villageName){
		this.villageName = villageName;
	}

	public void setLandArea(double landArea){
		this.landArea = landArea;
	}

	public void setSocietyCode(String societyCode){
		this.societyCode = societyCode;
	}

	public void setvDCS(String vDCS){
		this.vDCS = vDCS;
	}

	public void setSocietyName(String societyName){
		this.societyName = societyName;
	}

	public void setFarmerId(int farmerId){
		this.farmerId = farmerId;
	}

	public void setOwner(boolean isOwner) {
		this.isOwner = isOwner;
	}

	public boolean isChecked()
	{
		return isChecked;
	}

	public void setChecked(boolean isChecked)
	{
		this.isChecked = isChecked;
	}

	public int getLandSocietyId() {
		return LandSocietyId;
	}

	/**
	 * Writes the capitalised LandSocietyId field; the parameter name differs only in case, so no
	 * this prefix is needed.
	 */
	public void setLandSocietyId(int landSocietyId) {
		LandSocietyId = landSocietyId;
	}

	public String getMobileNo() {
		return mobileNo;
	}

	public int getDistrictId() {
		return districtId;
	}

	public String getTalukaName() {
		return talukaName;
	}

	public String getStateName() {
		return stateName;
	}

	public int getStateId() {
		return stateId;
	}

	public int getTalukaId() {
		return talukaId;
	}

	public int getVillageId() {
		return villageId;
	}

	public int getSocietyId() {
		return societyId;
	}

	public String getLand() {
		return land;
	}

	public String getPinCode() {
		return pinCode;
	}

	public int getUnRegisteredFarmerDetailId() {
		return unRegisteredFarmerDetailId;
	}

	public int getLandType() {
		return landType;
	}

	public String getDistrictName() {
		return districtName;
	}

	public String getVillageName() {
		return villageName;
	}

	public int getFarmerLandDetailId() {
		return farmerLandDetailId;
	}

	public void setFarmerLandDetailId(int farmerLandDetailId) {
		this.farmerLandDetailId = farmerLandDetailId;
	}

	public double getLandArea() {
		return landArea;
	}

	public String getSocietyCode() {
		return societyCode;
	}

	public String getVDCS() {
		return vDCS;
	}

	public String getSocietyName() {
		return societyName;
	}

	public int getFarmerId() {
		return farmerId;
	}

	public boolean isIsOwner() {
		return isOwner;
	}
}
