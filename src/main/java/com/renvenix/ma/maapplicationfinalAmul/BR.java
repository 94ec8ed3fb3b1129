/*
 * Assigns each bindable variable name a small integer id from 0 to 9, which InnerBrLookup in
 * DataBinderMapperImpl maps back to the same names.
 */
package com.renvenix.ma.maapplicationfinalAmul;

public class BR {
    public static final int _all = 0;
    public static final int frgPaymentSlip = 1;
    public static final int handler = 2;
    public static final int item = 3;
    public static final int itemClickListener = 4;
    public static final int main = 5;
    public static final int model = 6;
    public static final int myAdapter = 7;
    public static final int ques1 = 8;
    public static final int ques2 = 9;
}
