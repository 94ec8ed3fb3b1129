package com.renvenix.ma.maapplicationfinalAmul.model;

/**
 * Values edited in the cycle detail dialog.
 */
public class DialogData {
    public String cycleDays = "";
}
