/*
 * Holds one item-transaction header that Gson maps to and from JSON by the keys in each
 * @SerializedName, with its detail rows in a nested list. Gson reads and writes the fields
 * directly, so getter and setter names such as isIsRegistered play no part in the JSON mapping. A
 * key absent from the JSON leaves an int at 0, the flag at false, and the list or the id at null.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.FandVItemTransaction;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FandVItemTransaction {

	@SerializedName("CategoryId")
	private int categoryId;

	/**
	 * Kept as a separate int from farmerId; no code here links either one to the IsRegistered
	 * flag.
	 */
	@SerializedName("UnRegisteredFarmerDetailId")
	private int unRegisteredFarmerDetailId;

	@SerializedName("FarmerId")
	private int farmerId;

	@SerializedName("SocietyId")
	private int societyId;

	@SerializedName("IsRegistered")
	private boolean isRegistered;

	@SerializedName("lstFandVItemTransactionDetailApp")
	private List<LstFandVItemTransactionDetailAppItem> lstFandVItemTransactionDetailApp;

	/**
	 * Held as a String here, while each detail row carries its FandVItemTransactionId as an int.
	 */
	@SerializedName("FandVItemTransactionId")
	private String fandVItemTransactionId;

	@SerializedName("Finyear")
	private int finyear;

	public void setCategoryId(int categoryId){
		this.categoryId = categoryId;
	}

	public int getCategoryId(){
		return categoryId;
	}

	public void setUnRegisteredFarmerDetailId(int unRegisteredFarmerDetailId){
		this.unRegisteredFarmerDetailId = unRegisteredFarmerDetailId;
	}

	public int getUnRegisteredFarmerDetailId(){
		return unRegisteredFarmerDetailId;
	}

	public void setFarmerId(int farmerId){
		this.farmerId = farmerId;
	}

	public int getFarmerId(){
		return farmerId;
	}

	public void setSocietyId(int societyId){
		this.societyId = societyId;
	}

	public int getSocietyId(){
		return societyId;
	}

	public void setIsRegistered(boolean isRegistered){
		this.isRegistered = isRegistered;
	}

	public boolean isIsRegistered(){
		return isRegistered;
	}

	public void setLstFandVItemTransactionDetailApp(List<LstFandVItemTransactionDetailAppItem> lstFandVItemTransactionDetailApp){
		this.lstFandVItemTransactionDetailApp = lstFandVItemTransactionDetailApp;
	}

	public List<LstFandVItemTransactionDetailAppItem> getLstFandVItemTransactionDetailApp(){
		return lstFandVItemTransactionDetailApp;
	}

	public void setFandVItemTransactionId(String fandVItemTransactionId){
		this.fandVItemTransactionId = fandVItemTransactionId;
	}

	public String getFandVItemTransactionId(){
		return fandVItemTransactionId;
	}

	public void setFinyear(int finyear){
		this.finyear = finyear;
	}

	public int getFinyear(){
		return finyear;
	}
}
