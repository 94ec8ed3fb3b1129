package com.renvenix.ma.maapplicationfinalAmul.model;

/**
 * A question shown in a dialog and the answer typed for it.
 */
public class Question {
    public String question;
    public String answer;
}
