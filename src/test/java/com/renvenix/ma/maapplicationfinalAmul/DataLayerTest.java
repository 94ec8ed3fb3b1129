/*
 * Robolectric tests of the spinner dialog's row adapter, the farmer table of PSDatabaseHandler
 * under new and old user types, and InputFilterMinMax on an EditText. Every test starts from
 * TestSupport.reset, and the two farmer tests set the user type preference before the first
 * database call.
 */
package com.renvenix.ma.maapplicationfinalAmul;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.InputFilter;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.adapter.MySpinnerViewAdapter;
import com.renvenix.ma.maapplicationfinalAmul.databaseold.PSDatabaseHandler;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.model.FarmerDetail;
import com.renvenix.ma.maapplicationfinalAmul.model.SpinnerItem;
import com.renvenix.ma.maapplicationfinalAmul.util.InputFilterMinMax;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Data binding of the spinner dialog rows, the new-user farmer store and the number bounds of
 * input fields.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Restores the app's static fields and fresh server data, so the database instance and
        // stored user type of an earlier test do not carry over.
        TestSupport.reset();
    }

    @Test
    public void spinnerDialogRowShowsItsItemAndHandsTheTapBack() {
        // Holds the two values the click callback receives, written from inside the lambda.
        Object[] clicked = new Object[2];
        SpinnerItem evening = new SpinnerItem(1, "Evening", 1);
        MySpinnerViewAdapter adapter = new MySpinnerViewAdapter(app, Arrays.asList(evening),
                (action, obj) -> { clicked[0] = action; clicked[1] = obj; });
        // Any ViewGroup serves as the parent for inflation; view type 0.
        MySpinnerViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        adapter.onBindViewHolder(holder, 0);

        // The row's first child is expected to be the label text view.
        assertEquals("Evening", ((TextView) ((ViewGroup) holder.itemView).getChildAt(0)).getText().toString());
        holder.itemView.performClick();
        assertEquals(0, clicked[0]);
        // assertSame: the callback gets the bound item itself with action 0, not an equal copy.
        assertSame(evening, clicked[1]);
    }

    @Test
    public void newUserFarmersAreUpdatedInPlaceAndFoundBySidOrCode() {
        PreferenceHelper.putInt(Constant.PREF_USER_TYPE, Constant.USERTYPE_NEW);
        PSDatabaseHandler db = PSDatabaseHandler.getInstance(app);
        db.addFarmerDataList(new ArrayList<>(Arrays.asList(farmer("11", "501", "Ramesh"), farmer("12", "502", "Suresh"))));
        // Same sId with a new name; the count staying at 2 below shows the row is updated rather
        // than added.
        db.addFarmerDataList(new ArrayList<>(Arrays.asList(farmer("11", "501", "Ramesh Patel"))));

        ArrayList<FarmerDetail> farmers = db.getFarmerDetailList();
        assertEquals(2, farmers.size());
        for (FarmerDetail farmer : farmers) {
            assertEquals(farmer.getsId().equals("11") ? "Ramesh Patel" : "Suresh", farmer.getName());
        }
        // getFarmerId finds a farmer by code, where 502 gives sId 12, or by sId itself, where 11
        // gives 11.
        assertEquals("12", db.getFarmerId("502"));
        assertEquals("11", db.getFarmerId("11"));
        // A key with a quote character finds nothing and returns null without throwing.
        assertNull(db.getFarmerId("O'Neil"));
    }

    @Test
    public void oldUserFarmerWithAMissingFieldIsReportedUnsaved() {
        PreferenceHelper.putInt(Constant.PREF_USER_TYPE, Constant.USERTYPE_OLD);
        PSDatabaseHandler db = PSDatabaseHandler.getInstance(app);
        FarmerDetail noAccount = farmer("21", "601", "Kanti Shah");
        // Dropping the account number makes this record incomplete for an old user.
        noAccount.setAccountNo(null);

        // The whole insert is reported as failed and nothing is stored.
        assertFalse(db.addFarmerDataList(new ArrayList<>(Arrays.asList(noAccount))));
        assertTrue(db.getFarmerDetailList().isEmpty());
    }

    @Test
    public void numberFieldRefusesTextOutsideItsBounds() {
        EditText cycleDays = new EditText(app);
        // Bounds 1 and 31, inclusive, given as strings.
        cycleDays.setFilters(new InputFilter[]{new InputFilterMinMax("1", "31")});
        // 0 is below the lower bound, so the whole text is refused and the field stays empty.
        cycleDays.setText("0");
        assertEquals("", cycleDays.getText().toString());
        cycleDays.getText().append("3");
        // "32" would exceed 31, so the appended 2 is dropped and "3" remains; appending 1 instead
        // gives "31", inside the range.
        cycleDays.getText().append("2");
        assertEquals("3", cycleDays.getText().toString());
        cycleDays.getText().append("1");
        assertEquals("31", cycleDays.getText().toString());
        // Clearing to empty is let through.
        cycleDays.getText().clear();
        assertEquals("", cycleDays.getText().toString());
    }

    private static FarmerDetail farmer(String sId, String code, String name) {
        // Only sId, code and name are set here; other fields keep what FarmerDetail.empty gives.
        FarmerDetail farmer = FarmerDetail.empty();
        farmer.setsId(sId);
        farmer.setSabhasadId(code);
        farmer.setName(name);
        return farmer;
    }
}
