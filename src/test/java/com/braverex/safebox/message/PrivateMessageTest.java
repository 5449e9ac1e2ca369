package com.braverex.safebox.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.telephony.SmsManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.core.AutoProtect;
import com.braverex.mobile.bms.batman.R;
import com.braverex.receiver.SmsBlockTest;
import com.braverex.receiver.SmsReceiver;
import com.braverex.ui.activity.PrivateContentLoginActivity;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSmsManager;

import unnamed.AppPrefs;
import unnamed.ContactDatabase;
import unnamed.ContactInfo;
import unnamed.PrefStore;
import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;
import unnamed.SmsDao;
import unnamed.SmsMessage2;

/**
 * One private conversation: opened from the box's list and paged, a typed SMS sent and shown sent, delivered or
 * failed, the per-message menu; a private SMS arriving, or one the phone's SMS app sends, is taken in and notified.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateMessageTest {

    private static final String LAN = "0987111222";
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // the preference singletons start with this test's application
        SafeboxLogin.forgetOpenDatabases(AppPrefs.class, PrefStore.class);
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS, Manifest.permission.READ_PHONE_STATE);
        BkavMessageActivity.resumed = false;
    }

    /** The phone's default SMS subscription (Robolectric has no telephony service to ask). */
    private static void simCard(int id) throws Exception {
        Field subId = SmsManager.class.getDeclaredField("mSubId");
        subId.setAccessible(true);
        subId.setInt(SmsManager.getDefault(), id);
    }

    @After
    public void tearDown() throws Exception {
        // the default SmsManager outlives the test
        simCard(Integer.MAX_VALUE);
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();
        BkavMessageActivity.resumed = false;
    }

    @Test
    public void typedMessageIsSentThenShownSentAndDelivered() throws Exception {
        BkavMessageActivity chat = openConversation();
        simCard(1);
        ((EditText) chat.findViewById(ResourceIds5.sms_input)).setText("On my way");
        assertEquals("151/1", ((TextView) chat.findViewById(ResourceIds5.message_num_count)).getText().toString());
        chat.findViewById(ResourceIds5.talk_sms_send).performClick();

        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals(LAN, sent.getDestinationAddress());
        assertEquals("On my way", sent.getText());
        SmsMessage2 mine = BkavMessageActivity.getMessages().get(2);
        assertEquals("On my way", mine.body);
        assertEquals(1, mine.protocol);
        assertEquals(1, storedStatus(mine.id));
        assertEquals("", ((EditText) chat.findViewById(ResourceIds5.sms_input)).getText().toString());

        sent.getSentIntent().send(Activity.RESULT_OK);
        SafeboxLogin.idle();
        assertEquals(3, mine.protocol);
        assertEquals(3, storedStatus(mine.id));
        sent.getDeliveryIntent().send(Activity.RESULT_OK);
        SafeboxLogin.idle();
        assertEquals(4, mine.protocol);
        assertEquals(4, storedStatus(mine.id));
        ListView list = chat.findViewById(ResourceIds5.detail_list);
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(View.VISIBLE, row.findViewById(ResourceIds5.message_chat_send_icon_status).getVisibility());
        assertEquals("On my way", ((TextView) row.findViewById(ResourceIds5.message_chat_content)).getText().toString());

        // a second one fails to go: shown failed
        ((EditText) chat.findViewById(ResourceIds5.sms_input)).setText("Xin chào?");
        // a Unicode text has 70 characters a part
        assertEquals("61/1", ((TextView) chat.findViewById(ResourceIds5.message_num_count)).getText().toString());
        chat.findViewById(ResourceIds5.talk_sms_send).performClick();
        shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams().getSentIntent().send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        SafeboxLogin.idle();
        SmsMessage2 failed = BkavMessageActivity.getMessages().get(3);
        assertEquals(2, failed.protocol);
        assertEquals(2, storedStatus(failed.id));

        // her answer arrives while the conversation shows: it joins the list
        receive("Great");
        SafeboxLogin.waitFor(() -> BkavMessageActivity.getMessages().size() == 5);
        assertEquals("Great", BkavMessageActivity.getMessages().get(4).body);
    }

    @Test
    public void counterShowsOnePartForAFullPart() throws Exception {
        BkavMessageActivity chat = openConversation();
        TextView counter = chat.findViewById(ResourceIds5.message_num_count);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < 160; i++) {
            text.append('a');
        }
        ((EditText) chat.findViewById(ResourceIds5.sms_input)).setText(text);
        assertEquals("0/1", counter.getText().toString());
        ((EditText) chat.findViewById(ResourceIds5.sms_input)).setText(text.append('a'));
        assertEquals("159/2", counter.getText().toString());
    }

    /** Lan's conversation, seeded in the box, opened from the box's list of conversations. */
    private BkavMessageActivity openConversation() throws Exception {
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.sms_private_button);
        ContactDatabase.getInstance(app);
        ContactDatabase.insert(app, new ContactInfo("Lan", LAN));
        SmsDao.getInstance(app);
        int thread = (int) SmsDao.insertNewConversation(app, "See you at noon", 1);
        SmsDao.insertSms(app, thread, LAN, 1000L, 1, 1, "Lunch?", 1, 0, 4);
        SmsDao.insertSms(app, thread, LAN, 2000L, 1, 2, "See you at noon", 1, 0, 4);
        BkavThreadActivity box = Robolectric.buildActivity(BkavThreadActivity.class, open).setup().get();
        SafeboxLogin.waitFor(() -> BkavThreadActivity.getThreads(box).size() == 1);
        ListView threads = box.findViewById(ResourceIds5.message_listview);
        threads.performItemClick(threads.getAdapter().getView(0, null, threads), 0, 0);
        Intent talk = shadowOf(box).getNextStartedActivity();
        assertEquals(BkavMessageActivity.class.getName(), talk.getComponent().getClassName());
        BkavMessageActivity chat = Robolectric.buildActivity(BkavMessageActivity.class, talk).setup().get();
        SafeboxLogin.waitFor(() -> BkavMessageActivity.getMessages().size() == 2 && SafeboxLogin.loadEnded(chat));
        assertEquals("Lunch?", BkavMessageActivity.getMessages().get(0).body);
        return chat;
    }

    @Test
    public void messageMenuCopiesForwardsRestoresAndDeletes() throws Exception {
        Robolectric.setupContentProvider(PhoneSmsProvider.class, "sms");
        BkavMessageActivity chat = openConversation();
        menu(chat, 0, 0);
        assertEquals(LAN, ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString());
        menu(chat, 1, 1);
        Intent forward = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, forward.getAction());
        assertEquals("See you at noon", forward.getStringExtra("sms_body"));

        // restore the question to the phone's inbox, delete the answer: the conversation is empty and closes
        menu(chat, 0, 3);
        Cursor phone = app.getContentResolver().query(Uri.parse("content://sms/"), new String[] {"body", "type"}, null, null, null);
        assertEquals(1, phone.getCount());
        phone.moveToFirst();
        assertEquals("Lunch?", phone.getString(0));
        assertEquals(1, phone.getInt(1));
        phone.close();
        assertEquals(1, BkavMessageActivity.getMessages().size());
        menu(chat, 0, 4);
        assertEquals(0, SmsDao.getSmsCount());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void selectedMessagesAreRestoredTogether() throws Exception {
        Robolectric.setupContentProvider(PhoneSmsProvider.class, "sms");
        BkavMessageActivity chat = openConversation();
        menu(chat, 0, 5);
        ListView list = chat.findViewById(ResourceIds5.detail_list);
        for (int i = 0; i < 2; i++) {
            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        }
        menu(chat, 0, 3);
        SafeboxLogin.waitFor(chat::isFinishing);
        assertEquals(0, SmsDao.getSmsCount());
        Cursor phone = app.getContentResolver().query(Uri.parse("content://sms/"), null, null, null, null);
        assertEquals(2, phone.getCount());
        phone.close();
    }

    private static void menu(BkavMessageActivity chat, int message, int item) {
        ListView list = chat.findViewById(ResourceIds5.detail_list);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getAdapter().getView(message, null, list), message, message);
        ListView menu = ShadowDialog.getLatestDialog().findViewById(ResourceIds5.dialog_listview_content);
        menu.performItemClick(menu.getAdapter().getView(item, null, menu), item, item);
        SafeboxLogin.idle();
    }

    @Test
    public void conversationShowsTwelveThenOlderPagesWhenPulledToItsTop() throws Exception {
        SafeboxLogin.openFromMenu(ResourceIds5.sms_private_button);
        SmsDao.getInstance(app);
        int thread = (int) SmsDao.insertNewConversation(app, "Hi 14", 1);
        for (int i = 1; i <= 14; i++) {
            SmsDao.insertSms(app, thread, LAN, i * 1000L, 1, 1, "Hi " + i, 1, 0, 4);
        }
        Intent open = new Intent(app, BkavMessageActivity.class).putExtra("thread_id", thread).putExtra("number", LAN);
        BkavMessageActivity chat = Robolectric.buildActivity(BkavMessageActivity.class, open).create().get();
        SafeboxLogin.waitFor(() -> BkavMessageActivity.getLoadedCount(chat) == 12);
        assertEquals("Hi 3", BkavMessageActivity.getMessages().get(0).body);
        assertEquals("Hi 14", BkavMessageActivity.getMessages().get(11).body);
        ListView list = chat.findViewById(ResourceIds5.detail_list);
        BkavMessageActivity.getScrollController(chat).onScroll(list, 0, 5, 12);
        SafeboxLogin.waitFor(() -> BkavMessageActivity.getMessages().size() == 14 && SafeboxLogin.loadEnded(chat));
        assertEquals("Hi 1", BkavMessageActivity.getMessages().get(0).body);
    }

    @Test
    public void messageThePhonesSmsAppSendsToAPrivateContactMovesIntoTheBox() throws Exception {
        Robolectric.setupContentProvider(PhoneSmsProvider.class, "sms");
        SafeboxLogin.openFromMenu(ResourceIds5.sms_private_button);
        ContactDatabase.getInstance(app);
        ContactDatabase.insert(app, new ContactInfo("Lan", LAN));
        Robolectric.buildService(AutoProtect.class).create().startCommand(0, 1);
        ContentValues sent = new ContentValues();
        sent.put("thread_id", 3);
        sent.put("address", LAN);
        sent.put("date", 1500000000000L);
        sent.put("read", 1);
        sent.put("type", 2);
        sent.put("body", "Sent with the phone's app");
        app.getContentResolver().insert(Uri.parse("content://sms/"), sent);
        SmsDao.getInstance(app);
        SafeboxLogin.waitFor(() -> SmsDao.getThreadIdByAddress(LAN) > 0);
        assertEquals("Sent with the phone's app", SmsDao.getLastMessage(app, SmsDao.getThreadIdByAddress(LAN)).body);
        // it keeps the date it was sent on
        assertEquals(1500000000000L, SmsDao.getLastMessage(app, SmsDao.getThreadIdByAddress(LAN)).date);
        Cursor phone = app.getContentResolver().query(Uri.parse("content://sms/"), null, null, null, null);
        assertEquals(0, phone.getCount());
        phone.close();
        Intent notify;
        do {
            notify = shadowOf(app).getNextStartedService();
        } while (!ShowNotifySafeBoxService.class.getName().equals(notify.getComponent().getClassName()));
        assertEquals(LAN, notify.getStringExtra("address"));
    }

    @Test
    public void privateSmsArrivingIsTakenIntoTheBoxAndNotified() throws Exception {
        SafeboxLogin.openFromMenu(ResourceIds5.sms_private_button);
        ContactDatabase.getInstance(app);
        ContactDatabase.insert(app, new ContactInfo("Lan", LAN));
        receive("Running late");

        SmsDao.getInstance(app);
        int thread = SmsDao.getThreadIdByAddress(LAN);
        assertEquals("Running late", SmsDao.getLastMessage(app, thread).body);
        Intent notify = shadowOf(app).getNextStartedService();
        while (notify != null && !ShowNotifySafeBoxService.class.getName().equals(notify.getComponent().getClassName())) {
            notify = shadowOf(app).getNextStartedService();
        }
        assertNotNull(notify);
        Robolectric.buildService(ShowNotifySafeBoxService.class, notify).create().startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        SafeboxLogin.waitFor(() -> shadowOf(notifications).size() == 1);

        // tapped: the private-content password, then the conversation
        Intent tap = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        AppPrefs.getInstance(app).putString("MD5Pass", SafeboxLogin.passwordHash("s3cret"));
        PrivateContentLoginActivity login = Robolectric.buildActivity(PrivateContentLoginActivity.class, tap).setup().get();
        ((EditText) login.findViewById(R.id.private_password_input)).setText("s3cret");
        login.findViewById(R.id.private_login_button).performClick();
        Intent talk = shadowOf(login).getNextStartedActivity();
        assertEquals(BkavMessageActivity.class.getName(), talk.getComponent().getClassName());
        BkavMessageActivity chat = Robolectric.buildActivity(BkavMessageActivity.class, talk).setup().get();
        SafeboxLogin.waitFor(() -> BkavMessageActivity.getMessages().size() == 1 && SafeboxLogin.loadEnded(chat));
        assertEquals("Running late", BkavMessageActivity.getMessages().get(0).body);
    }

    private void receive(String text) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {SmsBlockTest.deliverPdu(LAN, text)});
        sms.putExtra("format", "3gpp");
        new SmsReceiver().onReceive(app, sms);
        SafeboxLogin.idle();
    }

    private int storedStatus(long id) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("safebox_message.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        Cursor c = db.rawQuery("select status from sms where _id = ?", new String[] {String.valueOf(id)});
        c.moveToFirst();
        int status = c.getInt(0);
        c.close();
        db.close();
        return status;
    }
}
