package com.braverex.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.core.DateEndProcesser;
import com.braverex.license.LicenseExpiredActivity;
import com.braverex.mobile.bms.batman.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

import unnamed.AppPrefs;
import unnamed.SafeboxLogin;
import unnamed.StringIds;

/**
 * The licence: with no key server a typed key is refused and the licence stays as it was; the daily expiry
 * check past the end date marks the licence expired and shows the expired-licence screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LicenceTest {

    private Application app;
    private AppPrefs prefs;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class);
        prefs = AppPrefs.getInstance(app);
        prefs.putString("HavePhoneNumber", "0912345678");
        prefs.putString("MD5Pass", "0f1e2d3c4b5a69788796a5b4c3d2e1f0");
    }

    @Test
    public void keyIsRefusedWithoutServer() throws Exception {
        KeyRequestActivity screen = Robolectric.buildActivity(KeyRequestActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edtActKeyRequestF)).setText("ABCD");
        ((EditText) screen.findViewById(R.id.edtActKeyRequestG)).setText("EFGH");
        ((EditText) screen.findViewById(R.id.edtActKeyRequestH)).setText("IJKL");
        screen.findViewById(R.id.btnActKeyRequestOK).performClick();
        String refused = app.getString(StringIds.connection_error);
        for (int i = 0; i < 100 && !refused.equals(toastText()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(refused, toastText());
        assertFalse(screen.isFinishing());
        assertEquals(-1L, prefs.getLong("date_end", -1L));
    }

    @Test
    public void dailyCheckPastEndDateShowsExpiredScreen() throws Exception {
        prefs.putLong("date_end", System.currentTimeMillis() - 2L * 24 * 60 * 60 * 1000);
        prefs.putBoolean("experied", false);
        DateEndProcesser check = Robolectric.buildService(DateEndProcesser.class).create().get();
        Method onHandleIntent = DateEndProcesser.class.getDeclaredMethod("onHandleIntent", Intent.class);
        onHandleIntent.setAccessible(true);
        onHandleIntent.invoke(check, new Intent(app, DateEndProcesser.class));

        assertTrue(prefs.getBoolean("experied", false));
        Intent shown = shadowOf(app).getNextStartedActivity();
        assertEquals(LicenseExpiredActivity.class.getName(), shown.getComponent().getClassName());
        LicenseExpiredActivity expired = Robolectric.buildActivity(LicenseExpiredActivity.class, shown).setup().get();
        assertEquals(app.getString(R.string.license_expired_title),
                ((TextView) expired.findViewById(R.id.txtLicenseTitle)).getText().toString());
    }

    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null
                : ((TextView) toast.getView().findViewById(R.id.content_textview)).getText().toString();
    }
}
