/*
 * Robolectric tests of the entry flow. Each test builds Act_Splash through launch and follows it
 * with TestSupport.follow to whichever screen it routes to: language selection, authentication,
 * Act_Launcher's update prompt or Act_Main. Most tests first sign in through TestSupport.signIn
 * with a mobile number and a language position. They then change StubServer, the token or
 * preferences and launch again to check the routing. waitForDialog polls until the latest alert is
 * showing with an exact message. drawerFarmerName reads the drawer header, and cattleDialogs
 * filters the shown dialogs down to those holding the cattle questions.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_Notification;
import com.renvenix.ma.maapplicationfinalAmul.fragment.Frg_UnregFarmerDashboard;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.model.CattleDetail;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * Launch and sign-in: the launcher, the sign-in screen, the update prompt and the
 * notification start, driven through the app's own screens against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    @Test
    public void firstLaunchAsksForALanguageAndSignsInInIt() {
        // With no saved state the splash leads to language selection. The list fills
        // asynchronously, so the test waits for its three rows before reading the label of the
        // second one.
        Activity language = TestSupport.follow(launch(), Act_SelectLanguage.class);
        RecyclerView list = language.findViewById(R.id.recyclerLanguage);
        TestSupport.waitUntil(() -> list.getChildCount() == 3);
        assertEquals("ગુજરાતી", ((TextView) list.getChildAt(1)).getText().toString());

        // Next with no language chosen shows a dialog titled Message, and no activity is started.
        language.findViewById(R.id.relativeNext).performClick();
        assertEquals("Message", shadowOf(waitForDialog("Please select a language")).getTitle().toString());
        assertNull(shadowOf(language).getNextStartedActivity());

        // After the second row is picked, Next opens authentication, and the button label is
        // already in the chosen language.
        list.getChildAt(1).performClick();
        language.findViewById(R.id.relativeNext).performClick();
        Activity authentication = TestSupport.follow(language, Act_Authentication.class);
        assertEquals("આગળ", ((TextView) authentication.findViewById(R.id.btnNext)).getText().toString());
    }

    @Test
    public void newUserSignsInWithOneTimePasswordAndSeesHisFarmer() {
        Act_Main main = TestSupport.signIn("9876543211", 1);

        assertEquals("Mahesh Desai", drawerFarmerName(main));
        // This number takes the path that leaves the old-user flag false, and sign-in stores the
        // number under MobileNo.
        assertFalse(GlobalUtils.getInstance().isOldUser());
        assertEquals("9876543211", PreferenceHelper.getString("MobileNo"));
    }

    @Test
    public void oldUserSignsInThroughTheOlderApi() {
        // This number is answered through the path that sets the old-user flag, and the drawer
        // shows that user's farmer.
        Act_Main main = TestSupport.signIn("9876500001", 1);

        assertEquals("Kanti Shah", drawerFarmerName(main));
        assertTrue(GlobalUtils.getInstance().isOldUser());
    }

    @Test
    public void oldUserGoesOnToTheMainScreenAfterAnAppUpdate() {
        Act_Main main = TestSupport.signIn("9876500001", 1);
        // Storing a version code one below the installed one makes the next launch look like the
        // first after an update. It must still reach Act_Main and record the installed code.
        int installed = GlobalUtils.getInstance().getAppVersion(main);
        PreferenceHelper.putInt("PREF_OLD_VERSION_CODE", installed - 1);

        TestSupport.follow(launch(), Act_Main.class);
        assertEquals(installed, PreferenceHelper.getInt("PREF_OLD_VERSION_CODE", 0));
    }

    @Test
    public void unknownNumberSignsInAsUnregisteredFarmer() {
        // The server does not know this number, yet sign-in completes. The main screen opens on
        // the unregistered dashboard and the register flag stays false.
        Act_Main main = TestSupport.signIn("9812345678", 1);

        assertTrue(main.getmCurrentFragment() instanceof Frg_UnregFarmerDashboard);
        assertFalse(PreferenceHelper.getBoolean("PREF_IS_FARMER_REGISTER"));
    }

    @Test
    public void wrongOneTimePasswordIsRefusedAndNothingStored() {
        // The sign-in steps are done by hand instead of through signIn, so the test can stop at
        // the password step.
        Activity language = TestSupport.follow(launch(), Act_SelectLanguage.class);
        ((RecyclerView) language.findViewById(R.id.recyclerLanguage)).getChildAt(0).performClick();
        language.findViewById(R.id.relativeNext).performClick();
        Activity authentication = TestSupport.follow(language, Act_Authentication.class);
        ((EditText) authentication.findViewById(R.id.edtMobileNo)).setText("9876543211");
        authentication.findViewById(R.id.btnNext).performClick();
        View otp = authentication.findViewById(R.id.edtOTP);
        // The test waits both for the password field to appear and for StubServer to record the
        // code it issued, so the next line never reads a missing code.
        TestSupport.waitUntil(() -> otp.getVisibility() == View.VISIBLE && StubServer.lastOtp("9876543211") != null);
        // Picks whichever of the two codes differs from the issued one, so the entry is always
        // wrong: an issued 000000 gives 111111, and anything else gives 000000.
        String wrong = StubServer.lastOtp("9876543211").equals("000000") ? "111111" : "000000";
        ((EditText) otp).setText(wrong);
        authentication.findViewById(R.id.btnNext).performClick();

        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "Invalid OTP".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        // The refusal leaves the token as the empty string and starts no screen.
        assertEquals("", GlobalUtils.getInstance().getToken());
        assertNull(shadowOf(authentication).getNextStartedActivity());
    }

    @Test
    public void laterLaunchWithTokenGoesStraightToMainScreen() {
        // signIn leaves a token behind, so a fresh launch skips language selection and
        // authentication.
        TestSupport.signIn("9876543211", 1);

        Act_Main main = (Act_Main) TestSupport.follow(launch(), Act_Main.class);

        assertEquals("Mahesh Desai", drawerFarmerName(main));
    }

    @Test
    public void refusedTokenSendsTheUserBackToLogin() {
        TestSupport.signIn("9876543211", 1);
        // A token that StubServer does not accept makes the launch clear it and route back to
        // language selection.
        GlobalUtils.getInstance().setToken("token-the-server-does-not-know");

        TestSupport.follow(launch(), Act_SelectLanguage.class);

        assertEquals("", GlobalUtils.getInstance().getToken());
    }

    @Test
    public void mandatoryUpdateOffersNoLaterAndEndsInExit() {
        TestSupport.signIn("9876543211", 1);
        // Version 2.3 with the flag set makes the launcher prompt for an update, and that prompt
        // has no visible negative button.
        StubServer.setVersion("2.3", true);

        Activity launcher = TestSupport.follow(launch(), Act_Launcher.class);
        AlertDialog dialog = waitForDialog(launcher.getString(R.string.msgUpdateApp));
        assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The store intent's data must contain the package name. Returning RESULT_CANCELED from it
        // produces the exitapp text followed by a period, and no further screen.
        TestSupport.waitUntil(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent store = shadowOf(launcher).getNextStartedActivity();
        assertTrue(store.getData().toString().contains(launcher.getPackageName()));
        shadowOf(launcher).receiveResult(store, Activity.RESULT_CANCELED, null);

        waitForDialog(GlobalUtils.getInstance().getLangText("exitapp") + ".");
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void optionalUpdateCanBeLeftForLater() {
        TestSupport.signIn("9876543211", 1);
        // With the flag cleared, the prompt keeps its negative button, and pressing it lets the
        // launcher continue to Act_Main.
        StubServer.setVersion("3.0", false);

        Activity launcher = TestSupport.follow(launch(), Act_Launcher.class);
        waitForDialog(launcher.getString(R.string.msgUpdateApp)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        TestSupport.follow(launcher, Act_Main.class);
    }

    @Test
    public void notificationTapWhileRunningOpensTheNotificationPage() {
        Act_Main main = TestSupport.signIn("9876543210", 1);

        // Act_Main is already running. A splash started with the notification extras finishes
        // itself and switches that existing main screen to the notification page.
        Intent intent = new Intent(main, Act_Splash.class).putExtra(Act_Main.EXTRA_FROM_NOTI, true)
                .putExtra(Act_Main.EXTRA_FROM_NOTI_MSG, "Milk slip of today");
        Activity splash = Robolectric.buildActivity(Act_Splash.class, intent).setup().get();
        TestSupport.waitUntil(() -> true);

        assertTrue(splash.isFinishing());
        assertTrue(main.getmCurrentFragment() instanceof Frg_Notification);
    }

    @Test
    public void cattleAnswersGoToTheServerInTheChosenLanguage() throws Exception {
        // Language position 3 is used, so the cattle dialog's title and toast appear in that
        // language, and the save label must equal main's localized save text.
        Act_Main main = TestSupport.signIn("9876543211", 3);
        Dialog dialog = cattleDialogs().get(0);
        assertEquals("पशु विवरण", ((TextView) dialog.findViewById(R.id.tvFilterText)).getText().toString());
        assertEquals(main.getLocalizationText("save"), ((TextView) dialog.findViewById(R.id.btnSave)).getText().toString());
        ((EditText) dialog.findViewById(R.id.edtQuestion1Value)).setText("3");
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("कृपया दोनों प्रश्नों के उत्तर दें।", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.edtQuestion1)).setText("2");
        dialog.findViewById(R.id.btnSave).performClick();
        TestSupport.waitUntil(() -> !dialog.isShowing());
        JSONObject cattle = StubServer.data().getJSONArray("users").getJSONObject(1).getJSONObject("Cattle");
        assertEquals("201 3 2", cattle.optString("FarmerId") + " " + cattle.optInt("CowCount") + " " + cattle.optInt("BuffaloCount"));
        // A completed save also moves the stored completed priority to 1.
        assertEquals(1, PreferenceHelper.getInt("PREF_QUESTION_COMPLETED_PRIORITY", 0));
    }

    @Test
    public void closedCattleQuestionsComeBackOnALaterDayOnly() {
        Act_Main main = TestSupport.signIn("9876543211", 1);
        // Closing without answering and resuming on the same day shows no new dialog, so the list
        // of shown dialogs still holds just one.
        cattleDialogs().get(0).findViewById(R.id.rlClose).performClick();
        main.onResume();
        assertEquals(1, cattleDialogs().size());
        assertFalse(CattleDetail.getInstance().needToResetFromServer());

        // Moving the stored date back two days (2 × 86,400,000 ms) makes the next resume show the
        // questions again, and the shown list grows to 2.
        PreferenceHelper.putString("PREF_QUESTION_LAST_DATE_IN_MILIS", "" + (System.currentTimeMillis() - 2 * 86400000L));
        main.onResume();
        assertEquals(2, cattleDialogs().size());
    }

    /**
     * ShadowDialog remembers every dialog shown during the test, so the count only ever grows.
     * Cattle dialogs are recognized by the presence of their first question view.
     */
    private static List<Dialog> cattleDialogs() {
        List<Dialog> dialogs = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.txtQuestion1) != null) {
                dialogs.add(dialog);
            }
        }
        return dialogs;
    }

    private static Activity launch() {
        // Builds Act_Splash through its whole setup lifecycle, the way a cold start would.
        return Robolectric.buildActivity(Act_Splash.class).setup().get();
    }

    private static AlertDialog waitForDialog(String message) {
        // String.valueOf turns a missing message into the text "null" instead of throwing, so the
        // polling keeps going until the right dialog appears.
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && message.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String drawerFarmerName(Act_Main main) {
        NavigationView navigationView = main.findViewById(R.id.nav_view);
        // The farmer name sits in the drawer's first header view, not in the menu.
        return ((TextView) navigationView.getHeaderView(0).findViewById(R.id.textViewFarmerNameDrawer2)).getText().toString();
    }
}
