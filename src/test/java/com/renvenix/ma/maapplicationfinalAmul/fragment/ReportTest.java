/*
 * Opens the report page from the drawer, clicks its first month and checks the daily rows of the
 * Act_ReportDetail that opens. This is done for a current user and for 9876500001, whose rows use
 * a shorter form. openFirstMonth is the shared path: it waits for month rows, asserts that the
 * first is April, clicks it and waits until the detail list has rows. It then returns that list,
 * whose context is the detail activity.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_ReportDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/**
 * Reports: month totals per year and animal; a month opens its daily rows, exported as a PDF.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        MilkSlipTest.freshFileProvider();
    }

    /** Opens the report, then the first month row's detail, and waits for its rows. */
    static ListView openFirstMonth(Act_Main main) {
        MilkSlipTest.open(main, R.id.nav_report, Frg_Report.class);
        ListView months = main.findViewById(R.id.listViewReport);
        TestSupport.waitUntil(() -> months.getAdapter().getCount() > 0);
        assertEquals("April", MilkSlipTest.cell(months, 0, R.id.textViewMonth));
        // performItemClick needs a row view, so one is built from the adapter for position 0, with
        // id 0.
        months.performItemClick(months.getAdapter().getView(0, null, months), 0, 0);
        // The cast fails if the month click started some activity other than Act_ReportDetail.
        Act_ReportDetail detail = (Act_ReportDetail) TestSupport.next(main);
        ListView days = detail.findViewById(R.id.listViewNotification);
        // The detail list fills after the activity opens, so the test waits for both an adapter
        // and at least one row.
        TestSupport.waitUntil(() -> days.getAdapter() != null && days.getAdapter().getCount() > 0);
        return days;
    }

    @Test
    public void monthOpensItsDailyRowsAndTheirPdf() {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        ListView days = openFirstMonth(main);
        Act_ReportDetail detail = (Act_ReportDetail) days.getContext();
        // The first daily row gives the day and then the shift, as in "1-Morning".
        assertTrue(MilkSlipTest.cell(days, 0, R.id.textViewMonth).matches("1-(Morning|Evening)"));

        detail.findViewById(R.id.imgPDF).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        // The PDF's name is the last path segment of the shared URI, and that file must exist with
        // content in the detail's files directory.
        String name = view.getData().getLastPathSegment();
        assertTrue(name.startsWith("DateWiseReport_4_") && new File(detail.getFilesDir(), name).length() > 0);
    }

    @Test
    public void oldUserGetsReportAndDetailThroughTheOlderApi() {
        Act_Main main = TestSupport.signIn("9876500001", 1);
        ListView days = openFirstMonth(main);
        // Rows from the older API shorten the shift to M or E, as in "1-M".
        assertTrue(MilkSlipTest.cell(days, 0, R.id.textViewMonth).matches("\\d+-[ME]"));
    }
}
