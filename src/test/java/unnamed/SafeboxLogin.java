package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;

import com.braverex.core.NotificationListenner;
import com.braverex.mobile.bms.batman.R;
import com.braverex.support.active.PermissionAccessTest;
import com.braverex.ui.activity.BMSActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Test set-up for the private safebox: the state the app keeps once a user is registered and has
 * entered the private-content password (the APP_ID key it fetched, LoginOk), then the way in that
 * the user takes: the main screen, its private-content panel, the menu, one of the menu's buttons.
 */
public final class SafeboxLogin {

    public static final byte[] APP_ID = "app-id-4711".getBytes();

    /** How long a wait for something the app produces may take: a minute of wall time, not a count of passes. */
    public static final long WAIT_NANOS = 60_000_000_000L;

    private SafeboxLogin() {
    }

    /** Logs in as the app stores it and returns the activity that the given menu button starts. */
    public static Intent openFromMenu(int menuButton) {
        forgetOpenDatabases(NoteStore.class, ContactDatabase.class, SmsDao.class, FileDatabase.class, ImageDatabase.class, VideoDatabase.class);
        Application app = RuntimeEnvironment.getApplication();
        AppPrefs prefs = registeredUser(app);
        prefs.putInt("LoginOk", 1);
        PrefStore store = PrefStore.getInstance(app);
        store.putBytes("APP_ID", APP_ID);
        store.putBoolean("bk_uninstall", false);

        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.textViewPrivateText).performClick();
        idle();
        Fragment panel = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_private_content);
        assertNotNull(panel);
        panel.getView().findViewById(ResourceIds5.private_content_layout).performClick();
        idle();
        View button = panel.getView().findViewById(menuButton);
        assertEquals(View.VISIBLE, ((View) panel.getView().findViewById(ResourceIds5.private_content_menu_layout)).getVisibility());
        button.performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The stores keep their helper and open database in static fields for the life of the process.
     * Robolectric gives each test a fresh data directory but keeps the classes loaded, so each test
     * starts them afresh, as a new process would. The helpers dropped stay reachable: a store's finalize
     * closes whatever helper is current (the app keeps one for its life), so a collected one would close
     * the next test's database.
     * A preference singleton (AppPrefs, AccessibilityPreferences, PrefStore...) is replaced at once by one
     * over this test's application, not cleared: threads that earlier tests left running (a delayed
     * start-up task, a filter reload) still call getInstance with their own, older application, and one
     * that came in while the field was empty would bind the singleton to that application's store for
     * this whole test, so that a value put through one singleton was missing from another.
     */
    private static final List<Object> FORGOTTEN = new ArrayList<>();

    public static void forgetOpenDatabases(Class<?>... stores) {
        for (Class<?> store : stores) {
            for (Field field : store.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && (field.getType() == store || field.getType() == SQLiteDatabase.class)) {
                    try {
                        field.setAccessible(true);
                        FORGOTTEN.add(field.get(null));
                        Object fresh = null;
                        if (field.getType() == store
                                && (BasePreferences.class.isAssignableFrom(store) || store == PrefStore.class)) {
                            Constructor<?> create = store.getDeclaredConstructor(Context.class);
                            create.setAccessible(true);
                            fresh = create.newInstance(RuntimeEnvironment.getApplication());
                        }
                        field.set(null, fresh);
                    } catch (ReflectiveOperationException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
    }

    /** A registered user's preferences as the app keeps them: welcome seen, phone number, password, account checked. */
    public static AppPrefs registeredUser(Application app) {
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.putBoolean("welcome", true);
        prefs.putString("HavePhoneNumber", "0912345678");
        prefs.putString("MD5Pass", "0f1e2d3c4b5a69788796a5b4c3d2e1f0");
        prefs.setCheckExistUserSuccess(true);
        return prefs;
    }

    /** The device set up as the app asks: permissions granted, drawing over apps, notification access and the accessibility service on. */
    public static void finishSetup(Application app) {
        shadowOf(app).grantPermissions(PermissionAccessTest.RUNTIME);
        ShadowSettings.setCanDrawOverlays(true);
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                new ComponentName(app, NotificationListenner.class).flattenToString());
        AppPrefs.getInstance(app).putBoolean("BMS_ACCESSIBILITY_STARTED", true);
    }

    /** A password as the app keeps it under "MD5Pass" (PasswordRecovery's salted hash). */
    public static String passwordHash(String password) {
        return PasswordRecovery.hashPassword(password);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether the screen's list loader (its field loadTask) has run to its end: the loaders add rows one
     * at a time and put them in order only when they end, so a count of rows is no sign of the order.
     */
    public static boolean loadEnded(Object screen) throws ReflectiveOperationException {
        Field task = screen.getClass().getDeclaredField("loadTask");
        task.setAccessible(true);
        return ((AsyncTask<?, ?, ?>) task.get(screen)).getStatus() == AsyncTask.Status.FINISHED;
    }

    /**
     * Runs the main looper until the condition holds (background tasks post their results to it), for up
     * to WAIT_NANOS, so a loaded machine only makes it slower.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.nanoTime() + WAIT_NANOS;
        while (System.nanoTime() < deadline) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }
}
