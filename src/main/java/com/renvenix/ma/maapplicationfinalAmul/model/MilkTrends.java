/*
 * Holds one chart point as an int x value and a float y value, both set by the only constructor
 * and changeable later through setters.
 */
package com.renvenix.ma.maapplicationfinalAmul.model;

import java.io.Serializable;

public class MilkTrends implements Serializable
{
	private static final long serialVersionUID = 3328021286404289529L;
	private int xData = 0;
	
	
	public int getxData()
	{
		return xData;
	}

	public void setxData(int xData)
	{
		this.xData = xData;
	}

	private float yData = 0;

	public MilkTrends(int x, float y)
	{
		xData = x;
		yData = y; 
	}

	public float getyData()
	{
		return yData;
	}

	public void setyData(float yData)
	{
		this.yData = yData;
	}
	
}
