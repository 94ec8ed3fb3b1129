/*
 * Robolectric tests that sign in with TestSupport, open a drawer page through open and check what
 * that page shows or sends to StubServer. open also serves as the wait point: it polls until the
 * page's view exists in Act_Main before returning it. The feedback tests then read StubServer's
 * feedback array, and they use either waitUntil or a single looper idle depending on whether a
 * request is expected.
 */
package com.renvenix.ma.maapplicationfinalAmul.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.renvenix.ma.maapplicationfinalAmul.R;
import com.renvenix.ma.maapplicationfinalAmul.TestSupport;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * About us shows the page of the farmer's society; feedback is sent to the server, an empty one
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutusFeedbackTest {

    @Before
    public void setUp() {
        TestSupport.reset();
    }

    /** Opens the drawer item and waits for its page's view viewId. */
    static <T extends View> T open(Act_Main main, int menuId, int viewId) {
        TestSupport.openDrawerItem(main, menuId);
        TestSupport.waitUntil(() -> main.findViewById(viewId) != null);
        return main.findViewById(viewId);
    }

    @Test
    public void aboutUsShowsSocietyPage() {
        Act_Main main = TestSupport.signIn("9876543211", 1);
        WebView webView = open(main, R.id.nav_aboutus, R.id.webViewAboutUs);
        // Waits for the exact page URL that this signed-in farmer gets, then checks that the
        // header title switched to the localized about-us text.
        TestSupport.waitUntil(() -> "https://api-primary.example/farmer/AboutUs_1102.html".equals(shadowOf(webView).getLastLoadedUrl()));
        assertEquals(main.getLocalizationText("aboutus"), main.textHeaderTitle.getText().toString());
    }

    @Test
    public void feedbackIsSentAndKept() throws Exception {
        Act_Main main = TestSupport.signIn("9876543211", 1);
        EditText text = open(main, R.id.nav_feedback, R.id.editTextFeedback);
        text.setText("Please collect the evening milk earlier.");
        main.findViewById(R.id.buttonSend).performClick();
        // StubServer keeps received feedback in a feedback array. Its first entry must carry the
        // signed-in mobile number, farmer id 201 and the unchanged text.
        TestSupport.waitUntil(() -> StubServer.data().has("feedback"));
        JSONObject kept = StubServer.data().getJSONArray("feedback").getJSONObject(0);
        assertEquals("9876543211", kept.getString("MobileNo"));
        assertEquals("201", kept.getString("FarmerId"));
        assertEquals("Please collect the evening milk earlier.", kept.getString("Feedback"));
        // After a successful send the field is cleared and a thank-you toast is shown.
        TestSupport.waitUntil(() -> text.getText().length() == 0);
        assertEquals("Thank you, your feedback has been sent", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        Act_Main main = TestSupport.signIn("9876543211", 1);
        EditText text = open(main, R.id.nav_feedback, R.id.editTextFeedback);
        // Text made only of spaces counts as empty.
        text.setText("   ");
        main.findViewById(R.id.buttonSend).performClick();
        // No request is expected, so one idle of the main looper runs the click's work before the
        // test checks the toast and confirms nothing reached StubServer.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please write your feedback", ShadowToast.getTextOfLatestToast());
        assertFalse(StubServer.data().has("feedback"));
    }
}
