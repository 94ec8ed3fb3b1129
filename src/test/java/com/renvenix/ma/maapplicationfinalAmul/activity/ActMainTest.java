/*
 * Robolectric tests of the main screen, each reached through the real sign-in flow against the
 * stub server after a fresh TestSupport.reset. Helpers read texts from the drawer header, open
 * drawer items and wait until the chosen fragment is current and resumed, and wait for and answer
 * alert dialogs. The mobile number picks which user from the server data signs in, so it decides
 * between new and old users and one or several farmers, while the second signIn argument picks the
 * culture. Replies arrive asynchronously, so every check that depends on them goes through
 * waitUntil.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.navigation.NavigationView;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Aboutus;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Bhavfer_Calculator;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Dashboard;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Feedback;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_MemberInfo;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_MilkSlip;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Notification;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Passbook;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Payment_Slip;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Report;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Setting;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

/**
 * Act_Main's jobs as the launch starts it: drawer and header, farmer switch, unread badge, the
 * old users' menu, start-up dialogs, logout, user manual and Facebook, and back.
 */
@RunWith(RobolectricTestRunner.class)
public class ActMainTest {

    @Before
    public void setUp() {
        // Fresh statics, permissions and stub data, so singletons and the static badge view of an
        // earlier test are not reused.
        TestSupport.reset();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static View header(Act_Main main) {
        // The drawer has one header view, at index 0.
        return ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
    }

    /** Waits for a new alert (the cattle questions may be showing already). */
    static void awaitAlert(Dialog previous) {
        // Compares by identity with previous, so passing the dialog shown before waits for a
        // different one, while null accepts the first alert.
        TestSupport.waitUntil(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /** Taps the latest alert's button (BUTTON_POSITIVE / BUTTON_NEGATIVE) and runs the looper. */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the work posted by the button's click, so its effects are visible to the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void open(Act_Main main, int menuId, Class<?> page) {
        TestSupport.openDrawerItem(main, menuId);
        // Waits for both conditions: the fragment swap is asynchronous, and checks after open rely
        // on the page's view.
        TestSupport.waitUntil(() -> page.isInstance(main.getmCurrentFragment()) && main.getmCurrentFragment().isResumed());
    }

    @Test
    public void drawerShowsFarmerPagesAndLocalizedTitles() {
        // Culture 2 and this number give a user with one farmer and a saved header photo.
        Act_Main main = TestSupport.signIn("9876543211", 2);
        assertEquals("Mahesh Desai", text(header(main), R.id.textViewFarmerNameDrawer2));
        assertEquals("9876543211", text(header(main), R.id.textViewFarmerNumberDrawer));
        // the saved 64 px photo, not the 16 px placeholder
        assertEquals(64, ((BitmapDrawable) ((ImageView) header(main).findViewById(R.id.imageViewPhoto)).getDrawable()).getBitmap().getWidth());
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Menu titles come from the localisation table, so they differ from the raw keys.
        assertEquals(main.getLocalizationText("settings"), menu.findItem(R.id.nav_setting).getTitle().toString());
        assertNotEquals("settings", menu.findItem(R.id.nav_setting).getTitle().toString());
        // Hidden because this user has a single farmer; no start-up alert is expected either.
        assertNotEquals(View.VISIBLE, main.spinnerFarmerList.getVisibility());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());

        int[] ids = {R.id.nav_notification, R.id.nav_report, R.id.nav_milkslip, R.id.nav_passbook, R.id.nav_paymentlip,
                R.id.nav_bhavfer_calculator, R.id.nav_feedback, R.id.nav_aboutus, R.id.nav_setting, R.id.nav_dashboard};
        Class<?>[] pages = {Frg_Notification.class, Frg_Report.class, Frg_MilkSlip.class, Frg_Passbook.class,
                Frg_Payment_Slip.class, Frg_Bhavfer_Calculator.class, Frg_Feedback.class, Frg_Aboutus.class,
                Frg_Setting.class, Frg_Dashboard.class};
        // Opens each item in turn, checking that it becomes checked and its title becomes the
        // header title; the list ends on the dashboard.
        for (int i = 0; i < ids.length; i++) {
            open(main, ids[i], pages[i]);
            assertTrue(menu.findItem(ids[i]).isChecked());
            assertEquals(menu.findItem(ids[i]).getTitle().toString(), main.textHeaderTitle.getText().toString());
        }
        assertEquals(main.getLocalizationText("dashboard"), main.textHeaderTitle.getText().toString());

        // The header's profile area opens the member page, which has no entry in the list above.
        header(main).findViewById(R.id.profileLayout).performClick();
        TestSupport.waitUntil(() -> main.getmCurrentFragment() instanceof Frg_MemberInfo);
        assertEquals(main.getLocalizationText("memberinfo"), main.textHeaderTitle.getText().toString());
        // The literal label expected on the location button in culture 2.
        assertEquals("સ્થાન નોંધાવો", text(main.getmCurrentFragment().getView(), R.id.btnRegisterLocation));
    }

    @Test
    public void farmerSwitchUpdatesHeaderAndReloadsPage() {
        // This user has several farmers, so the spinner is shown.
        Act_Main main = TestSupport.signIn("9876543210", 1);
        assertEquals(View.VISIBLE, main.spinnerFarmerList.getVisibility());
        View page = main.getmCurrentFragment().getView();
        // Waits for the page's quantity to load, in the form "Qty : 12.5", before recording it.
        TestSupport.waitUntil(() -> text(page, R.id.textViewQty).matches("Qty : [0-9.]+"));
        String firstFarmerQty = text(page, R.id.textViewQty);

        // Selecting the second farmer reloads the page; the wait passes once the quantity text
        // changes, then the header and selected farmer follow.
        main.spinnerFarmerList.setSelection(1);
        TestSupport.waitUntil(() -> !text(page, R.id.textViewQty).equals(firstFarmerQty));
        assertEquals("Savita Patel", text(header(main), R.id.textViewFarmerNameDrawer2));
        assertEquals("102", GlobalUtils.getInstance().getSelectedFarmer().getsId());
    }

    @Test
    public void unreadBadgeShowsServerCountAndCountsPushes() {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        // tvNotiCounter is a static view of Act_Main; the server's unread count for this user is
        // 3.
        TestSupport.waitUntil(() -> "3".equals(Act_Main.tvNotiCounter.getText().toString()));
        assertEquals(View.VISIBLE, Act_Main.tvNotiCounter.getVisibility());

        // Each local broadcast with this action adds one to the badge, so 3 becomes 4.
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("com.renvenix.pushNotification"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("4", Act_Main.tvNotiCounter.getText().toString());
    }

    @Test
    public void oldUserDashboardMenuBadgeAndLogout() {
        // An old user: badge count 1, and the four cattle-trading items below stay hidden.
        Act_Main main = TestSupport.signIn("9876500001", 1);
        TestSupport.waitUntil(() -> "1".equals(Act_Main.tvNotiCounter.getText().toString()));
        TestSupport.waitUntil(() -> text(main.getmCurrentFragment().getView(), R.id.textViewQty).matches("Qty : [0-9.]+"));
        int[] cattleItems = {R.id.nav_animal_buy, R.id.nav_animal_notification, R.id.nav_land_details, R.id.nav_fruit_and_veg_details};
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int id : cattleItems) {
            assertFalse(menu.findItem(id).isVisible());
        }

        // Logout asks first; confirming clears the token and starts the next activity.
        TestSupport.openDrawerItem(main, R.id.nav_logout);
        awaitAlert(null);
        answer(AlertDialog.BUTTON_POSITIVE);
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("", GlobalUtils.getInstance().getToken());
    }

    @Test
    public void logoutAsksFirstAndCancelKeepsTheSession() {
        Act_Main main = TestSupport.signIn("9876543211", 1);
        String token = GlobalUtils.getInstance().getToken();
        TestSupport.openDrawerItem(main, R.id.nav_logout);
        awaitAlert(null);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(token, GlobalUtils.getInstance().getToken());
        assertEquals(null, shadowOf(main).peekNextStartedActivity());

        // Kept so that awaitAlert waits for the second logout alert instead of accepting this
        // cancelled one.
        Dialog cancelled = ShadowDialog.getLatestDialog();
        TestSupport.openDrawerItem(main, R.id.nav_logout);
        awaitAlert(cancelled);
        answer(AlertDialog.BUTTON_POSITIVE);
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("", GlobalUtils.getInstance().getToken());
        // After logout the next activity is the language screen.
        assertEquals("Act_SelectLanguage", TestSupport.next(main).getClass().getSimpleName());
    }

    @Test
    public void newUsersDrawerFollowsTheServersModuleList() {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // The new user's module list hides the fb item; once that has happened the list has been
        // applied and the four cattle items must be visible.
        TestSupport.waitUntil(() -> !menu.findItem(R.id.nav_fblike).isVisible());
        for (int id : new int[]{R.id.nav_animal_buy, R.id.nav_animal_notification, R.id.nav_land_details, R.id.nav_fruit_and_veg_details}) {
            assertTrue(menu.findItem(id).isVisible());
        }
    }

    @Test
    public void smsSettingIsAskedWhenTheServerSettingIsOn() throws Exception {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        // The server setting is on for this user, so the SMS question is the latest alert right
        // after sign-in.
        AlertDialog sms = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getLocalizationText("LK_ADD_SMS_SETTING_MESSAGE"), shadowOf(sms).getMessage().toString());
        // Declining stores false locally and sends it to the server, whose first user record then
        // has NeedSMS false.
        sms.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestSupport.waitUntil(() -> !PreferenceHelper.getBoolean("PREF_SMS_SETTING", true));
        assertFalse(StubServer.data().getJSONArray("users").getJSONObject(0).getBoolean("NeedSMS"));
    }

    @Test
    public void userManualAndFacebookOpenTheirPages() {
        Act_Main main = TestSupport.signIn("9876543211", 1);
        TestSupport.openDrawerItem(main, R.id.nav_usermannual);
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent manual = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, manual.getAction());
        // The manual opens as a VIEW intent on the English file URL, matching culture 1 used at
        // sign-in.
        assertEquals(GlobalUtils.getInstance().getUserManaulPaths().getEnglishFileUrl(), manual.getDataString());

        TestSupport.openDrawerItem(main, R.id.nav_fblike);
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Without the app package installed, the item opens the web address.
        assertEquals("https://www.facebook.com/dairycooperative", shadowOf(main).getNextStartedActivity().getDataString());

        // With a package of this name installed, the same item opens the app's page link instead.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        facebook.versionCode = 3002850;
        shadowOf(main.getPackageManager()).installPackage(facebook);
        TestSupport.openDrawerItem(main, R.id.nav_fblike);
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("fb://page/dairycooperative?referrer=app_link", shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void backClosesDrawerFirstThenAsksToExit() {
        Act_Main main = TestSupport.signIn("9876543211", 1);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The menu icon opens the drawer with an animation.
        main.findViewById(R.id.ivMenuIcon).performClick();
        // computeScroll moves the drawer on as each drawn frame does
        TestSupport.waitUntil(() -> { drawer.computeScroll(); return drawer.isDrawerOpen(GravityCompat.START); });
        // Kept to show that the first back press only closes the drawer and shows no dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        main.onBackPressed();
        TestSupport.waitUntil(() -> { drawer.computeScroll(); return !drawer.isDrawerOpen(GravityCompat.START); });
        assertEquals(before, ShadowDialog.getLatestDialog());

        // With the drawer closed, back asks to exit, and yes finishes the activity.
        main.onBackPressed();
        assertEquals(main.getLocalizationText("wanttoexit"), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.isFinishing());
    }
}
