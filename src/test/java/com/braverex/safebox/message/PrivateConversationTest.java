package com.braverex.safebox.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.Cipher2;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;
import unnamed.SmsRecord;

/** Private conversations, from the safebox menu: a phone SMS thread is moved into the box and listed there. */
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
