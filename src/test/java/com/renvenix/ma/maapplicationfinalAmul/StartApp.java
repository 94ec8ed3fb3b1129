/*
 * Drives the app from launch as a manual runner, not an assertion test: it records every activity
 * the app creates, steps the main looper in real time, and starts each requested activity through
 * TestSupport.next until one starts nothing more. Each activity is drawn to a PNG once, when it is
 * paused or reached, with a dialog it owns drawn on top, and files are numbered in save order.
 * With the mobile property set, TestSupport.signIn walks the sign-in screens instead of the plain
 * loop. The run ends with a last 3 s looper run, a final save of any unsaved activity and the
 * printed chain.
 */
package com.renvenix.ma.maapplicationfinalAmul;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Splash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The start (not a test; run with -Dtest=StartApp): with the server replacement running, does what
 * Android's launcher and window manager do and no more: starts Act_Splash, runs the main looper and
 * starts each activity the app starts, in turn. Saves a PNG of each screen under target/screens/
 * and prints the chain of activities. A fresh start ends on the language screen; with
 * -Dmobile=<demo number> (and -Dculture=1|2|3) it also does the user's part of signing in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    /**
     * Filled by the lifecycle callback in creation order; feeds both the final save pass and the
     * printed chain.
     */
    private final List<Activity> created = new ArrayList<>();
    /**
     * Activities already written to disk; its size also gives each file its number.
     */
    private final List<Activity> saved = new ArrayList<>();

    @Test
    public void start() throws Exception {
        TestSupport.reset();
        // Deletes the screens of an earlier run so numbering starts afresh; listFiles gives null
        // when the directory does not exist yet.
        File[] old = new File("target/screens").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        Application app = RuntimeEnvironment.getApplication();
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle state) {
                created.add(activity);
            }

            public void onActivityPaused(Activity activity) {
                // Saving on pause captures each screen just before the next activity covers it.
                save(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityResumed(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
            }
        });
        String mobile = System.getProperty("mobile");
        if (mobile != null) {
            // Integer.getInteger reads the culture property as a number and falls back to 1 when
            // it is unset or not a number.
            TestSupport.signIn(mobile, Integer.getInteger("culture", 1));
        } else {
            Activity current = Robolectric.buildActivity(Act_Splash.class, new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, Act_Splash.class)).setup().get();
            // Continues while the current activity starts another within 5 s; the first screen
            // that starts nothing ends the loop.
            while (run(5000, current)) {
                save(current);
                current = TestSupport.next(current);
            }
        }
        // With no activity to watch, run spends the full 3 s letting the last screen finish
        // loading.
        run(3000, null);
        // save skips activities already saved, so this pass only adds screens never paused or
        // reached in the loop.
        for (Activity activity : created) {
            save(activity);
        }
        StringBuilder chain = new StringBuilder();
        for (Activity activity : created) {
            chain.append(chain.length() == 0 ? "" : " -> ").append(activity.getClass().getSimpleName());
        }
        System.out.println("Activities: " + chain + "\nScreens: " + new File("target/screens").getAbsolutePath());
    }

    /** Runs the main looper for up to ms (real time) or until from has started an activity. */
    private boolean run(long ms, Activity from) throws InterruptedException {
        // Wall-clock budget, so network threads get real time to answer while the looper is
        // stepped.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            // Moves the looper clock on 100 ms per step, so delayed posted work comes due as well
            // as immediate work.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // peek leaves the intent queued so TestSupport.next can still take it.
            if (from != null && shadowOf(from).peekNextStartedActivity() != null) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Saves the screen as the user sees it, with a dialog it shows, once per activity. */
    private void save(Activity activity) {
        if (saved.contains(activity)) {
            return;
        }
        saved.add(activity);
        try {
            View decor = activity.getWindow().getDecorView();
            // A view not yet laid out has width or height 0, which createBitmap rejects, so each
            // side is at least 1 px.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Draws only the latest dialog, and only while it is showing and owned by this
            // activity, so one screen's dialog is never drawn over another's.
            if (dialog != null && dialog.isShowing() && owner(dialog) == activity) {
                View window = dialog.getWindow().getDecorView();
                // Centres the dialog window; for example, a 300 px wide dialog on the 720 px wide
                // screen starts at x 210.
                canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
                window.draw(canvas);
            }
            // saved already holds this activity, so numbers start at 01, as in 01-Act_Splash.png.
            File file = new File("target/screens", String.format("%02d-%s.png", saved.size(), activity.getClass().getSimpleName()));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            // Any failure only skips this screen; the run goes on.
            System.out.println("No screen of " + activity.getClass().getSimpleName() + ": " + e);
        }
    }

    private static Activity owner(Dialog dialog) {
        Object context = dialog.getContext();
        // Unwraps ContextWrapper layers, such as a theme wrapper, until an Activity or a
        // non-wrapper context is reached; null when no activity lies underneath.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
