package com.renvenix.ma.maapplicationfinalAmul.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Map;

/**
 * Milk slip: the entries of a day and shift, with the old values of an edited entry.
 */
@RunWith(RobolectricTestRunner.class)
public class MilkSlipTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** FileProvider keeps the files folder of the first test that used it: it gets this test's. */
    static void freshFileProvider() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Opens a page from the drawer and waits until it is shown. */
    static void open(Act_Main main, int menuId, Class<?> page) {
        TestSupport.openDrawerItem(main, menuId);
        TestSupport.waitUntil(() -> page.isInstance(main.getmCurrentFragment()) && main.getmCurrentFragment().isResumed());
    }

    static String cell(ListView list, int row, int id) {
        View view = list.getAdapter().getView(row, null, list);
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks a date in the latest date dialog, as a user does. */
    static void pickDate(Calendar day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void slipOfDayAndShiftShowsOldValuesOfEditedEntry() {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        open(main, R.id.nav_milkslip, Frg_MilkSlip.class);
        ListView list = main.findViewById(R.id.listViewMilkSlip);
        // today's morning milk
        TestSupport.waitUntil(() -> list.getAdapter().getCount() > 0);
        assertFalse(cell(list, 0, R.id.textViewQty).contains("("));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        main.findViewById(R.id.textViewSlipDate).performClick();
        pickDate(yesterday);
        // yesterday's morning entry was edited: old litres 5.0, fat 3.8, taken at 07:05
        TestSupport.waitUntil(() -> list.getAdapter().getCount() > 0 && cell(list, 0, R.id.textViewQty).endsWith("(5.0)"));
        assertTrue(cell(list, 0, R.id.textViewFat).endsWith("\n(3.8)"));
        assertTrue(cell(list, 0, R.id.textViewMonth).endsWith("(07:05)"));

        ((Spinner) main.findViewById(R.id.spShift)).setSelection(1);
        TestSupport.waitUntil(() -> list.getAdapter().getCount() > 0 && !cell(list, 0, R.id.textViewQty).contains("("));
        assertEquals(View.GONE, main.findViewById(R.id.textViewMessage).getVisibility());
    }
}
