package com.braverex.safebox.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;

import unnamed.Cipher2;
import unnamed.ContactDatabase;
import unnamed.ContactInfo;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;
import unnamed.SmsDao;
import unnamed.SmsHelper;
import unnamed.SmsMessage2;
import unnamed.SmsRecord;

/**
 * Private conversations, from the safebox menu: a phone SMS thread is moved into the box and listed there; a private
 * contact's conversation is listed by name.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateConversationTest {

    private static final Uri SMS = Uri.parse("content://sms/");

    @Test
    public void phoneThreadIsImportedIntoTheBoxAndLeavesThePhone() throws Exception {
        Robolectric.setupContentProvider(PhoneSmsProvider.class, "sms");
        ContentResolver phone = RuntimeEnvironment.getApplication().getContentResolver();
        phone.insert(SMS, sms(7, "0987111222", 1000L, 1, "Are we still on for lunch?"));
        phone.insert(SMS, sms(7, "0987111222", 2000L, 2, "Yes, see you at noon"));

        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.sms_private_button);
        assertEquals(BkavThreadActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<BkavThreadActivity> controller = Robolectric.buildActivity(BkavThreadActivity.class, open).setup();
        BkavThreadActivity box = controller.get();

        // "add" opens the phone's threads; check the one thread and import it
        box.findViewById(ResourceIds5.layout_add).performClick();
        Intent add = shadowOf(box).getNextStartedActivity();
        assertEquals(BkavThreadImportActivity.class.getName(), add.getComponent().getClassName());
        BkavThreadImportActivity importer = Robolectric.buildActivity(BkavThreadImportActivity.class, add).setup().get();
        ListView threads = importer.findViewById(ResourceIds5.lstThreads);
        SafeboxLogin.waitFor(() -> threads.getAdapter().getCount() == 1);
        View row = threads.getAdapter().getView(0, null, threads);
        row.findViewById(ResourceIds5.contact_item_checkbox).performClick();
        importer.findViewById(ResourceIds5.btn_import).performClick();

        // the messages leave the phone; the number is no contact, so the box offers to add it
        SafeboxLogin.waitFor(() -> count(phone) == 0 && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_btn_cancle) != null);
        ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_btn_cancle).performClick();
        assertTrue(importer.isFinishing());

        // stored in the box with encrypted bodies
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("safebox_message.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor stored = db.rawQuery("select body from sms where address = ? order by date", new String[] {"0987111222"});
        assertEquals(2, stored.getCount());
        stored.moveToFirst();
        assertNotEquals("Are we still on for lunch?", stored.getString(0));
        assertEquals("Are we still on for lunch?", Cipher2.decrypt(SafeboxLogin.APP_ID, stored.getString(0)));
        stored.close();
        db.close();

        // back in the box: the conversation is listed with its newest message in plain text
        controller.pause().resume();
        SafeboxLogin.waitFor(() -> BkavThreadActivity.getThreads(box).size() == 1);
        SmsRecord thread = (SmsRecord) BkavThreadActivity.getThreads(box).get(0);
        assertEquals("0987111222", thread.address);
        View shown = BkavThreadActivity.getAdapter(box).getView(0, null, box.findViewById(ResourceIds5.message_listview));
        assertEquals("Yes, see you at noon", ((TextView) shown.findViewById(ResourceIds5.snip)).getText().toString());
    }

    @Test
    public void boxThreadsAreRestoredToThePhoneOnceDefaultOrDeleted() throws Exception {
        Robolectric.setupContentProvider(PhoneSmsProvider.class, "sms");
        ContentResolver phone = RuntimeEnvironment.getApplication().getContentResolver();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.sms_private_button);
        Context app = RuntimeEnvironment.getApplication();
        SmsDao.getInstance(app);
        int lan = (int) SmsDao.insertNewConversation(app, "See you", 1);
        SmsDao.insertSms(app, lan, "0987111222", 1000L, 1, 1, "Lunch?", 1, 0, 4);
        SmsDao.insertSms(app, lan, "0987111222", 2000L, 1, 2, "See you", 1, 0, 4);
        int binh = (int) SmsDao.insertNewConversation(app, "Call me", 1);
        SmsDao.insertSms(app, binh, "0912000111", 3000L, 1, 1, "Call me", 1, 0, 4);
        ContactDatabase.getInstance(app);
        ContactDatabase.insert(app, new ContactInfo("Binh", "0912000111"));
        ActivityController<BkavThreadActivity> controller = Robolectric.buildActivity(BkavThreadActivity.class, open).setup();
        BkavThreadActivity box = controller.get();
        SafeboxLogin.waitFor(() -> BkavThreadActivity.getThreads(box).size() == 2 && SafeboxLogin.loadEnded(box));
        // Binh is a private contact, out of the phone book: listed by name
        View binhRow = BkavThreadActivity.getAdapter(box).getView(0, null, box.findViewById(ResourceIds5.message_listview));
        assertEquals("Binh (1)", ((TextView) binhRow.findViewById(ResourceIds5.number)).getText().toString());

        // edit, check Lan's thread, restore: the app asks to become the default SMS app first
        ((ViewGroup) box.findViewById(ResourceIds5.button_bar_add_edit)).getChildAt(1).performClick();
        check(box, "0987111222");
        box.findViewById(ResourceIds5.btn_restore).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_no_cancle_btnok).performClick();
        assertEquals("android.provider.Telephony.ACTION_CHANGE_DEFAULT", shadowOf(box).getNextStartedActivityForResult().intent.getAction());
        assertEquals(0, count(phone));
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        controller.pause().resume();
        SafeboxLogin.waitFor(() -> count(phone) == 2);
        assertEquals(0, SmsDao.getMsgCount(lan));

        // still editing: Binh's thread is deleted after confirming
        SafeboxLogin.waitFor(() -> BkavThreadActivity.getThreads(box).size() == 1);
        check(box, "0912000111");
        box.findViewById(ResourceIds5.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_btnok).performClick();
        SafeboxLogin.waitFor(() -> SmsDao.getSmsCount() == 0);
        assertEquals(2, count(phone));
    }

    @Test
    public void anEmptyBoxStaysOpenAfterTheAppBecomesTheDefaultSmsApp() throws Exception {
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.sms_private_button);
        Context app = RuntimeEnvironment.getApplication();
        SmsDao.getInstance(app);
        ActivityController<BkavThreadActivity> controller = Robolectric.buildActivity(BkavThreadActivity.class, open).setup();
        BkavThreadActivity box = controller.get();
        SafeboxLogin.waitFor(() -> SafeboxLogin.loadEnded(box));

        // edit, restore: the app asks to become the default SMS app, and the user agrees
        ((ViewGroup) box.findViewById(ResourceIds5.button_bar_add_edit)).getChildAt(1).performClick();
        box.findViewById(ResourceIds5.btn_restore).performClick();
        ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_info_no_cancle_btnok).performClick();
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(app.getPackageName());
        controller.pause().resume();
        // leaving the box again does not crash
        controller.pause().stop();
        assertTrue(BkavThreadActivity.getThreads(box).isEmpty());
    }

    @Test
    public void chosenMessagesOfOnePhoneThreadAreImported() throws Exception {
        Robolectric.setupContentProvider(PhoneSmsProvider.class, "sms");
        ContentResolver phone = RuntimeEnvironment.getApplication().getContentResolver();
        phone.insert(SMS, sms(7, "0987111222", 1000L, 1, "Are we still on for lunch?"));
        phone.insert(SMS, sms(7, "0987111222", 2000L, 2, "Yes, see you at noon"));
        phone.insert(SMS, sms(7, "0987111222", 3000L, 1, "Great"));
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.sms_private_button);
        BkavThreadActivity box = Robolectric.buildActivity(BkavThreadActivity.class, open).setup().get();
        box.findViewById(ResourceIds5.layout_add).performClick();
        BkavThreadImportActivity threads = Robolectric.buildActivity(BkavThreadImportActivity.class, shadowOf(box).getNextStartedActivity()).setup().get();
        ListView threadList = threads.findViewById(ResourceIds5.lstThreads);
        SafeboxLogin.waitFor(() -> threadList.getAdapter().getCount() == 1);

        // the thread's row opens its messages; pick the two from Lan
        threadList.performItemClick(threadList.getAdapter().getView(0, null, threadList), 0, 0);
        Intent pick = shadowOf(threads).getNextStartedActivity();
        assertEquals(BkavMessageImportActivity.class.getName(), pick.getComponent().getClassName());
        BkavMessageImportActivity picker = Robolectric.buildActivity(BkavMessageImportActivity.class, pick).setup().get();
        ListView messages = picker.findViewById(ResourceIds5.lstThreads);
        SafeboxLogin.waitFor(() -> messages.getAdapter().getCount() == 3);
        for (int i = 0; i < 3; i++) {
            if (((SmsMessage2) messages.getAdapter().getItem(i)).type == 1) {
                messages.performItemClick(messages.getAdapter().getView(i, null, messages), i, i);
            }
        }
        picker.findViewById(ResourceIds5.btn_import).performClick();
        SafeboxLogin.waitFor(picker::isFinishing);

        // they leave the phone and are in the box; the answer stays
        assertEquals(1, count(phone));
        assertEquals("0987111222", shadowOf(picker).getResultIntent().getStringArrayListExtra("numberList").get(0));
        int thread = SmsDao.getThreadIdByAddress("0987111222");
        assertEquals("Great", SmsDao.getLastMessage(picker, thread).body);
        assertEquals(2, SmsHelper.countInThread(picker, thread));
    }

    @Test
    public void addingStopsAtOneHundredFiftyStoredMessages() throws Exception {
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.sms_private_button);
        Context app = RuntimeEnvironment.getApplication();
        SmsDao.getInstance(app);
        int lan = (int) SmsDao.insertNewConversation(app, "Hi", 1);
        for (int i = 1; i <= 149; i++) {
            SmsDao.insertSms(app, lan, "0987111222", i * 1000L, 1, 1, "Hi " + i, 1, 0, 4);
        }
        ActivityController<BkavThreadActivity> controller = Robolectric.buildActivity(BkavThreadActivity.class, open).setup();
        View add = controller.get().findViewById(ResourceIds5.layout_add);
        SafeboxLogin.waitFor(() -> BkavThreadActivity.getLoadTask(controller.get()).getStatus() == AsyncTask.Status.FINISHED);
        assertTrue(add.isClickable());

        SmsDao.insertSms(app, lan, "0987111222", 150000L, 1, 1, "Hi 150", 1, 0, 4);
        controller.pause().resume();
        SafeboxLogin.waitFor(() -> BkavThreadActivity.getLoadTask(controller.get()).getStatus() == AsyncTask.Status.FINISHED);
        assertFalse(add.isClickable());
    }

    private static void check(BkavThreadActivity box, String number) {
        ListView list = box.findViewById(ResourceIds5.message_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((SmsRecord) BkavThreadActivity.getThreads(box).get(i)).address.equals(number)) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                return;
            }
        }
        throw new AssertionError(number + " not listed");
    }

    private static ContentValues sms(int threadId, String address, long date, int type, String body) {
        ContentValues values = new ContentValues();
        values.put("thread_id", threadId);
        values.put("address", address);
        values.put("date", date);
        values.put("read", 1);
        values.put("type", type);
        values.put("body", body);
        return values;
    }

    private static int count(ContentResolver phone) {
        Cursor cursor = phone.query(SMS, null, null, null, null);
        int n = cursor.getCount();
        cursor.close();
        return n;
    }
}
