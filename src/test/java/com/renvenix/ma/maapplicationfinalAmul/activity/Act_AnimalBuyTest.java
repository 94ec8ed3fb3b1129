/*
 * Robolectric tests that sign in through TestSupport, open the cattle market item from Act_Main's
 * drawer and drive the Act_AnimalBuy screen that it starts. openMarket is the shared entry point:
 * it waits until an intent is queued, then returns the built Act_AnimalBuy for the test to use.
 * alertMessage reads whichever alert dialog was shown last. The first two tests check the URLs
 * loaded into the WebView, the intents raised for links the page client takes over, and how back
 * and the cross behave. The last test sets a flag in StubServer's data before opening the item.
 */
package com.renvenix.ma.maapplicationfinalAmul.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

/**
 * Cattle buy/sell from the drawer: CheckConnection, authentication, and Act_AnimalBuy's WebView
 * with its cross, outside links and back; the "down" message when CheckConnection fails.
 */
@RunWith(RobolectricTestRunner.class)
public class Act_AnimalBuyTest {

    @Before
    public void setUp() {
        // Runs before every test, so each test starts from whatever TestSupport.reset restores
        // rather than from state left by the test before it.
        TestSupport.reset();
    }

    static String alertMessage() {
        // Only usable after some alert dialog has been shown: getLatestAlertDialog returns null
        // otherwise, and this call would then throw.
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static Act_AnimalBuy openMarket() {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        TestSupport.openDrawerItem(main, R.id.nav_animal_buy);
        // The drawer item starts the market activity asynchronously, so the test polls with peek
        // (which does not consume the intent) and only then lets TestSupport.next build the
        // activity.
        TestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        return (Act_AnimalBuy) TestSupport.next(main);
    }

    @Test
    public void authenticatesAndBrowsesTheMarket() {
        Act_AnimalBuy buy = openMarket();
        // Authentication stored the market user id, and the first page URL joins it with the
        // stored device id as two path segments, e.g. 501/<device id>.
        assertEquals("501", PreferenceHelper.getString("PREF_ANIMAL_USER_ID"));
        String ids = "501/" + PreferenceHelper.getString("PREF_ANIMAL_DEVICE_ID");
        WebView web = buy.findViewById(R.id.webViewAnimalBuy);
        ShadowWebView page = shadowOf(web);
        assertEquals("https://market.example/splashscreen/" + ids, page.getLastLoadedUrl());

        // On the splash page the cross loads the dashboard URL. A second tap on the dashboard asks
        // whether to exit instead of loading again.
        buy.findViewById(R.id.imgCross).performClick();
        assertEquals("https://market.example/mobiledashboard/" + ids, page.getLastLoadedUrl());
        buy.findViewById(R.id.imgCross).performClick();
        assertEquals("Do you want to exit?", alertMessage());

        WebViewClient client = page.getWebViewClient();
        // For this chat link the client returns true, so the WebView does not load it, and a VIEW
        // intent with the same URL is started instead.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://wa.me/919876543210"));
        Intent whatsApp = shadowOf(buy).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, whatsApp.getAction());
        assertEquals("https://wa.me/919876543210", whatsApp.getDataString());
        // A short link is shared rather than opened: the started intent wraps another intent in
        // EXTRA_INTENT, and that inner intent carries the URL as EXTRA_TEXT.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://tinyurl.com/cow123"));
        Intent share = shadowOf(buy).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://tinyurl.com/cow123", share.getStringExtra(Intent.EXTRA_TEXT));

        // Two pushed history entries let the WebView go back. The back key therefore calls goBack
        // exactly once instead of asking to exit.
        page.pushEntryToHistory("https://market.example/ad/1001");
        page.pushEntryToHistory("https://market.example/ad/1002");
        buy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, page.getGoBackInvocations());
    }

    @Test
    public void pageGetsLocationAndBackOnItsFirstPageAsksBeforeLeaving() {
        Act_AnimalBuy buy = openMarket();
        WebView web = buy.findViewById(R.id.webViewAnimalBuy);
        boolean[] granted = {false};
        // The chrome client answers the geolocation prompt through the callback. The one-element
        // array lets the lambda record the allow flag it received.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("https://market.example",
                (origin, allow, retain) -> granted[0] = allow);
        assertTrue(granted[0]);

        // With no page history, back shows the exit question and leaves the activity running. Only
        // the positive button makes it finish.
        buy.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(buy.isFinishing());
        assertEquals("Do you want to exit?", alertMessage());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitUntil(buy::isFinishing);
    }

    @Test
    public void cattleTradingDownIsReported() throws Exception {
        Act_Main main = TestSupport.signIn("9876543210", 1);
        // The flag must be set before the drawer item is opened, so that the connection check
        // already sees it. The test then waits for an alert with exactly this message.
        StubServer.data().put("cattleTradingDown", true);
        TestSupport.openDrawerItem(main, R.id.nav_animal_buy);
        TestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && alertMessage().equals("Cattle trading is not available right now"));
    }
}
