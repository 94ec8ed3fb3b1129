/*
 * Checks the cattle-trading notification page end to end against the stub server, as a signed-in
 * farmer would use it. The single test opens the page from the drawer and waits for a first page
 * of ten rows. It then reads the title and row colours and scrolls to the end to load the two
 * remaining rows. Next it scrolls past the end, using the status bar to see that the empty answer
 * came back. Finally it taps a row and checks both the reloaded list and the read flag stored on
 * the server.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.widget.XListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/**
 * Cattle-trading notifications from the drawer: a page at a time, unread rows marked, a tap marks
 * one read and reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class Frg_AnimalNotificationTest {

    @Before
    public void setUp() {
        // Runs before each test so that sign-ins and stub data changed by an earlier test do not
        // carry over.
        TestSupport.reset();
    }

    /**
     * Asks the adapter for a fresh row view instead of reading a child on screen, so rows that are
     * scrolled away can still be checked. The cast fails if a row background is not a plain
     * colour.
     */
    static int rowColor(XListView list, int position) {
        return ((ColorDrawable) list.getAdapter().getView(position, null, list).getBackground()).getColor();
    }

    @Test
    public void pagesMarksReadAndReloads() {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        TestSupport.openDrawerItem(main, R.id.nav_animal_notification);
        TestSupport.waitUntil(() -> main.findViewById(R.id.listViewAnimalNotification) != null
                && ((XListView) main.findViewById(R.id.listViewAnimalNotification)).getCount() == 10);
        XListView list = main.findViewById(R.id.listViewAnimalNotification);
        assertEquals("New buffalo listed", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.textViewTitle)).getText().toString());
        // In the stub data, row 0 is unread, so it is grey, and row 1 is read, so it is off-white.
        assertEquals(Color.parseColor("#C0C0C0"), rowColor(list, 0));
        assertEquals(Color.parseColor("#f8f8f6"), rowColor(list, 1));

        list.setSelection(9);
        TestSupport.waitUntil(() -> list.getLastVisiblePosition() == 9);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // Ten rows plus a second page of two rows gives 12.
        TestSupport.waitUntil(() -> list.getCount() == 12);
        // past the last page: each answer clears the status bar, so a notice there marks its arrival
        NotificationManager status = main.getSystemService(NotificationManager.class);
        status.notify(1, new Notification.Builder(main, "test").build());
        list.setSelection(11);
        TestSupport.waitUntil(() -> list.getLastVisiblePosition() == 11);
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        TestSupport.waitUntil(() -> shadowOf(status).size() == 0);
        // The message view stays hidden even though the later page was empty.
        assertEquals(View.GONE, main.findViewById(R.id.textViewMessage).getVisibility());

        list.performItemClick(null, 0, 0);
        // The tap reloads the list from its first page, so the count drops from 12 back to 10, and
        // row 0, now read, turns white.
        TestSupport.waitUntil(() -> list.getCount() == 10 && rowColor(list, 0) == Color.WHITE);
        assertTrue(StubServer.data().optJSONArray("cattleNotifications").optJSONObject(0).optBoolean("isRead"));
    }
}
