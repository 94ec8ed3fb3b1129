package com.renvenix.ma.maapplicationfinalAmul.model;

/**
 * Rate difference calculator: the period's milk and amount, and the amount or percentage typed.
 */
public class BhavferData {
    public double totalLiter;
    public double totalAmount;
    public String calculateAmount = "";
    public String calculatePercentage = "";
}
