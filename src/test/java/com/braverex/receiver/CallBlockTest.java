package com.braverex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.braverex.core.AutoProtect;
import com.braverex.core.BkavApplication;
import com.braverex.mobile.bms.batman.R;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelecomManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import unnamed.AccessibilityPreferences;
import unnamed.AppPrefs;
import unnamed.ContactDatabase;
import unnamed.DatabaseAdapter;
import unnamed.DiaryEntry;
import unnamed.PhoneNumberFilter;
import unnamed.PrivateDiaryHelper;
import unnamed.SafeboxLogin;
import unnamed.SmsDao;
import unnamed.SpamDiaryManager;
import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * A number put on the blacklist for calls on the spam panel: when it rings, the call receiver that the
 * protection service registers ends the call, keeps it in the spam diary and notifies; a number that is
 * on no list rings on and is reported as unknown.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallBlockTest.CountingTelecomManager.class)
public class CallBlockTest {

    /** Robolectric's telecom service, counting the calls that the app ends. */
    @Implements(TelecomManager.class)
    public static class CountingTelecomManager extends ShadowTelecomManager {
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    static final String SPAMMER = "0987654321";
    static final String FRIEND = "0911222333";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        reset(app);
    }

    /**
     * What a new process starts without: the singletons and caches that live in static fields (the
     * preference stores, the diaries' open databases, the filter's lists, the call state, the test's
     * contacts), which Robolectric keeps from one test to the next.
     */
    public static void reset(Application app) throws Exception {
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class, AccessibilityPreferences.class);
        Field appContext = BkavApplication.class.getDeclaredField("appContext");
        appContext.setAccessible(true);
        appContext.set(null, app);
        SafeboxLogin.forgetOpenDatabases(SpamDiaryManager.class, PrivateDiaryHelper.class, ContactDatabase.class, SmsDao.class);
        for (Field cached : PhoneNumberFilter.class.getDeclaredFields()) {
            if (Modifier.isStatic(cached.getModifiers())) {
                cached.setAccessible(true);
                cached.set(null, null);
            }
        }
        CallReceiver.handlingCall = true;
        CountingTelecomManager.ended = 0;
        PhoneContactsProvider.CONTACTS.clear();
        Robolectric.setupContentProvider(PhoneContactsProvider.class, "com.android.contacts");
    }

    /** The main screen as a registered user opens it, with the protection service it starts running. */
    public static BMSActivity startApp(Application app) {
        return launch(app).get();
    }

    public static ActivityController<BMSActivity> launch(Application app) {
        SafeboxLogin.registeredUser(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.ANSWER_PHONE_CALLS);
        ActivityController<BMSActivity> main = Robolectric.buildActivity(BMSActivity.class).setup();
        Intent service;
        while ((service = shadowOf(app).getNextStartedService()) != null
                && !AutoProtect.class.getName().equals(service.getComponent().getClassName())) {
        }
        assertNotNull("the main screen starts the protection service", service);
        Robolectric.buildService(AutoProtect.class, service).create().startCommand(0, 1);
        return main;
    }

    /** Puts a number on the blacklist through the spam panel, for SMS and/or calls. */
    public static void blacklist(BMSActivity main, String number, boolean sms, boolean call) {
        main.findViewById(R.id.textViewSpamPanel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = main.getSupportFragmentManager().findFragmentById(R.id.spam_frame_layout).getView();
        CheckBox smsBox = (CheckBox) panel.findViewById(ViewIds.blocksms_blacklist_checkbox);
        CheckBox callBox = (CheckBox) panel.findViewById(ViewIds.blockcall_blacklist_checkbox);
        if (smsBox.isChecked() != sms) {
            smsBox.performClick();
        }
        if (callBox.isChecked() != call) {
            callBox.performClick();
        }
        ((EditText) panel.findViewById(ViewIds.add_blacklist_editbox)).setText(number);
        panel.findViewById(ViewIds.add_phone_blacklist_button).performClick();
        SmsBlockTest.findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                main.getString(StringIds.ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void ring(Context context, String number) {
        Intent call = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        call.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        call.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        context.sendBroadcast(call);
        shadowOf(Looper.getMainLooper()).idle();
        context.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void blacklistedCallerIsEndedAndRecordedOthersRing() {
        BMSActivity main = startApp(app);
        main.findViewById(R.id.textViewSpamPanel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = main.getSupportFragmentManager().findFragmentById(R.id.spam_frame_layout).getView();
        CheckBox blockCall = (CheckBox) panel.findViewById(ViewIds.blockcall_blacklist_checkbox);
        if (!blockCall.isChecked()) {
            blockCall.performClick();
        }
        ((EditText) panel.findViewById(ViewIds.add_blacklist_editbox)).setText(SPAMMER);
        panel.findViewById(ViewIds.add_phone_blacklist_button).performClick();
        SmsBlockTest.findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(StringIds.ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ring(app, SPAMMER);
        assertEquals(1, CountingTelecomManager.ended);
        DiaryEntry call = SpamDiaryManager.getAll().get(0);
        assertEquals(SPAMMER, call.address);
        assertEquals(2, call.itemType);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(notifications).getNotification(1991));

        ring(app, FRIEND);
        assertEquals(1, CountingTelecomManager.ended);
        assertEquals(1, SpamDiaryManager.count());

        // Both calls are reported: the blocked one as blacklisted (1), the unknown one (0).
        DatabaseAdapter db = new DatabaseAdapter(app);
        db.open3();
        Cursor reports = db.getReports();
        List<String> kinds = new ArrayList<>();
        while (reports.moveToNext()) {
            kinds.add(reports.getInt(1) + "/" + reports.getInt(2));
        }
        reports.close();
        db.close();
        assertEquals(List.of("2/0", "2/1"), kinds);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.spam_frame_layout).isAdded());
    }
}
