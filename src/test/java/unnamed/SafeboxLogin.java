package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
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
        store.putBoolean2("bk_uninstall", false);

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
                        field.set(null, null);
                    } catch (IllegalAccessException e) {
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

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 400; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not reached");
    }
}
