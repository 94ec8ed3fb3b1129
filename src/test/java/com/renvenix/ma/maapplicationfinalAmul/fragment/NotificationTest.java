/*
 * Checks the general notification page for several stub farmers. The helpers open the page from
 * the drawer and wait for rows. They build fresh row views from the adapter, read a row's text and
 * grey colour, format a date relative to today, and read the unread badge from preferences. The
 * tests cover paging, opening an unread milk-slip notice, opening an already read greeting, a
 * reload on a local push broadcast, and arrival from a system notification. They also cover a
 * farmer served through the older notification calls.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Splash;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;
import com.renvenix.ma.maapplicationfinalAmul.widget.XListView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stubserver.StubServer;

/**
 * Notifications: the selected farmer's milk-slip and greeting notifications a page at a time,
 * unread ones grey; opening one marks it read and lowers the badge; a push reloads the page.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /**
     * Waits until the list exists and has at least one row, then returns it.
     */
    static XListView open(Act_Main main) {
        TestSupport.openDrawerItem(main, R.id.nav_notification);
        TestSupport.waitUntil(() -> main.findViewById(R.id.listViewNotification) != null
                && ((XListView) main.findViewById(R.id.listViewNotification)).getCount() > 0);
        return main.findViewById(R.id.listViewNotification);
    }

    /**
     * Builds a fresh view for any position, even one scrolled off screen.
     */
    static View row(XListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * A row counts as unread when its background is grey (#C0C0C0). The cast fails if the
     * background is not a plain colour.
     */
    static boolean unread(View row) {
        return ((ColorDrawable) row.getBackground()).getColor() == Color.parseColor("#C0C0C0");
    }

    /**
     * Formats today shifted by offset days as dd-MM-yyyy, the form the page prints. For example,
     * day(-1) is yesterday.
     */
    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());
    }

    /**
     * The unread count kept in preferences, or 0 if nothing was stored.
     */
    static int badge() {
        return PreferenceHelper.getInt("PREF_NOTIFICATION_COUNTER", 0);
    }

    @Test
    public void listsNotificationsPageByPageWithUnreadMarked() {
        // The first stub farmer has more than ten notifications, so only the first ten load at
        // first.
        XListView list = open(TestSupport.signIn("9876543210", 1));
        assertEquals(10, list.getCount());
        View first = row(list, 0);
        assertEquals("Milk slip", text(first, R.id.textViewTitle));
        // The first row is yesterday's evening milk slip, and its message starts with that date
        // and shift.
        assertTrue(text(first, R.id.textViewMessage).startsWith("Milk slip of " + day(-1) + " evening: "));
        assertEquals(day(-1), text(first, R.id.textViewDateTime));
        assertTrue(unread(first));
        // Row 3 is already read, so its background is not grey.
        assertFalse(unread(row(list, 3)));
        assertEquals("Greetings", text(row(list, 8), R.id.textViewTitle));
        assertEquals("Veterinary camp at the society on Sunday, 9 am.", text(row(list, 8), R.id.textViewMessage));

        // scrolled to the last row: the next page comes
        list.setSelection(9);
        TestSupport.waitUntil(() -> list.getLastVisiblePosition() == 9);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The second page adds two rows, making 12.
        TestSupport.waitUntil(() -> list.getCount() == 12);
        // The oldest notification, now at row 11, is dated seven days back.
        assertEquals(day(-7), text(row(list, 11), R.id.textViewDateTime));
    }

    @Test
    public void openingUnreadMilkSlipMarksItReadAndOpensThatSlip() throws Exception {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        // The badge, filled after sign-in, shows three unread notifications for this farmer.
        TestSupport.waitUntil(() -> badge() == 3);
        XListView list = open(main);
        // Row 0 is the unread milk slip of yesterday evening.
        list.performItemClick(row(list, 0), 0, 0);
        // Opening it lowers the badge from 3 to 2.
        TestSupport.waitUntil(() -> badge() == 2);
        // The counter view shown in the main screen follows the stored badge.
        assertEquals("2", Act_Main.tvNotiCounter.getText().toString());
        // The stub server now has the notification stored as read.
        assertTrue(StubServer.data().getJSONArray("notifications").getJSONObject(0).getBoolean("Read"));

        // The notice then opens the milk slip page for its own day and shift.
        TestSupport.waitUntil(() -> main.getmCurrentFragment() instanceof Frg_MilkSlip && main.getmCurrentFragment().isResumed());
        assertEquals(day(-1), ((TextView) main.findViewById(R.id.textViewSlipDate)).getText().toString());
        // Position 1 of the shift spinner is the evening shift named in the notice.
        assertEquals(1, ((Spinner) main.findViewById(R.id.spShift)).getSelectedItemPosition());
    }

    @Test
    public void openingReadGreetingChangesNothing() throws Exception {
        // This number signs in a farmer with one unread notification.
        Act_Main main = TestSupport.signIn("9876543211", 1);
        TestSupport.waitUntil(() -> badge() == 1);
        // Marks this farmer's notice read directly in the stub data, while the badge counted at
        // sign-in still says 1.
        StubServer.data().getJSONArray("notifications").getJSONObject(4).put("Read", true);
        XListView list = open(main);
        assertFalse(unread(row(list, 0)));
        list.performItemClick(row(list, 0), 0, 0);
        // Runs the pending main-looper tasks, so any reaction to the click has already happened
        // before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // Opening a read greeting leaves both the badge and the page unchanged.
        assertEquals(1, badge());
        assertTrue(main.getmCurrentFragment() instanceof Frg_Notification);
    }

    @Test
    public void pushReloadsOpenPage() throws Exception {
        Act_Main main = TestSupport.signIn("9876543211", 1);
        XListView list = open(main);
        // This farmer starts with a single notification.
        assertEquals(1, list.getCount());
        // Adds an unread notice for farmer 201, dated today (Day 0) and of type 1, to the stub
        // data.
        StubServer.data().getJSONArray("notifications").put(new JSONObject()
                .put("Id", 99).put("FarmerId", "201").put("Day", 0).put("Type", 1).put("Text", "Milk rate rises from today.").put("Read", false));
        // A local broadcast with this action makes the open page fetch its list again.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.renvenix.pushNotification"));
        TestSupport.waitUntil(() -> list.getCount() == 2);
        // The new notice, dated today, comes first in the list.
        assertEquals("Milk rate rises from today.", text(row(list, 0), R.id.textViewMessage));
    }

    @Test
    public void launchFromNotificationOpensNotificationPage() {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        // the app is running: the main screen shows the page
        Robolectric.buildActivity(Act_Splash.class, new Intent().putExtra(Act_Main.EXTRA_FROM_NOTI, true)).setup();
        TestSupport.waitUntil(() -> main.getmCurrentFragment() instanceof Frg_Notification
                && ((XListView) main.findViewById(R.id.listViewNotification)).getCount() == 10);

        // the app starts anew: the launch ends on the page
        Act_Main.isMainActivityRunning = false;
        // Follows the activity the splash screen starts until it reaches Act_Main.
        Act_Main started = (Act_Main) TestSupport.follow(Robolectric.buildActivity(Act_Splash.class,
                new Intent().putExtra(Act_Main.EXTRA_FROM_NOTI, true)).setup().get(), Act_Main.class);
        TestSupport.waitUntil(() -> started.getmCurrentFragment() instanceof Frg_Notification
                && ((XListView) started.findViewById(R.id.listViewNotification)).getCount() == 10);
    }

    @Test
    public void oldUserGetsAndMarksNotificationsThroughOlderApi() {
        // This number signs in a farmer whose notifications come through the older API calls of
        // the stub.
        Act_Main main = TestSupport.signIn("9876500001", 1);
        TestSupport.waitUntil(() -> badge() == 1);
        XListView list = open(main);
        assertEquals(1, list.getCount());
        assertTrue(unread(row(list, 0)));
        list.performItemClick(row(list, 0), 0, 0);
        // Marking the single unread notice lowers the badge from 1 to 0.
        TestSupport.waitUntil(() -> badge() == 0);
        // The row is no longer grey after the mark.
        assertFalse(unread(row(list, 0)));
    }
}
