/*
 * Drives the payment slip page of Act_Main under Robolectric. Each test signs in a mobile number,
 * opens the page from the drawer and polls with TestSupport.waitUntil until the screen leaves its
 * "-" placeholder, and only then asserts. The static helpers are shared. search stores a 10-day
 * cycle, opens the page, waits for the first cycle, picks the From and To dates and presses
 * Search, so its callers get a page whose search is already under way. Results are read back from
 * views, toasts, dialogs, started intents and the PDF in the files directory.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_ReportDetail;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Payment slip: the cycle dialog, totals of a cycle or of a searched period, the deduction list,
 * its PDF, the period rules and the cow/buffalo detail.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentSlipTest {

    @Before
    public void setUp() throws Exception {
        // Called before each test because several tests sign in the same mobile number and store
        // PREF_CYCLE_DAYS.
        TestSupport.reset();
        MilkSlipTest.freshFileProvider();
    }

    /**
     * Gets the text by casting the view to TextView. A view of another type throws
     * ClassCastException, and an id missing from the current layout gives a NullPointerException.
     */
    static String text(Act_Main main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** Opens the page with a stored 10-day morning cycle and searches from..to days ago. */
    static Act_Main search(String mobile, int fromDaysAgo, int toDaysAgo) {
        Act_Main main = TestSupport.signIn(mobile, 1);
        // This is stored before the page opens so that it loads a cycle at once. The cycle dialog
        // test shows that without a stored value the dialog appears instead.
        PreferenceHelper.putInt("PREF_CYCLE_DAYS", 10);
        MilkSlipTest.open(main, R.id.nav_paymentlip, Frg_Payment_Slip.class);
        // the first cycle of this month, as the page opens
        TestSupport.waitUntil(() -> !text(main, R.id.txtLiter).equals("-"));
        // The dates are picked only after the first load, so the caller's later waits see the
        // searched period and not the opening cycle.
        main.findViewById(R.id.txtFromDateValue).performClick();
        // For example, search(m, 20, 1) sets From to the day 20 days ago and To to yesterday,
        // which is a 20-day period counting both ends.
        MilkSlipTest.pickDate(PassbookTest.daysAgo(fromDaysAgo));
        main.findViewById(R.id.txtToDateValue).performClick();
        MilkSlipTest.pickDate(PassbookTest.daysAgo(toDaysAgo));
        // Search is clicked without waiting, so callers wait for the results themselves or read
        // the toast when the period is refused.
        clickSearch(main);
        return main;
    }

    /**
     * Presses Search by its label, not by an id. findViewsWithText collects every view under the
     * container whose text contains the label, ignoring case, and the Button check drops text
     * views. Every matching button is clicked. If none matches, nothing happens and no error is
     * raised.
     */
    static void clickSearch(Act_Main main) {
        ArrayList<View> views = new ArrayList<>();
        main.findViewById(R.id.container).findViewsWithText(views, main.getString(R.string.lblSearch), View.FIND_VIEWS_WITH_TEXT);
        for (View view : views) {
            if (view instanceof Button) {
                view.performClick();
            }
        }
    }

    @Test
    public void cycleDialogIsRequiredWhenNoneStoredAndSavingItLoadsTheCycle() {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        MilkSlipTest.open(main, R.id.nav_paymentlip, Frg_Payment_Slip.class);
        // The dialog appears some time after the page opens, so the test waits for it instead of
        // reading it at once.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.edtCycleDays)).setText("10");
        dialog.findViewById(R.id.btnSave).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(10, PreferenceHelper.getInt("PREF_CYCLE_DAYS", 0));
        // cycle 1 of this month: days 1 to 10
        TestSupport.waitUntil(() -> !text(main, R.id.txtLiter).equals("-"));
        // txtDate holds the period as a start date and an end date in dd-MM-yyyy, so a cycle
        // starting on the 1st begins with "01-".
        assertTrue(text(main, R.id.txtDate).startsWith("01-"));
        assertEquals("10", text(main, R.id.txtCycleDaysValue));
    }

    @Test
    public void monthlyCycleEndsOnTheMonthsLastDay() {
        Act_Main main = TestSupport.signIn("9876543211", 1);
        // A 31-day cycle covers a whole month, so the end date shows whether the cycle is cut at
        // the month's length.
        PreferenceHelper.putInt("PREF_CYCLE_DAYS", 31);
        MilkSlipTest.open(main, R.id.nav_paymentlip, Frg_Payment_Slip.class);
        TestSupport.waitUntil(() -> !text(main, R.id.txtLiter).equals("-"));
        // the page listens to its spinners a second after it opens; then November of last year
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((Spinner) main.findViewById(R.id.spYear)).setSelection(1);
        ((Spinner) main.findViewById(R.id.spMonth)).setSelection(10);
        // Year index 1 is expected to be last year. Month index 10 is November, counting January
        // as 0.
        String year = "" + (Calendar.getInstance().get(Calendar.YEAR) - 1);
        TestSupport.waitUntil(() -> text(main, R.id.txtDate).startsWith("01-11-" + year));
        // November has 30 days, so the cycle must end on 30-11. The spaces around it make sure the
        // match is the end date and not part of some other value.
        assertTrue(text(main, R.id.txtDate).contains(" 30-11-" + year + " "));
    }

    @Test
    public void searchedPeriodShowsTotalsDeductionsAndPdf() {
        Act_Main main = search("9876543210", 20, 1);
        RecyclerView deductions = main.findViewById(R.id.rvDeductionDetail);
        // cattle feed 3 days ago and mineral mixture 18 days ago
        TestSupport.waitUntil(() -> deductions.getAdapter() != null && deductions.getAdapter().getItemCount() == 2);
        ArrayList<View> total = new ArrayList<>();
        // Any text containing 820.00 matches, so this only proves that some view under the
        // container shows that amount.
        main.findViewById(R.id.container).findViewsWithText(total, "820.00", View.FIND_VIEWS_WITH_TEXT);
        assertFalse(total.isEmpty());
        double cow = Double.parseDouble(text(main, R.id.txtTotalCowLtrValue)), buff = Double.parseDouble(text(main, R.id.txtTotalBuffLtrValue));
        // The tolerance allows for rounding in each shown value. For example, 12.3 cow and 4.5
        // buffalo need a total between 16.75 and 16.85.
        assertEquals(cow + buff, Double.parseDouble(text(main, R.id.txtLiter)), 0.05);

        main.findViewById(R.id.imgDeductionDetailsPDF).performClick();
        // The test waits for the PDF in the files directory to have content before it reads the
        // started intent.
        TestSupport.waitUntil(() -> new File(main.getFilesDir(), "PaymentSlipReport.pdf").length() > 0);
        // This takes the first started intent not yet read. It must be a chooser wrapping an
        // intent typed application/pdf.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("application/pdf", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
    }

    @Test
    public void periodAfterToDateOrOver31DaysIsRefused() {
        // From 2 days ago with To 5 days ago puts From after To, so the search is refused with
        // msgToDateValidation.
        Act_Main main = search("9876543210", 2, 5);
        assertEquals(main.getString(R.string.msgToDateValidation), ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.txtFromDateValue).performClick();
        // To stays at 5 days ago, so this is a 36-day period counting both ends, which is over the
        // 31-day limit.
        MilkSlipTest.pickDate(PassbookTest.daysAgo(40));
        clickSearch(main);
        assertEquals(main.getString(R.string.msgDaysValidation), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cowViewDetailOpensTheCowRows() {
        Act_Main main = search("9876543210", 10, 1);
        TestSupport.waitUntil(() -> main.findViewById(R.id.btnCowViewDetail).getVisibility() == View.VISIBLE);
        // Intents started earlier are dropped, so the next activity read is the one the cow button
        // opens.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.btnCowViewDetail).performClick();
        Act_ReportDetail detail = (Act_ReportDetail) TestSupport.next(main);
        ListView rows = detail.findViewById(R.id.listViewNotification);
        assertNotEquals(0, rows.getAdapter().getCount());
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            // Every detail row must have cattle type "1", the value the cow rows carry.
            assertEquals("1", MilkSlipTest.cell(rows, i, R.id.textViewCattle));
        }
    }

    @Test
    public void oldUserGetsThePaymentSummary() {
        Act_Main main = search("9876500001", 10, 1);
        RecyclerView deductions = main.findViewById(R.id.rvDeductionDetail);
        // cattle feed 4 days ago
        TestSupport.waitUntil(() -> !text(main, R.id.txtLiter).equals("-") && deductions.getAdapter() != null);
        // For this account, the period from 10 days ago to yesterday holds exactly one deduction,
        // and the card that shows it must be visible.
        assertEquals(1, deductions.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.cardDeductionDetails).getVisibility());
    }
}
