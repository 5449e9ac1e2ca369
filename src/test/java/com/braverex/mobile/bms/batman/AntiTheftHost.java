package com.braverex.mobile.bms.batman;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;

import com.braverex.core.AutoProtect;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;
import com.braverex.mobile.bms.batman.database.dao.AntiTheftDbHelper;
import com.braverex.receiver.SmsBlockTest;
import com.braverex.receiver.SmsReceiver;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastPendingResult;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSmsManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import unnamed.AppPrefs;
import unnamed.SafeboxLogin;

/**
 * The host's part for the anti-theft tests: anti-theft set up as the app stores it once the account
 * is registered (phone number, password hash, trusted number), SMS delivered as the radio hands
 * them over, and the services the app starts run as Android runs them.
 */
public final class AntiTheftHost {
    public static final String PASSWORD = "secret";
    public static final String TRUSTED = "84987654321";

    private final Application app;
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private final List<Intent> started = new ArrayList<>();
    private int startId;

    public AntiTheftHost(Application app) throws Exception {
        this.app = app;
        for (Class<?> type : new Class<?>[] {AppPrefs.class, AntiTheftPreferencesManager.class,
                AntiTheftDbHelper.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        AntiTheftPreferencesManager.getInstance(app);
        // The receiver drops a message that repeats the last one within seconds.
        SmsReceiver.lastBody = "";
        AppPrefs prefs = AppPrefs.getInstance(app);
        prefs.putString("HavePhoneNumber", "84912345678");
        prefs.putString("MD5Pass", SafeboxLogin.passwordHash(PASSWORD));
        prefs.putString("Have2PhoneNumber", "+" + TRUSTED);
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.telephony.messaging", true);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setIsSmsCapable(true);
        sms().clearLastSentTextMessageParams();
        sms().clearLastSentMultipartTextMessageParams();
    }

    /** An SMS from sender, taken by the SMS receiver that AutoProtect registers. */
    public void receiveSms(String sender, String text) throws Exception {
        if (!services.containsKey(AutoProtect.class.getName())) {
            services.put(AutoProtect.class.getName(), Robolectric.buildService(AutoProtect.class).create().startCommand(0, ++startId));
        }
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {deliverPdu(sender, text)});
        sms.putExtra("format", "3gpp");
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver instanceof SmsReceiver && wrapper.intentFilter.hasAction(sms.getAction())) {
                BroadcastReceiver receiver = wrapper.broadcastReceiver;
                Method ordered = ShadowBroadcastPendingResult.class.getDeclaredMethod("create",
                        int.class, String.class, Bundle.class, boolean.class);
                ordered.setAccessible(true);
                receiver.setPendingResult((BroadcastReceiver.PendingResult) ordered.invoke(null, 0, null, null, true));
                receiver.onReceive(app, sms);
                return;
            }
        }
        throw new AssertionError("AutoProtect registers no SMS receiver");
    }

    /**
     * Runs every service of the app that is started (one instance a class, as Android keeps it)
     * and destroys the ones stopped, until done holds or 10 s pass; returns done.
     */
    public boolean runServices(BooleanSupplier done) throws InterruptedException {
        ShadowApplication shadow = shadowOf(app);
        for (long end = System.nanoTime() + SafeboxLogin.WAIT_NANOS; System.nanoTime() < end && !done.getAsBoolean(); ) {
            ShadowLooper.idleMainLooper();
            for (Intent intent = shadow.getNextStartedService(); intent != null; intent = shadow.getNextStartedService()) {
                started.add(intent);
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> controller = services.get(name);
                if (controller == null) {
                    try {
                        controller = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
                    } catch (ClassNotFoundException e) {
                        throw new AssertionError(e);
                    }
                    services.put(name, controller);
                }
                controller.withIntent(intent).startCommand(0, ++startId);
            }
            for (Intent intent = shadow.getNextStoppedService(); intent != null; intent = shadow.getNextStoppedService()) {
                ServiceController<? extends Service> controller = services.remove(intent.getComponent().getClassName());
                if (controller != null) {
                    controller.destroy();
                }
            }
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** The services started so far, in order. */
    public List<Intent> started() {
        return started;
    }

    public static ShadowSmsManager sms() {
        return shadowOf(SmsManager.getDefault());
    }

    /** The text of the last SMS sent, its parts joined; null before any. */
    public static String lastSmsText() {
        ShadowSmsManager.TextMultipartParams parts = sms().getLastSentMultipartTextMessageParams();
        if (parts != null) {
            return String.join("", parts.getParts());
        }
        ShadowSmsManager.TextSmsParams params = sms().getLastSentTextMessageParams();
        return params == null ? null : params.getText();
    }

    public static String lastSmsAddress() {
        ShadowSmsManager.TextMultipartParams parts = sms().getLastSentMultipartTextMessageParams();
        return parts != null ? parts.getDestinationAddress() : sms().getLastSentTextMessageParams().getDestinationAddress();
    }

    /** An SMS-DELIVER PDU (GSM 7-bit, international number) as the radio hands it over. */
    public static byte[] deliverPdu(String sender, String text) {
        return SmsBlockTest.deliverPdu(0x91, sender, text);
    }
}
