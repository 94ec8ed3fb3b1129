/*
 * Holds one row of a milk report as public String fields, each starting as an empty string, so an
 * unset field reads as "" rather than null.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

public class Report implements Serializable
{
	private static final long serialVersionUID = 3328021286404289529L;
	public String monthId = "";
	public String month = "";
	public String iCode = "";
	public String qty = "";
	public String fat = "";
	public String rate = "";
	public String amount = "";
	public String yearId = "";
	public String yearName = "";
	public String yearName_en = "";
	public String shift = "";
	public String dayOfMonth = "";
	public String dayOfMonth_en = "";
}
