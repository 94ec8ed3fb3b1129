/*
 * Holds a JSON reply with an error list, a message, a Data payload and a status code; only getters
 * exist, so Gson fills the fields, and a missing StatusCode reads as 0.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.landdetails;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Response{

	@SerializedName("Errors")
	private List<Object> errors;

	@SerializedName("Message")
	private String message;

	@SerializedName("Data")
	private Data data;

	@SerializedName("StatusCode")
	private int statusCode;

	public List<Object> getErrors(){
		return errors;
	}

	public String getMessage(){
		return message;
	}

	public Data getData(){
		return data;
	}

	public int getStatusCode(){
		return statusCode;
	}
}
