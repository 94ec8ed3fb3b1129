package com.renvenix.ma.maapplicationfinalAmul;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Authentication;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Main;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_SelectLanguage;
import com.renvenix.ma.maapplicationfinalAmul.activity.Act_Splash;
import com.renvenix.ma.maapplicationfinalAmul.global.GlobalUtils;
import com.renvenix.ma.maapplicationfinalAmul.util.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * Shared test support: a fresh app and server for each test, waiting on the main looper and the
 * network, starting the activity the app asked for as Android would, and the sign-in flow.
 */
public final class TestSupport {

    /** The app's static fields as they were before the first test, put back by reset(). */
    private static Map<Field, Object> initialStatics;
    private static final Map<Activity, ActivityController<? extends Activity>> controllers = new HashMap<>();

    private TestSupport() {
    }

    /**
     * Fresh app state (the app's static fields as at class load, all permissions granted as a
     * user would) and fresh server data. Call in @Before.
     */
    public static void reset() {
        StubServer.reset();
        controllers.clear();
        try {
            if (initialStatics == null) {
                initialStatics = new HashMap<>();
                for (Field field : appStatics()) {
                    initialStatics.put(field, field.get(null));
                }
            }
            for (Map.Entry<Field, Object> entry : initialStatics.entrySet()) {
                entry.getKey().set(null, entry.getValue());
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        Application app = RuntimeEnvironment.getApplication();
        PreferenceHelper.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES);
    }

    /** Every non-final static field of the app's own classes and of LocalBroadcastManager (set accessible). */
    private static List<Field> appStatics() throws Exception {
        String globalUtils = GlobalUtils.class.getName().replace('.', '/') + ".class";
        String url = TestSupport.class.getClassLoader().getResource(globalUtils).toURI().getPath();
        File root = new File(url.substring(0, url.length() - globalUtils.length()));
        File dir = new File(root, TestSupport.class.getPackage().getName().replace('.', '/'));
        List<Field> fields = new ArrayList<>();
        collect(root, dir, fields);
        // the app process's broadcast registry, which would otherwise keep earlier tests' receivers
        statics(LocalBroadcastManager.class, fields);
        return fields;
    }

    private static void collect(File root, File dir, List<Field> fields) throws Exception {
        for (File file : dir.listFiles()) {
            if (file.isDirectory()) {
                collect(root, file, fields);
            } else if (file.getName().endsWith(".class")) {
                String path = root.toURI().relativize(file.toURI()).getPath();
                statics(Class.forName(path.substring(0, path.length() - 6).replace('/', '.'), true, TestSupport.class.getClassLoader()), fields);
            }
        }
    }

    private static void statics(Class<?> c, List<Field> fields) {
        for (Field field : c.getDeclaredFields()) {
            int m = field.getModifiers();
            if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
    }

    /**
     * Runs the main looper (its clock moving on in small steps) while the network and other
     * threads work, until cond holds; fails after about 15 s.
     */
    public static void waitUntil(BooleanSupplier cond) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Condition not met within 15 s");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Builds and resumes the activity that from started last, as Android does (Robolectric only
     * records the start); a finishing from is then paused, stopped and destroyed.
     */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started no activity of the app");
        }
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(c, intent).setup();
            ActivityController<? extends Activity> previous = controllers.remove(from);
            if (from.isFinishing() && previous != null) {
                previous.pause().stop().destroy();
            }
            controllers.put(controller.get(), controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs in through the real screens: Act_Splash, Act_Launcher, Act_SelectLanguage (the
     * language of cultureId), the sign-in screen (mobile number, then the one-time password from
     * the server's outbox), Act_Launcher again, and returns the resumed Act_Main.
     */
    public static Act_Main signIn(String mobile, int cultureId) {
        ActivityController<Act_Splash> splash = Robolectric.buildActivity(Act_Splash.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                        .setClass(RuntimeEnvironment.getApplication(), Act_Splash.class)).setup();
        controllers.put(splash.get(), splash);
        Activity language = follow(splash.get(), Act_SelectLanguage.class);
        RecyclerView list = language.findViewById(R.id.recyclerLanguage);
        waitUntil(() -> list.getChildCount() > 0);
        for (int i = 0; i < list.getChildCount() && GlobalUtils.getInstance().getSelectedLanguageId() != cultureId; i++) {
            list.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        language.findViewById(R.id.relativeNext).performClick();
        Activity authentication = follow(language, Act_Authentication.class);
        ((EditText) authentication.findViewById(R.id.edtMobileNo)).setText(mobile);
        authentication.findViewById(R.id.btnNext).performClick();
        View otp = authentication.findViewById(R.id.edtOTP);
        waitUntil(() -> otp.getVisibility() == View.VISIBLE && StubServer.lastOtp(mobile) != null);
        ((EditText) otp).setText(StubServer.lastOtp(mobile));
        authentication.findViewById(R.id.btnNext).performClick();
        return (Act_Main) follow(authentication, Act_Main.class);
    }

    /** Starts each activity the app asks for, from from on, until one of class target is resumed. */
    public static Activity follow(Activity from, Class<? extends Activity> target) {
        Activity current = from;
        while (!target.isInstance(current)) {
            Activity last = current;
            waitUntil(() -> shadowOf(last).peekNextStartedActivity() != null);
            current = next(last);
        }
        return current;
    }

    /**
     * Selects the drawer item menuId as a tap on it does, and runs the main looper; fails when the
     * item stays hidden from the user.
     */
    public static Act_Main openDrawerItem(Act_Main main, int menuId) {
        NavigationView navigationView = main.findViewById(R.id.nav_view);
        waitUntil(() -> navigationView.getMenu().findItem(menuId).isVisible());
        navigationView.getMenu().performIdentifierAction(menuId, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }
}
