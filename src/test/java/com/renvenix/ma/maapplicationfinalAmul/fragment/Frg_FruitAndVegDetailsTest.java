/*
 * Checks the fruit and vegetable page, which depends on the farmer's land records. The first test
 * visits the land list, then opens the page and ticks the first item. It enters a value and saves.
 * It then expects the same recycler to switch to the transaction adapter, show the saved ticks and
 * values, and leave the entry stored on the stub server. The second test signs in a farmer without
 * land data and expects an alert instead of the page.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.adapter.AdapterFandVTransaction;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/**
 * Fruit and vegetable records from the drawer: the items, saving the ticked ones, the saved
 * transaction of the year, and the land society they need.
 */
@RunWith(RobolectricTestRunner.class)
public class Frg_FruitAndVegDetailsTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Shared by both tests. It waits until exactly five item rows are laid out, which matches the
     * stub item list, and then returns the recycler.
     */
    static RecyclerView openFruitAndVeg(Act_Main main) {
        TestSupport.openDrawerItem(main, R.id.nav_fruit_and_veg_details);
        TestSupport.waitUntil(() -> main.findViewById(R.id.rvFruitAndVeg) != null
                && ((RecyclerView) main.findViewById(R.id.rvFruitAndVeg)).getChildCount() == 5);
        return main.findViewById(R.id.rvFruitAndVeg);
    }

    @Test
    public void savesTickedItemsAsTheYearsTransaction() {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        // The land list is visited before this page. Without land data, the drawer refuses to open
        // the page, as the second test shows.
        Frg_LandDetailsTest.openLands(main, 1);
        RecyclerView list = openFruitAndVeg(main);
        assertEquals("Mango", ((CheckBox) list.getChildAt(0).findViewById(R.id.cbItemName)).getText().toString());
        list.getChildAt(0).findViewById(R.id.cbItemName).performClick();
        ((EditText) list.getChildAt(0).findViewById(R.id.edtItemValue)).setText("25");
        main.findViewById(R.id.btnSave).performClick();
        // The switch to AdapterFandVTransaction shows that the save finished and the year's
        // transaction was loaded back into the same list.
        TestSupport.waitUntil(() -> list.getAdapter() instanceof AdapterFandVTransaction && list.getChildCount() == 5);
        JSONArray saved = StubServer.data().optJSONArray("fandvTransactions");
        // Only the ticked row is stored, so the last saved transaction holds a single pair: 1 and
        // the entered 25.
        assertEquals("[[1,25]]", saved.optJSONObject(saved.length() - 1).optJSONArray("items").toString());
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.cbItemName)).isChecked());
        assertEquals("25", ((EditText) list.getChildAt(0).findViewById(R.id.edtItemValue)).getText().toString());
        // Rows left unticked before saving are still unticked after the reload.
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.cbItemName)).isChecked());
    }

    @Test
    public void withoutLandSocietyTheDrawerRefuses() {
        // This number signs in a farmer who has no land society in the stub data.
        Act_Main main = TestSupport.signIn("9876543211", 1);
        TestSupport.openDrawerItem(main, R.id.nav_fruit_and_veg_details);
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Please add your land details first..", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The current fragment never became the fruit and vegetable page.
        assertFalse(main.getmCurrentFragment() instanceof Frg_FruitAndVegDetails);
    }
}
