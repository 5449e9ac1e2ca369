package com.braverex.safebox.contact;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.CallLog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;
import com.braverex.safebox.call.PhoneCallLogProvider;
import com.braverex.safebox.message.BkavMessageActivity;
import com.braverex.safebox.message.PhoneSmsProvider;
import com.braverex.util.ui.ContactsActivity;

import unnamed.AddressResolver;
import unnamed.AppPrefs;
import unnamed.CallLogDatabase;
import unnamed.Cipher2;
import unnamed.ContactDatabase;
import unnamed.ContactInfo;
import unnamed.ContactTaskManager;
import unnamed.PrefStore;
import unnamed.SmsDao;
import unnamed.ViewIds3;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;

/**
 * Private contacts, from the safebox menu: added by hand, from the phone book (with the offer to move the number's
 * calls and SMS in), from the phone's SMS and call log; listed with their plain names; renamed; restored to the
 * phone book; the long-press menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateContactTest {

    private PhoneBookProvider book;
    private ActivityController<ContactPrivateActivity> controller;
    private final ContentResolver phone = RuntimeEnvironment.getApplication().getContentResolver();

    @Before
    public void setUp() {
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class, PrefStore.class, ContactTaskManager.class, CallLogDatabase.class);
        book = Robolectric.setupContentProvider(PhoneBookProvider.class, "com.android.contacts");
        Robolectric.setupContentProvider(PhoneCallLogProvider.class, "call_log");
        Robolectric.setupContentProvider(PhoneSmsProvider.class, "sms");
    }

    @Test
    public void contactAddedByHandIsListedStoredEncryptedAndDeleted() throws Exception {
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.contact_private_button);
        assertEquals(ContactPrivateActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<ContactPrivateActivity> controller = Robolectric.buildActivity(ContactPrivateActivity.class, open).setup();
        ContactPrivateActivity list = controller.get();
        waitForLoad(list);
        assertEquals(0, ContactPrivateActivity.getItems(list).size());

        // add: the source chooser, then "by hand"
        list.findViewById(ResourceIds5.layout_add).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        ListView sources = chooser.findViewById(ResourceIds5.dialog_listview_content);
        sources.performItemClick(null, 3, 3);
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(ContactNewContact.class.getName(), add.getComponent().getClassName());
        ContactNewContact form = Robolectric.buildActivity(ContactNewContact.class, add).setup().get();
        ContactNewContact.getNameInput(form).setText("alice tran");
        ContactNewContact.getNumberInput(form).setText("0911222333");
        form.findViewById(ResourceIds5.left_button).performClick();
        SafeboxLogin.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        shadowOf(list).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());

        // the name is stored encrypted under the APP_ID key
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("safebox_contact.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("select display_name from contact where phone_number = ?", new String[] {"0911222333"});
        assertTrue(cursor.moveToFirst());
        assertNotEquals("Alice tran", cursor.getString(0));
        assertEquals("Alice tran", Cipher2.decrypt(SafeboxLogin.APP_ID, cursor.getString(0)));
        cursor.close();
        db.close();

        // listed with the plain name
        controller.pause().resume();
        waitForLoad(list);
        assertEquals(1, ContactPrivateActivity.getItems(list).size());
        View row = ContactPrivateActivity.getAdapter(list).getView(0, null, null);
        assertEquals("Alice tran", ((TextView) row.findViewById(ResourceIds5.contact_item_name)).getText().toString());
        assertEquals("0911222333", ((TextView) row.findViewById(ResourceIds5.contact_item_number)).getText().toString());

        // edit mode: check it, delete, confirm
        list.onClickEdit(null);
        row = ContactPrivateActivity.getAdapter(list).getView(0, null, null);
        ((android.widget.GridView) list.findViewById(ResourceIds5.contact_private_list)).performItemClick(row, 0, 0);
        assertTrue(list.findViewById(ResourceIds5.btn_delete).isEnabled());
        list.findViewById(ResourceIds5.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_btnok).performClick();
        SafeboxLogin.waitFor(() -> {
            SQLiteDatabase check = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("safebox_contact.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
            Cursor rows = check.rawQuery("select count(*) from contact", null);
            rows.moveToFirst();
            boolean empty = rows.getInt(0) == 0;
            rows.close();
            check.close();
            return empty;
        });
        assertEquals(0, ContactPrivateActivity.getItems(list).size());
    }

    private static void waitForLoad(ContactPrivateActivity list) throws Exception {
        SafeboxLogin.waitFor(() -> ContactPrivateActivity.getLoadTask(list) == null
                || ContactPrivateActivity.getLoadTask(list).getStatus() == AsyncTask.Status.FINISHED);
    }

    @Test
    public void phoneBookContactIsMovedInWithItsCallsAndSms() throws Exception {
        book.add("bob le", "0933444555");
        book.add("carol", "0944555666");
        phone.insert(CallLog.Calls.CONTENT_URI, values("number", "0933444555", "date", 1000L, "duration", 30, "type", 1));
        phone.insert(Uri.parse("content://sms"), values("thread_id", 7, "address", "0933444555", "date", 2000L, "type", 1, "body", "hi"));
        ContactPrivateActivity list = open();
        Intent pick = chooseSource(list, 0);
        assertEquals(ContactsActivity.class.getName(), pick.getComponent().getClassName());
        ContactsActivity picker = Robolectric.buildActivity(ContactsActivity.class, pick).setup().get();
        SafeboxLogin.waitFor(() -> ContactsActivity.getContacts(picker).size() == 2);
        ListView rows = picker.findViewById(ViewIds3.lv_activity_contacts_list_content);
        View bob = rows.getAdapter().getView(0, null, rows);
        assertEquals("bob le", ((TextView) bob.findViewById(ViewIds3.tv_row_contact_info_title)).getText().toString());
        bob.findViewById(ViewIds3.cb_row_contact_info_check).performClick();
        picker.findViewById(ViewIds3.b_activity_contacts_list_add).performClick();
        assertTrue(picker.isFinishing());
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        assertNotEquals("Bob le", storedName("0933444555"));
        assertEquals("Bob le", Cipher2.decrypt(SafeboxLogin.APP_ID, storedName("0933444555")));
        SafeboxLogin.waitFor(() -> !AddressResolver.hasContact(list, "0933444555"));
        assertTrue(AddressResolver.hasContact(list, "0944555666"));

        // the offer to move the number's calls and SMS into the box
        ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_btnok).performClick();
        SafeboxLogin.waitFor(() -> !ContactTaskManager.importing && CallLogDatabase.getCount() == 1);
        assertEquals(0, count(CallLog.Calls.CONTENT_URI));
        assertEquals(0, count(Uri.parse("content://sms")));
        assertTrue(SmsDao.getThreadIdByAddress("0933444555") > 0);
    }

    /** From the box's list, adds the sender of the phone's one SMS conversation. */
    private void addTheOnlySmsSender() throws Exception {
        ContactPrivateActivity list = open();
        Intent pick = chooseSource(list, 1);
        ContactFromSMS threads = Robolectric.buildActivity(ContactFromSMS.class, pick).setup().get();
        SafeboxLogin.waitFor(() -> ContactFromSMS.getThreads(threads).size() == 1);
        ListView rows = threads.findViewById(ResourceIds5.lstThreads);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        threads.findViewById(ResourceIds5.btn_import).performClick();
        SafeboxLogin.waitFor(threads::isFinishing);
    }

    @Test
    public void phoneSmsSenderIsAdded() throws Exception {
        phone.insert(Uri.parse("content://sms"), values("thread_id", 3, "address", "0966777888", "date", 2000L, "type", 1, "body", "hello"));
        addTheOnlySmsSender();
        assertEquals("0966777888", Cipher2.decrypt(SafeboxLogin.APP_ID, storedName("0966777888")));
    }

    @Test
    public void phoneSmsSenderWithAnEmptyMessageIsOffered() throws Exception {
        phone.insert(Uri.parse("content://sms"), values("thread_id", 3, "address", "0966777888", "date", 2000L, "type", 1));
        addTheOnlySmsSender();
        assertEquals("0966777888", Cipher2.decrypt(SafeboxLogin.APP_ID, storedName("0966777888")));
    }

    @Test
    public void phoneCallerIsAdded() throws Exception {
        phone.insert(CallLog.Calls.CONTENT_URI, values("number", "0977888999", "date", 1000L, "duration", 30, "type", 1));
        ContactPrivateActivity list = open();
        Intent pick = chooseSource(list, 2);
        ContactFromCallLog calls = Robolectric.buildActivity(ContactFromCallLog.class, pick).setup().get();
        SafeboxLogin.waitFor(() -> ContactFromCallLog.getCallLogEntries(calls).size() == 1);
        GridView rows = calls.findViewById(ResourceIds5.call_log_listview);
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        calls.findViewById(ResourceIds5.btn_import).performClick();
        SafeboxLogin.waitFor(calls::isFinishing);
        assertEquals("0977888999", Cipher2.decrypt(SafeboxLogin.APP_ID, storedName("0977888999")));
    }

    @Test
    public void nameIsEdited() throws Exception {
        ContactPrivateActivity list = open("dan vo", "0955666777");
        GridView grid = list.findViewById(ResourceIds5.contact_private_list);
        grid.performItemClick(null, 0, 0);
        Intent edit = shadowOf(list).getNextStartedActivity();
        ContactEditContact form = Robolectric.buildActivity(ContactEditContact.class, edit).setup().get();
        assertEquals("Dan vo", ContactEditContact.getNameInput(form).getText().toString());
        ContactEditContact.getNameInput(form).setText("daniel vo");
        form.findViewById(ResourceIds5.left_button).performClick();
        assertTrue(form.isFinishing());
        assertEquals("Daniel vo", Cipher2.decrypt(SafeboxLogin.APP_ID, storedName("0955666777")));
        controller.pause().resume();
        waitForLoad(list);
        View row = ContactPrivateActivity.getAdapter(list).getView(0, null, null);
        assertEquals("Daniel vo", ((TextView) row.findViewById(ResourceIds5.contact_item_name)).getText().toString());
    }

    @Test
    public void checkedContactIsRestoredToThePhoneBook() throws Exception {
        ContactPrivateActivity list = open("dan vo", "0955666777");
        list.onClickEdit(null);
        GridView grid = list.findViewById(ResourceIds5.contact_private_list);
        grid.performItemClick(ContactPrivateActivity.getAdapter(list).getView(0, null, grid), 0, 0);
        list.findViewById(ResourceIds5.btn_restore).performClick();
        SafeboxLogin.waitFor(() -> storedName("0955666777") == null && AddressResolver.hasContact(list, "0955666777"));
        assertEquals("Dan vo", AddressResolver.getContactName(list, "0955666777"));
        waitForLoad(list);
        assertEquals(0, ContactPrivateActivity.getItems(list).size());
    }

    @Test
    public void longPressMenuCallsTextsEditsRestoresAndDeletes() throws Exception {
        ContactPrivateActivity list = open("dan vo", "0955666777", "eve", "0966000111");
        assertEquals(Intent.ACTION_CALL, menu(list, 0, 0).getAction());
        assertEquals("tel:0955666777", shadowOf(list).getNextStartedActivity().getDataString());
        menu(list, 0, 1);
        Intent sms = shadowOf(list).getNextStartedActivity();
        assertEquals(BkavMessageActivity.class.getName(), sms.getComponent().getClassName());
        assertEquals("0955666777", sms.getStringExtra("number"));
        menu(list, 0, 2);
        assertEquals("Dan vo", shadowOf(list).getNextStartedActivity().getStringExtra("contact_name"));
        menu(list, 0, 3);
        SafeboxLogin.waitFor(() -> storedName("0955666777") == null && AddressResolver.hasContact(list, "0955666777"));
        waitForLoad(list);
        menu(list, 0, 4);
        SafeboxLogin.waitFor(() -> storedName("0966000111") == null);
        assertFalse(AddressResolver.hasContact(list, "0966000111"));
    }

    @Test
    public void privateCallersNumberIsAddedFromItsCallLogRow() throws Exception {
        book.add("frank", "0988123456");
        phone.insert(CallLog.Calls.CONTENT_URI, values("number", "0988123456", "date", 1000L, "duration", 30, "type", 1));
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.call_private_button);
        CallLogDatabase.getInstance(RuntimeEnvironment.getApplication());
        CallLogDatabase.insertCall("0988123456", 500L, 0, 3, 0);
        BkavCallLogPrivateActivity box = Robolectric.buildActivity(BkavCallLogPrivateActivity.class, open).setup().get();
        SafeboxLogin.waitFor(() -> BkavCallLogPrivateActivity.getCallLogs(box).size() == 1);
        ListView rows = box.findViewById(ResourceIds5.call_log_listview);
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getAdapter().getView(0, null, rows), 0, 0);
        ((ListView) ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_listview_content)).performItemClick(null, 0, 0);
        Intent add = shadowOf(box).getNextStartedActivityForResult().intent;
        ContactNewContact form = Robolectric.buildActivity(ContactNewContact.class, add).setup().get();
        assertEquals("0988123456", ContactNewContact.getNumberInput(form).getText().toString());
        ContactNewContact.getNameInput(form).setText("frank ho");
        form.findViewById(ResourceIds5.left_button).performClick();
        SafeboxLogin.waitFor(form::isFinishing);
        shadowOf(box).receiveResult(add, Activity.RESULT_OK, shadowOf(form).getResultIntent());
        assertEquals("Frank ho", Cipher2.decrypt(SafeboxLogin.APP_ID, storedName("0988123456")));
        SafeboxLogin.waitFor(() -> !AddressResolver.hasContact(box, "0988123456"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        SafeboxLogin.waitFor(() -> count(CallLog.Calls.CONTENT_URI) == 0 && CallLogDatabase.getCount() == 2);
    }

    @Test
    public void addingStopsAtOneHundredContacts() throws Exception {
        String[] contacts = new String[200];
        for (int i = 0; i < 100; i++) {
            contacts[2 * i] = "c" + i;
            contacts[2 * i + 1] = "0900000" + (100 + i);
        }
        assertFalse(open(contacts).findViewById(ResourceIds5.layout_add).isClickable());
        ContactDatabase.deleteByPhone(RuntimeEnvironment.getApplication(), "0900000100");
        controller.pause().resume();
        waitForLoad(controller.get());
        assertTrue(controller.get().findViewById(ResourceIds5.layout_add).isClickable());
    }

    /** Long-presses the row and picks the menu item; the intent it started, if any, stays queued. */
    private static Intent menu(ContactPrivateActivity list, int row, int item) {
        GridView grid = list.findViewById(ResourceIds5.contact_private_list);
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, row, row);
        ListView items = ContactPrivateActivity.dialog.findViewById(ResourceIds5.dialog_listview_content);
        items.performItemClick(null, item, item);
        return shadowOf(list).peekNextStartedActivity();
    }

    /** Logs in, stores the given private contacts (name, number, ...) and opens the list. */
    private ContactPrivateActivity open(String... contacts) throws Exception {
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.contact_private_button);
        ContactDatabase.getInstance(RuntimeEnvironment.getApplication());
        for (int i = 0; i < contacts.length; i += 2) {
            ContactDatabase.insert(RuntimeEnvironment.getApplication(), new ContactInfo(contacts[i], contacts[i + 1]));
        }
        controller = Robolectric.buildActivity(ContactPrivateActivity.class, open).setup();
        waitForLoad(controller.get());
        return controller.get();
    }

    /** The add button, then the source at this row of the chooser: the screen it asks for. */
    private static Intent chooseSource(ContactPrivateActivity list, int row) {
        list.findViewById(ResourceIds5.layout_add).performClick();
        ListView sources = ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_listview_content);
        sources.performItemClick(null, row, row);
        return shadowOf(list).getNextStartedActivityForResult().intent;
    }

    private static String storedName(String number) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("safebox_contact.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor cursor = db.rawQuery("select display_name from contact where phone_number = ?", new String[] {number});
        String name = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        db.close();
        return name;
    }

    private int count(Uri uri) {
        Cursor cursor = phone.query(uri, null, null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private static ContentValues values(Object... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put((String) pairs[i], String.valueOf(pairs[i + 1]));
        }
        return values;
    }
}
