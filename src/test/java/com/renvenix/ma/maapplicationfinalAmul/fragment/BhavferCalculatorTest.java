/*
 * A single Robolectric test that opens the calculator page through MilkSlipTest.open, reads the
 * year's litre and amount totals it displays, and checks the result line for both input modes
 * against values computed from those totals.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/**
 * Rate difference calculator: a year's litres and amount, and the bhavfer of an amount per litre
 * or of a percentage.
 */
@RunWith(RobolectricTestRunner.class)
public class BhavferCalculatorTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void yearTotalsAndResultOfAmountPerLitreOrPercentage() {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        MilkSlipTest.open(main, R.id.nav_bhavfer_calculator, Frg_Bhavfer_Calculator.class);
        TextView litres = main.findViewById(R.id.txtTotalMilk);
        // The totals arrive asynchronously, so the test waits until the litre total changes from
        // its 0.0 starting text.
        TestSupport.waitUntil(() -> !litres.getText().toString().equals("0.0"));
        double totalLitres = Double.parseDouble(litres.getText().toString());
        double totalAmount = Double.parseDouble(((TextView) main.findViewById(R.id.txtAmount)).getText().toString());
        TextView result = main.findViewById(R.id.txtBhavferResult);

        ((EditText) main.findViewById(R.id.edtAmount)).setText("1.5");
        assertEquals("Rate difference : " + String.format(Locale.US, "%.2f", totalLitres * 1.5), result.getText().toString());

        ((EditText) main.findViewById(R.id.edtPercentage)).setText("2");
        assertEquals("", ((EditText) main.findViewById(R.id.edtAmount)).getText().toString());
        assertEquals("Rate difference : " + String.format(Locale.US, "%.2f", totalAmount * 2 / 100), result.getText().toString());
    }
}
