package com.renvenix.ma.maapplicationfinalAmul.model;

/**
 * Totals of a payment period, and one addition or deduction row of it. Totals start as "-" and
 * dates as "" until data arrives.
 */
public class PaymentSummary {
    public String TotalCowLiter = "-";
    public String TotalBuffLiter = "-";
    public String TotalCowAmount = "-";
    public String TotalBuffAmount = "-";
    public String TotalDeduction = "-";
    public String TotalAddition = "-";
    public String TotalLitre = "-";
    public String TotalAmount = "-";
    public String TotalNetAmount = "-";
    public String date = "";
    public String selectedFromDate = "";
    public String selectedToDate = "";
    public String deductionDate = "-";
    public String deductionName = "-";
    public String deductionTotal = "-";
    public String debitCredit = "";
    public int cycleDays;
    public int cycleShift;
}
