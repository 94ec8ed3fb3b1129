/*
 * Drives the language setting page of Act_Main. openSettings opens it from the drawer and waits
 * until the language RecyclerView exists with three laid-out rows, then returns that list. The
 * tests press relativeNext, the OK control, in three states: with the current language, with the
 * second row chosen, or with the selection cleared in GlobalUtils. They check, in turn, that the
 * dashboard returns, that Act_Launcher restarts Act_Main in the new language, or that an alert
 * keeps the page open.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Launcher;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Settings: the language list; OK keeps the language (dashboard) or changes it (the launcher runs
 * again and the texts come back in the new language); with none chosen, an alert.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    static RecyclerView openSettings(Act_Main main) {
        TestSupport.openDrawerItem(main, R.id.nav_setting);
        // findViewById gives null until the fragment's view is attached, hence the null check.
        // getChildCount counts laid-out rows, so layout must also have run.
        TestSupport.waitUntil(() -> main.findViewById(R.id.recyclerLanguage) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerLanguage)).getChildCount() == 3);
        return main.findViewById(R.id.recyclerLanguage);
    }

    @Test
    public void okWithSameLanguageReopensDashboard() {
        Act_Main main = TestSupport.signIn("9876543211", 1);
        openSettings(main);
        // No row is clicked, so OK keeps the current language and the dashboard fragment replaces
        // settings.
        main.findViewById(R.id.relativeNext).performClick();
        TestSupport.waitUntil(() -> main.getmCurrentFragment() instanceof Frg_Dashboard);
        assertEquals("Dashboard", main.textHeaderTitle.getText().toString());
    }

    @Test
    public void otherLanguageRelaunchesInThatLanguage() {
        Act_Main main = TestSupport.signIn("9876543211", 1);
        // Child 1 is the second of the three rows. The test later expects the selected language id
        // to be 2.
        openSettings(main).getChildAt(1).performClick();
        // Idling the main looper runs the work the row click posted before OK is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.relativeNext).performClick();
        // A changed language makes OK start Act_Launcher instead of switching fragments.
        Activity launcher = TestSupport.next(main);
        assertTrue(launcher instanceof Act_Launcher);
        // If the extra is missing, the default false fails the test.
        assertTrue(launcher.getIntent().getBooleanExtra("openFarmerDashboard", false));
        // The launcher starts Act_Main some time after it opens, so the test waits for that before
        // taking the next activity.
        TestSupport.waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Act_Main relaunched = (Act_Main) TestSupport.next(launcher);
        TestSupport.waitUntil(() -> relaunched.getmCurrentFragment() instanceof Frg_Dashboard);
        assertEquals(2, GlobalUtils.getInstance().getSelectedLanguageId());
        // The drawer's settings title is compared with its text in the new language. This shows
        // that the relaunched activity loads its resources in that language.
        assertEquals("સેટિંગ્સ", ((NavigationView) relaunched.findViewById(R.id.nav_view)).getMenu()
                .findItem(R.id.nav_setting).getTitle().toString());
    }

    @Test
    public void noLanguageChosenShowsAlert() {
        Act_Main main = TestSupport.signIn("9876543211", 1);
        openSettings(main);
        // The selection is cleared after the list has shown, so a language the page selects when
        // it opens cannot block the alert path.
        GlobalUtils.getInstance().setSelectedLanguage(null);
        main.findViewById(R.id.relativeNext).performClick();
        // Runs the posted work that shows the alert before its message is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select a language", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The OK control stays enabled and settings stays the current fragment, so a language can
        // still be chosen.
        assertTrue(main.findViewById(R.id.relativeNext).isEnabled());
        assertTrue(main.getmCurrentFragment() instanceof Frg_Setting);
    }
}
