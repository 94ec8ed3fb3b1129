package com.renvenix.ma.maapplicationfinalAmul.model.landdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Data part of the land details response: the farmer's land records.
 */
public class Data {

	@SerializedName("lstfarmerLandDetails")
	private List<LstfarmerLandDetailsItem> lstfarmerLandDetails;

	public List<LstfarmerLandDetailsItem> getLstfarmerLandDetails(){
		return lstfarmerLandDetails;
	}
}
