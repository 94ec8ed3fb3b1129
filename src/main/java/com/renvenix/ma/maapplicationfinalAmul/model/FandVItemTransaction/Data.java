/*
 * Wraps one transaction object under the JSON key "FandVItemTransaction", so Gson can read or
 * write a payload that nests the transaction one level down.
 */
package com.renvenix.ma.maapplicationfinalAmul.model.FandVItemTransaction;

import com.google.gson.annotations.SerializedName;

public class Data {

	@SerializedName("FandVItemTransaction")
	private FandVItemTransaction fandVItemTransaction;

	public void setFandVItemTransaction(FandVItemTransaction fandVItemTransaction){
		this.fandVItemTransaction = fandVItemTransaction;
	}

	public FandVItemTransaction getFandVItemTransaction(){
		return fandVItemTransaction;
	}
}
