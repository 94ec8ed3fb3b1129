/*
 * Checks the passbook page, which shows a ledger for a chosen period. A helper signs in, opens the
 * page and waits for the current month's rows. It then sets the from and to dates through the date
 * dialogs, as a user would, without searching. One test searches twenty days back and expects a
 * cattle feed debit, a milk payment credit and a closing balance equal to the last row's balance.
 * The other test picks a from date later than the to date and expects a toast and an unchanged
 * list.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * Passbook: the ledger of a period with credits, debits and the closing balance.
 */
@RunWith(RobolectricTestRunner.class)
public class PassbookTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Today shifted back by the given number of days, using the device clock.
     */
    static Calendar daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -days);
        return day;
    }

    /**
     * Returns with the dates picked but no search made, so each test can press search itself.
     */
    static Act_Main openPassbook(int fromDaysAgo, int toDaysAgo) {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        MilkSlipTest.open(main, R.id.nav_passbook, Frg_Passbook.class);
        // the current month, as the page opens
        ListView list = main.findViewById(R.id.listViewPassbook);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        main.findViewById(R.id.textViewFromDate).performClick();
        MilkSlipTest.pickDate(daysAgo(fromDaysAgo));
        main.findViewById(R.id.textViewToDate).performClick();
        MilkSlipTest.pickDate(daysAgo(toDaysAgo));
        return main;
    }

    @Test
    public void ledgerOfPeriodWithCreditsDebitsAndClosingBalance() {
        // The period runs from 20 days ago up to today.
        Act_Main main = openPassbook(20, 0);
        ListView list = main.findViewById(R.id.listViewPassbook);
        main.findViewById(R.id.buttonSearch).performClick();
        // 18 and 3 days ago: mineral mixture and cattle feed debits; milk payments each 10 days
        TestSupport.waitUntil(() -> list.getAdapter().getCount() >= 4);
        // The row order is not checked, so every row is scanned for the expected entries.
        int last = list.getAdapter().getCount() - 1;
        boolean feed = false, payment = false;
        for (int i = 0; i <= last; i++) {
            // A cattle feed row counts only when it has the 640.00 debit and an empty credit.
            feed |= MilkSlipTest.cell(list, i, R.id.textViewAccountName).equals("Cattle feed")
                    && MilkSlipTest.cell(list, i, R.id.textViewDebit).equals("640.00") && MilkSlipTest.cell(list, i, R.id.textViewCredit).isEmpty();
            // A milk payment row counts when it has a credit and no debit.
            payment |= MilkSlipTest.cell(list, i, R.id.textViewAccountName).equals("Milk payment")
                    && !MilkSlipTest.cell(list, i, R.id.textViewCredit).isEmpty() && MilkSlipTest.cell(list, i, R.id.textViewDebit).isEmpty();
        }
        assertTrue(feed && payment);
        // The closing balance text is the last row's balance with the label in front.
        assertEquals("Closing balance : " + MilkSlipTest.cell(list, last, R.id.textViewBalance),
                ((TextView) main.findViewById(R.id.textViewClosingBalance)).getText().toString());
    }

    @Test
    public void fromDateAfterToDateIsRefused() {
        // The from date, 2 days ago, is later than the to date, 5 days ago, so the search must be
        // refused.
        Act_Main main = openPassbook(2, 5);
        ListView list = main.findViewById(R.id.listViewPassbook);
        // Counts the rows first, to show that the refused search left the list as it was.
        int shown = list.getAdapter().getCount();
        main.findViewById(R.id.buttonSearch).performClick();
        assertEquals(main.getString(R.string.msgToDateValidation), ShadowToast.getTextOfLatestToast());
        // The list still holds the current month's rows.
        assertEquals(shown, list.getAdapter().getCount());
    }
}
