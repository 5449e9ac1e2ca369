package com.braverex.mobile.bms.batman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.common.AntiTheftCommon;
import com.braverex.mobile.bms.batman.common.AntiTheftMessage;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;
import com.braverex.mobile.bms.batman.common.SmsAntiTheft;
import com.braverex.mobile.bms.batman.database.model.AntiTheftOperation;
import com.braverex.mobile.bms.batman.operating.LocationLogActivity;
import com.braverex.mobile.bms.batman.operating.LocationService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.List;

/**
 * A "locate" SMS from the trusted number, taken by the app's SMS receiver, is performed by the
 * LocationService with the position the phone reports, the position goes back by SMS and the
 * location log lists it. A command left unanswered when the app stops is taken up again when the
 * screen next comes on.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLocateTest {

    private Application app;
    private AntiTheftHost host;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        host = new AntiTheftHost(app);
    }

    @Test
    public void locateCommandAnswersWithThePosition() throws Exception {
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager shadowLocation = shadowOf(locationManager);
        shadowLocation.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        host.receiveSms(AntiTheftHost.TRUSTED, "Locate " + AntiTheftHost.PASSWORD);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(21.0285);
        fix.setLongitude(105.8542);
        fix.setAccuracy(20f);
        fix.setTime(System.currentTimeMillis());
        assertTrue(host.runServices(() -> {
            shadowLocation.simulateLocation(fix);
            return AntiTheftHost.lastSmsText() != null;
        }));

        assertEquals("+" + AntiTheftHost.TRUSTED, AntiTheftHost.lastSmsAddress());
        String answer = AntiTheftHost.lastSmsText();
        assertTrue(answer, answer.contains(app.getString(R.string.position_link) + "?&x=21.0285&y=105.8542&a=20.0"));
        List<AntiTheftOperation> operations = AntiTheftCommon.getAllOperations(app);
        assertEquals(1, operations.size());
        assertEquals(AntiTheftCommon.OP_TYPE_LOCATION, operations.get(0).getType());
        assertEquals(AntiTheftCommon.OP_STATUS_COMPLETED, operations.get(0).getStatus());

        // The location log lists it; Clear empties the log.
        LocationLogActivity log = Robolectric.buildActivity(LocationLogActivity.class).setup().get();
        LinearLayout records = log.findViewById(R.id.linearLayout_locationlog);
        assertEquals(1, records.getChildCount());
        assertTrue(((TextView) records.getChildAt(0).findViewById(R.id.viewloglocation_textview)).getText().toString().contains("x=21.0285"));
        log.findViewById(R.id.button_clearlocationlog).performClick();
        assertEquals(0, records.getChildCount());
        assertEquals(View.VISIBLE, log.findViewById(R.id.textView_locationlog).getVisibility());
    }

    private static boolean started(AntiTheftHost host, Class<?> service) {
        for (Intent intent : host.started()) {
            if (service.getName().equals(intent.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void unansweredCommandIsTakenUpAgainWhenTheScreenComesOnAfterARestart() throws Exception {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ShadowLocationManager shadowLocation = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        shadowLocation.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        host.receiveSms(AntiTheftHost.TRUSTED, "locate " + AntiTheftHost.PASSWORD);
        assertTrue(host.runServices(() -> started(host, LocationService.class)));

        // The app stops before the phone has found its position: the command stays waiting.
        AntiTheftOperation operation = AntiTheftCommon.getAllOperations(app).get(0);
        assertEquals(AntiTheftCommon.OP_STATUS_WAITING, operation.getStatus());
        assertEquals(AntiTheftCommon.OP_COUNT_DEFAULT - 1, operation.getCountdown());
        AntiTheftHost restarted = new AntiTheftHost(app);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertTrue(restarted.runServices(() -> started(restarted, LocationService.class)));
        assertEquals(AntiTheftCommon.OP_COUNT_DEFAULT - 2, AntiTheftCommon.getAllOperations(app).get(0).getCountdown());
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(10.7769);
        fix.setLongitude(106.7009);
        fix.setTime(System.currentTimeMillis());
        assertTrue(restarted.runServices(() -> {
            shadowLocation.simulateLocation(fix);
            return AntiTheftHost.lastSmsText() != null;
        }));
        assertTrue(AntiTheftHost.lastSmsText().contains("x=10.7769&y=106.7009"));
        assertEquals(AntiTheftCommon.OP_STATUS_COMPLETED, AntiTheftCommon.getAllOperations(app).get(0).getStatus());
    }

    private boolean isCommand(String sender, String body) {
        AntiTheftMessage message = new AntiTheftMessage.Builder().setAddress(sender).setBody(body)
                .setType(AntiTheftMessage.TYPE_RECEIVED).setDate(System.currentTimeMillis()).build();
        return new SmsAntiTheft(app, message).getProperties().isAntiTheft();
    }

    @Test
    public void commandNeedsItsFeatureTheTrustedNumberAndThePasswordOrPin() {
        String stranger = "+84911111111";
        AntiTheftPreferencesManager manager = AntiTheftPreferencesManager.getInstance(app);
        assertTrue(isCommand(stranger, "scream " + AntiTheftHost.PASSWORD));
        assertFalse(isCommand(stranger, "scream"));
        assertFalse(isCommand(stranger, "shout " + AntiTheftHost.PASSWORD));

        manager.setEnableFeature("SCREAMMODE", false);
        assertFalse(isCommand(stranger, "scream " + AntiTheftHost.PASSWORD));
        assertTrue(isCommand(stranger, "wipe " + AntiTheftHost.PASSWORD));

        manager.setEnableFeature("com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER", true);
        assertFalse(isCommand(stranger, "wipe " + AntiTheftHost.PASSWORD));
        // A short sender whose digits end the trusted number is someone else.
        assertFalse(isCommand(AntiTheftHost.TRUSTED.substring(AntiTheftHost.TRUSTED.length() - 4), "wipe " + AntiTheftHost.PASSWORD));
        assertTrue(isCommand("+" + AntiTheftHost.TRUSTED, "wipe " + AntiTheftHost.PASSWORD));

        assertFalse(isCommand("+" + AntiTheftHost.TRUSTED, "wipe 1234"));
        manager.setPinCode("1234");
        assertTrue(isCommand("+" + AntiTheftHost.TRUSTED, "wipe 1234"));
    }
}
