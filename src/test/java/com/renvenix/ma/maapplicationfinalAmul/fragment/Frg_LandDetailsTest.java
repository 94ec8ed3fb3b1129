/*
 * Checks the land records page and the add and edit form, Act_AddLandDetails, that it opens. The
 * helpers open the list and wait for an expected row count. They open the form from a button and
 * wait for its society spinner, and they save and wait for the form to finish. The main test adds
 * a land and edits the first one, then checks the values shown after each reload. The other tests
 * check that the edit button works on an adapter built outside the page, and that a land with no
 * area is refused.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AddLandDetails;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.adapter.LandListAdapter;
import com.renvenix.ma.maapplicationfinalAmul.model.landdetails.LstfarmerLandDetailsItem;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import stubserver.StubServer;

/**
 * Land records from the drawer: the farmer's lands, adding one and editing one in
 * Act_AddLandDetails, and the area rule.
 */
@RunWith(RobolectricTestRunner.class)
public class Frg_LandDetailsTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Reads the text of the TextView with this id inside the given row or screen.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Keeps the current fragment so the wait can tell a freshly opened land page apart from the
     * one already shown. It waits for exactly the given number of rows, so callers pass the count
     * they expect after an add.
     */
    static RecyclerView openLands(Act_Main main, int rows) {
        Object before = main.getmCurrentFragment();
        TestSupport.openDrawerItem(main, R.id.nav_land_details);
        TestSupport.waitUntil(() -> main.getmCurrentFragment() != before && main.getmCurrentFragment().getView() != null
                && ((RecyclerView) main.getmCurrentFragment().getView().findViewById(R.id.rvLandDetails)).getChildCount() == rows);
        return main.getmCurrentFragment().getView().findViewById(R.id.rvLandDetails);
    }

    /** Opens the form from view, waits for the society list of the first village, and saves. */
    static Activity form(Act_Main main, View button) {
        button.performClick();
        // Takes the activity that the click started from main.
        Activity form = TestSupport.next(main);
        Spinner society = form.findViewById(R.id.spnSociety);
        // Waiting until the society spinner holds at least one entry keeps the test from choosing
        // on an empty form.
        TestSupport.waitUntil(() -> society.getCount() > 0);
        return form;
    }

    static void save(Activity form) {
        form.findViewById(R.id.btnSave).performClick();
        // Saving ends by finishing the form. Waiting for that keeps later reads of the list and
        // preferences behind the save.
        TestSupport.waitUntil(form::isFinishing);
    }

    @Test
    public void listsAddsAndEditsLands() {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        RecyclerView list = openLands(main, 1);
        // The stub farmer starts with one land of 2.5 Bigha.
        assertEquals("2.5 Bigha", text(list.getChildAt(0), R.id.tvLandTypeValue));
        assertEquals("1101 - Sundarpur Milk Producers Co-op Society", text(list.getChildAt(0), R.id.tvSociety));

        Activity add = form(main, main.findViewById(R.id.btnAddLand));
        ((Spinner) add.findViewById(R.id.spnTaluka)).setSelection(1);
        Spinner society = add.findViewById(R.id.spnSociety);
        TestSupport.waitUntil(() -> "Rampura Milk Producers Co-op Society".equals(society.getSelectedItem()));
        // The area stepper moves in steps of 1.0, and a new form starts at 0, so two taps give the
        // 2.0 Bigha checked below.
        add.findViewById(R.id.img_increase).performClick();
        add.findViewById(R.id.img_increase).performClick();
        ((CheckBox) add.findViewById(R.id.cbPiyat)).setChecked(true);
        ((EditText) add.findViewById(R.id.edtPincode)).setText("387380");
        save(add);
        // Saving stores the chosen society's id, here 12, in preferences.
        assertEquals(12, PreferenceHelper.getInt("PREF_LAND_SOCIETY_ID", 0));

        // The page is opened again and now shows two rows, the new land second.
        list = openLands(main, 2);
        assertEquals("2.0 Bigha", text(list.getChildAt(1), R.id.tvLandTypeValue));
        // The address row joins the place names chosen in the form and the pincode, separated by
        // single spaces.
        assertEquals("Gujarat Kheda Matar Rampura 387380", text(list.getChildAt(1), R.id.tvLandAddress));

        // The edit form opens filled with the first land's stored area of 2.5.
        Activity edit = form(main, list.getChildAt(0).findViewById(R.id.btnEdit));
        assertEquals("2.5", ((EditText) edit.findViewById(R.id.edtLandValue)).getText().toString());
        // One decrease step gives 2.5 minus 1.0, which is the 1.5 Bigha shown after the reload.
        edit.findViewById(R.id.img_decrease).performClick();
        save(edit);
        list = openLands(main, 2);
        assertEquals("1.5 Bigha", text(list.getChildAt(0), R.id.tvLandTypeValue));
    }

    @Test
    public void editOpensTheFormAlsoFromAListBuiltWithAListener() {
        // A bare host activity, so the adapter is used without Act_Main or the land page.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The adapter gets a single empty land item and null as its second argument, and its edit
        // button must still start the form.
        LandListAdapter adapter = new LandListAdapter(new ArrayList<>(Arrays.asList(new LstfarmerLandDetailsItem())), null);
        // No RecyclerView lays this row out, so the test creates and binds the holder itself, with
        // view type 0 and a FrameLayout as parent.
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(host), 0);
        adapter.onBindViewHolder(row, 0);

        row.itemView.findViewById(R.id.btnEdit).performClick();
        // Robolectric records the intent the host started, and it must name Act_AddLandDetails.
        assertEquals(Act_AddLandDetails.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void landWithoutAreaIsRefused() {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        openLands(main, 1);
        // Counts the stored lands first, to prove afterwards that nothing was added.
        int lands = StubServer.data().optJSONArray("lands").length();
        Activity add = form(main, main.findViewById(R.id.btnAddLand));
        // Saves without touching the area stepper, so the area is still at its starting value.
        add.findViewById(R.id.btnSave).performClick();
        TestSupport.waitUntil(() -> "Please enter the land area".equals(ShadowToast.getTextOfLatestToast()));
        // The form stays open and the server's land count is unchanged.
        assertFalse(add.isFinishing());
        assertEquals(lands, StubServer.data().optJSONArray("lands").length());
    }
}
