/*
 * Robolectric tests of the pages Act_Main shows after sign-in: the registered dashboard with its
 * milk trend chart and the Act_Chart screen it opens, the unregistered dashboard's land list, and
 * the member info page with location registration through Act_RegisterLocation. Each test signs in
 * through TestSupport and then reads views on the current fragment. text returns a TextView's
 * string, and maxY gives the highest y value of a chart's points.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.material.navigation.NavigationView;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_AddLandDetails;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Chart;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_RegisterLocation;
import com.renvenix.ma.maapplicationfinalAmul.global.Constant;
import com.renvenix.ma.maapplicationfinalAmul.model.MilkTrends;
import com.renvenix.ma.maapplicationfinalAmul.model.landdetails.LstfarmerLandDetailsItem;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.view.MilkTrendChart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's own pages: both dashboards, the chart, member info and the farm location.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardPagesTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static float maxY(MilkTrendChart chart) {
        // Because the maximum starts at 0, an empty chart or one with only negative points yields
        // 0.
        float max = 0;
        for (MilkTrends point : chart.getPoints()) {
            max = Math.max(max, point.getyData());
        }
        return max;
    }

    @Test
    public void dashboardShowsFiguresAndChartFollowsTheAxisChoice() {
        Act_Main main = TestSupport.signIn("9876543211", 1);
        View page = main.getmCurrentFragment().getView();
        MilkTrendChart trend = page.findViewById(R.id.chartMilkTrend);
        // The daily chart has one point per day of the month so far, e.g. 14 points on the 14th.
        int today = LocalDate.now().getDayOfMonth();
        TestSupport.waitUntil(() -> trend.getPoints().size() == today);
        // Figures appear as a label followed by a number, and the quantity change may be negative.
        assertTrue(text(page, R.id.textViewMilkRate).matches("Current milk rate : [0-9.]+"));
        assertTrue(text(page, R.id.textViewQtyIncrease).matches("Qty change against last month : -?[0-9.]+ %"));
        assertTrue(maxY(trend) > 0);
        // The header's chart icon is visible on this dashboard, and clicking it opens Act_Chart.
        assertEquals(View.VISIBLE, main.imgChart.getVisibility());

        main.imgChart.performClick();
        Act_Chart chart = (Act_Chart) TestSupport.next(main);
        MilkTrendChart points = chart.findViewById(R.id.chartMilkTrend);
        TestSupport.waitUntil(() -> points.getPoints().size() == today);
        List<MilkTrends> daily = points.getPoints();
        // Switching the X axis to monthly replaces the point list, so the wait compares list
        // identity. The result has one point per month so far, e.g. 5 in May, and
        // Constant.selectedX follows the choice.
        chart.findViewById(R.id.rbMonthly).performClick();
        TestSupport.waitUntil(() -> points.getPoints() != daily);
        assertEquals(LocalDate.now().getMonthValue(), points.getPoints().size());
        assertEquals(Constant.X_Monthly, Constant.selectedX);
        List<MilkTrends> monthlyLitres = points.getPoints();
        // Switching Y to amount must give a highest value above the last monthly litre figure, and
        // Constant.selectedY follows the choice.
        chart.findViewById(R.id.rbAmount).performClick();
        TestSupport.waitUntil(() -> points.getPoints() != monthlyLitres);
        assertTrue(maxY(points) > monthlyLitres.get(monthlyLitres.size() - 1).getyData());
        assertEquals(Constant.Y_Amount, Constant.selectedY);
    }

    @Test
    public void unregisteredDashboardListsLandsAndOpensOne() {
        // This number belongs to an unregistered farmer whose single land entry is shown as 1.5
        // Bigha.
        Act_Main main = TestSupport.signIn("9876500009", 1);
        assertTrue(main.getmCurrentFragment() instanceof Frg_UnregFarmerDashboard);
        RecyclerView lands = main.getmCurrentFragment().getView().findViewById(R.id.rvLand);
        TestSupport.waitUntil(() -> lands.getChildCount() == 1);
        assertEquals("1.5 Bigha", text(lands.getChildAt(0), R.id.txtland));

        // Tapping the row starts Act_AddLandDetails with the land item as a serializable extra,
        // here carrying detail id 2.
        lands.getChildAt(0).findViewById(R.id.linmain).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(Act_AddLandDetails.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, ((LstfarmerLandDetailsItem) edit.getSerializableExtra("landDetails")).getFarmerLandDetailId());
    }

    @Test
    public void memberInfoShowsFarmerAndRegistersLocation() {
        Act_Main main = TestSupport.signIn("9876543211", 1);
        ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.profileLayout).performClick();
        TestSupport.waitUntil(() -> main.getmCurrentFragment() instanceof Frg_MemberInfo);
        View page = main.getmCurrentFragment().getView();
        LinearLayout rows = page.findViewById(R.id.llMemberDetail);
        assertEquals("Name : Mahesh Desai", ((TextView) rows.getChildAt(0)).getText().toString());
        assertEquals("Mobile number : 9876543211", ((TextView) rows.getChildAt(2)).getText().toString());

        // No last known location: saving says so and sends nothing.
        page.findViewById(R.id.btnRegisterLocation).performClick();
        Act_RegisterLocation noFix = (Act_RegisterLocation) TestSupport.next(main);
        // Save asks for confirmation. Accepting it without a last known location shows a toast and
        // leaves the register flag unset.
        shadowOf(noFix).clickMenuItem(R.id.action_save);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Location not found", ShadowToast.getTextOfLatestToast());
        assertFalse(PreferenceHelper.getBoolean("PREF_REGISTER_LOCATION"));

        // Giving the GPS provider a last known fix lets the next Act_RegisterLocation place its
        // marker at that point.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.69);
        fix.setLongitude(72.86);
        fix.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) main.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        page.findViewById(R.id.btnRegisterLocation).performClick();
        Act_RegisterLocation located = (Act_RegisterLocation) TestSupport.next(main);
        shadowOf(Looper.getMainLooper()).idle();
        // getMapAsync delivers the map through the main looper, so the looper is idled before the
        // first marker's position is read.
        List<GoogleMap> map = new ArrayList<>();
        ((SupportMapFragment) located.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(map::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(22.69, map.get(0).getMarkers().get(0).getPosition().latitude, 0.0001);

        // With a fix available, confirming the save sets the register flag (the test waits for
        // it), and the screen finishes.
        shadowOf(located).clickMenuItem(R.id.action_save);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(() -> PreferenceHelper.getBoolean("PREF_REGISTER_LOCATION"));
        assertTrue(located.isFinishing());
    }
}
