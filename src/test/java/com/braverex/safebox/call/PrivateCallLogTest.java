package com.braverex.safebox.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Vibrator;
import android.provider.CallLog;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.safebox.applock.BkavLockActivity;
import com.braverex.safebox.main.NotifySoundService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppPrefs;
import unnamed.CallLogDatabase;
import unnamed.CallLogEntry;
import unnamed.ContactDatabase;
import unnamed.ContactInfo;
import unnamed.ImportState;
import unnamed.PrefStore;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;

/**
 * The private call log, from the safebox menu: phone calls moved into the box, listed by number, restored and
 * deleted; the alert on a missed private call; a private contact's new call taken from the phone's log.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateCallLogTest {

    private ContentResolver phone;

    @Before
    public void setUp() {
        // the preference singletons too, so that they start with this test's application
        SafeboxLogin.forgetOpenDatabases(CallLogDatabase.class, AppPrefs.class, PrefStore.class);
        Robolectric.setupContentProvider(PhoneCallLogProvider.class, "call_log");
        phone = RuntimeEnvironment.getApplication().getContentResolver();
        ImportState.incomingCall = false;
        ImportState.notificationShown = false;
    }

    @After
    public void tearDown() {
        // the screen's flag outlives the test
        BkavCallLogPrivateActivity.resumed = false;
    }

    @Test
    public void phoneCallsAreImportedGroupedAndOfferedAsContacts() throws Exception {
        phone.insert(CallLog.Calls.CONTENT_URI, call("0987111222", 1000L, 3));
        phone.insert(CallLog.Calls.CONTENT_URI, call("0987111222", 2000L, 1));
        phone.insert(CallLog.Calls.CONTENT_URI, call("0912000111", 3000L, 2));
        ActivityController<BkavCallLogPrivateActivity> controller = openBox();
        BkavCallLogPrivateActivity box = controller.get();

        box.findViewById(ResourceIds5.layout_add).performClick();
        Intent add = shadowOf(box).getNextStartedActivityForResult().intent;
        assertEquals(BkavCallLogImportActivity.class.getName(), add.getComponent().getClassName());
        BkavCallLogImportActivity importer = Robolectric.buildActivity(BkavCallLogImportActivity.class, add).setup().get();
        AdapterView<?> grid = importer.findViewById(ResourceIds5.call_log_listview);
        SafeboxLogin.waitFor(() -> grid.getAdapter().getCount() == 2);
        int row = ((CallLogEntry) grid.getAdapter().getItem(0)).number.equals("0987111222") ? 0 : 1;
        grid.performItemClick(grid.getAdapter().getView(row, null, grid), row, row);
        importer.findViewById(ResourceIds5.btn_import).performClick();
        SafeboxLogin.waitFor(importer::isFinishing);

        // the number's calls leave the phone; the other stays
        assertEquals(1, count(null));
        assertEquals(0, count("0987111222"));
        assertEquals(Activity.RESULT_OK, shadowOf(importer).getResultCode());

        // back in the box: one group of two calls, and the offer to add the number as a contact
        shadowOf(box).receiveResult(add, Activity.RESULT_OK, shadowOf(importer).getResultIntent());
        controller.pause().resume();
        SafeboxLogin.waitFor(() -> BkavCallLogPrivateActivity.getCallLogs(box).size() == 1);
        ListView list = box.findViewById(ResourceIds5.call_log_listview);
        View shown = list.getAdapter().getView(0, null, list);
        assertEquals("0987111222 (2)", ((TextView) shown.findViewById(ResourceIds5.row_calllog_number)).getText().toString());
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(ResourceIds5.dialog_info_btnok).performClick();
        SafeboxLogin.waitFor(() -> ContactDatabase.getContactByNumber(box, "0987111222") != null);
    }

    @Test
    public void importedCallKeepsItsTypeAndDuration() throws Exception {
        phone.insert(CallLog.Calls.CONTENT_URI, call("0987111222", 1000L, 3));
        BkavCallLogPrivateActivity box = openBox().get();
        box.findViewById(ResourceIds5.layout_add).performClick();
        Intent add = shadowOf(box).getNextStartedActivityForResult().intent;
        BkavCallLogImportActivity importer = Robolectric.buildActivity(BkavCallLogImportActivity.class, add).setup().get();
        AdapterView<?> grid = importer.findViewById(ResourceIds5.call_log_listview);
        SafeboxLogin.waitFor(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        importer.findViewById(ResourceIds5.btn_import).performClick();
        SafeboxLogin.waitFor(importer::isFinishing);

        // a missed call of 20 s stays a missed call of 20 s
        CallLogEntry stored = CallLogDatabase.queryByNumber("0987111222").get(0);
        assertEquals(3L, stored.type);
        assertEquals(20L, stored.duration);
    }

    @Test
    public void editModeRestoresOneNumberToThePhoneAndDeletesAnother() throws Exception {
        CallLogDatabase.getInstance(RuntimeEnvironment.getApplication());
        CallLogDatabase.insertCall("0987111222", 1000L, 0, 3, 1);
        CallLogDatabase.insertCall("0987111222", 2000L, 30, 1, 0);
        CallLogDatabase.insertCall("0912000111", 3000L, 60, 2, 0);
        BkavCallLogPrivateActivity box = openBox().get();
        SafeboxLogin.waitFor(() -> BkavCallLogPrivateActivity.getCallLogs(box).size() == 2);

        // edit, check the older number, restore: its two calls go back to the phone
        ((ViewGroup) box.findViewById(ResourceIds5.button_bar_add_edit)).getChildAt(1).performClick();
        check(box, "0987111222");
        box.findViewById(ResourceIds5.btn_restore).performClick();
        SafeboxLogin.waitFor(() -> count("0987111222") == 2);
        SafeboxLogin.waitFor(() -> BkavCallLogPrivateActivity.getCallLogs(box).size() == 1);
        assertEquals(0, CallLogDatabase.getCountForNumber("0987111222"));

        // check the other and delete it after confirming
        check(box, "0912000111");
        box.findViewById(ResourceIds5.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_btnok).performClick();
        SafeboxLogin.waitFor(() -> CallLogDatabase.getCount() == 0);
        assertEquals(2, count(null));
    }

    @Test
    public void oneNumbersHistoryOpensInPagesOfTwelveAndClearsItsNewFlag() throws Exception {
        CallLogDatabase.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 1; i <= 14; i++) {
            CallLogDatabase.insertCall("0987111222", i * 1000L, 10, 3, 1);
        }
        BkavCallLogPrivateActivity box = openBox().get();
        SafeboxLogin.waitFor(() -> BkavCallLogPrivateActivity.getCallLogs(box).size() == 1);
        check(box, "0987111222");
        Intent open = shadowOf(box).getNextStartedActivity();
        assertEquals("0987111222", open.getStringExtra("number"));

        BkavCallLogDetailPrivateActivity detail = Robolectric.buildActivity(BkavCallLogDetailPrivateActivity.class, open).setup().get();
        SafeboxLogin.waitFor(() -> BkavCallLogDetailPrivateActivity.getCallLogs(detail).size() == 12);
        assertEquals(14000L, ((CallLogEntry) BkavCallLogDetailPrivateActivity.getCallLogs(detail).get(0)).date);
        for (CallLogEntry call : CallLogDatabase.queryByNumber("0987111222")) {
            assertEquals(0L, call.callNew);
        }
        // scrolled to the end: the last two
        detail.onScroll(BkavCallLogDetailPrivateActivity.getListView(detail), 0, 12, 12);
        SafeboxLogin.waitFor(() -> BkavCallLogDetailPrivateActivity.getCallLogs(detail).size() == 14);
    }

    @Test
    public void missedCallFromAPrivateContactAlertsUnlessTheCallLogIsShowing() throws Exception {
        ActivityController<BkavCallLogPrivateActivity> box = openBox();
        ContactDatabase.insert(box.get(), new ContactInfo("Lan", "0987111222"));
        NotificationManager notifications = (NotificationManager) box.get().getSystemService(Context.NOTIFICATION_SERVICE);

        // a caller who is no private contact: nothing
        ring("0911999888", TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(0, shadowOf(notifications).size());
        // the private contact while the call log shows: vibration, no notification
        ring("0987111222", TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(shadowOf((Vibrator) box.get().getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(0, shadowOf(notifications).size());
        // answered: nothing
        SafeboxLogin.waitFor(() -> !ImportState.notificationShown);
        box.pause();
        ring("0987111222", TelephonyManager.EXTRA_STATE_OFFHOOK, TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(0, shadowOf(notifications).size());
        // missed with the screen away: the notification, opening the lock screen
        ring("0987111222", TelephonyManager.EXTRA_STATE_IDLE);
        assertEquals(1, shadowOf(notifications).size());
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(BkavLockActivity.class.getName(), tap.getComponent().getClassName());
        // tapped: the password, then the private call log
        // stored through the store the lock screen reads (a thread of an earlier test may have rebuilt it)
        PrefStore.getInstance(box.get()).putString("MD5Pass", SafeboxLogin.passwordHash("s3cret"));
        BkavLockActivity lock = Robolectric.buildActivity(BkavLockActivity.class, tap).setup().get();
        ((EditText) lock.findViewById(ResourceIds5.login_edt_input_password)).setText("s3cret");
        lock.findViewById(ResourceIds5.login_ok).performClick();
        Intent next;
        do {
            next = shadowOf(lock).getNextStartedActivity();
        } while (next != null && !BkavCallLogPrivateActivity.class.getName().equals(next.getComponent().getClassName()));
        assertNotNull(next);
        Intent sound;
        do {
            sound = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!NotifySoundService.class.getName().equals(sound.getComponent().getClassName()));
        assertEquals(80, sound.getIntExtra("volume", 0));
    }

    @Test
    public void aPrivateContactsNewCallMovesIntoTheBox() throws Exception {
        BkavCallLogPrivateActivity box = openBox().get();
        ContactDatabase.insert(box, new ContactInfo("Lan", "0987111222"));
        // a call that ended long ago stays on the phone
        phone.insert(CallLog.Calls.CONTENT_URI, call("0987111222", System.currentTimeMillis() - 600000, 3));
        SafeboxLogin.idle();
        assertEquals(0, CallLogDatabase.getCountForNumber("0987111222"));
        // one that has just ended moves into the box
        phone.insert(CallLog.Calls.CONTENT_URI, call("0987111222", System.currentTimeMillis() - 20000, 3));
        SafeboxLogin.waitFor(() -> CallLogDatabase.getCountForNumber("0987111222") == 1);
        assertEquals(1, count("0987111222"));
    }

    private static void ring(String number, String... then) {
        Context app = RuntimeEnvironment.getApplication();
        Intent ringing = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        ringing.putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING);
        ringing.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number);
        app.sendBroadcast(ringing);
        SafeboxLogin.idle();
        for (String state : then) {
            app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
            SafeboxLogin.idle();
        }
    }

    @Test
    public void rowMenuAddsAsContactCallsMessagesAndDeletes() throws Exception {
        CallLogDatabase.getInstance(RuntimeEnvironment.getApplication());
        CallLogDatabase.insertCall("0987111222", 1000L, 0, 3, 1);
        BkavCallLogPrivateActivity box = openBox().get();
        SafeboxLogin.waitFor(() -> BkavCallLogPrivateActivity.getCallLogs(box).size() == 1);

        menu(box, 0);
        Intent add = shadowOf(box).getNextStartedActivityForResult().intent;
        assertEquals("com.braverex.safebox.contact.ContactNewContact", add.getComponent().getClassName());
        assertEquals("0987111222", add.getStringExtra("number"));
        menu(box, 1);
        Intent dial = shadowOf(box).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0987111222", dial.getDataString());
        menu(box, 2);
        Intent talk = shadowOf(box).getNextStartedActivity();
        assertEquals("com.braverex.safebox.message.BkavMessageActivity", talk.getComponent().getClassName());
        assertEquals("0987111222", talk.getStringExtra("number"));
        menu(box, 4);
        SafeboxLogin.waitFor(() -> CallLogDatabase.getCount() == 0);
    }

    private static void menu(BkavCallLogPrivateActivity box, int item) {
        ListView list = box.findViewById(ResourceIds5.call_log_listview);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(0, null, list), 0, 0);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_listview_content);
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
        SafeboxLogin.idle();
    }

    private static ActivityController<BkavCallLogPrivateActivity> openBox() {
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.call_private_button);
        assertEquals(BkavCallLogPrivateActivity.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(BkavCallLogPrivateActivity.class, open).setup();
    }

    private static void check(BkavCallLogPrivateActivity box, String number) {
        ListView list = box.findViewById(ResourceIds5.call_log_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CallLogEntry) list.getAdapter().getItem(i)).number.equals(number)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(number + " not listed");
    }

    static ContentValues call(String number, long date, int type) {
        ContentValues values = new ContentValues();
        values.put(CallLog.Calls.NUMBER, number);
        values.put(CallLog.Calls.DATE, date);
        values.put(CallLog.Calls.DURATION, 20);
        values.put(CallLog.Calls.TYPE, type);
        return values;
    }

    private int count(String number) {
        Cursor cursor = phone.query(CallLog.Calls.CONTENT_URI, null, number == null ? null : "number = ?",
                number == null ? null : new String[] {number}, null);
        assertNotNull(cursor);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }
}
