package com.braverex.antispam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.CallLog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.R;
import com.braverex.receiver.CallBlockTest;
import com.braverex.receiver.PhoneContactsProvider;
import com.braverex.receiver.SmsBlockTest;
import com.braverex.receiver.SmsReceiver;
import com.braverex.safebox.call.PhoneCallLogProvider;
import com.braverex.safebox.contact.PhoneBookProvider;
import com.braverex.safebox.message.PhoneSmsProvider;
import com.braverex.ui.activity.BMSActivity;
import com.braverex.util.ui.ContactsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessibilityPreferences;
import unnamed.ContentHolder;
import unnamed.DiaryEntry;
import unnamed.SafeboxLogin;
import unnamed.SpamDiaryManager;
import unnamed.StringIds;
import unnamed.ViewIds;
import unnamed.ViewIds3;

/**
 * The blacklist as the spam panel builds it: numbers typed in or picked from the call log become rules,
 * the rule list removes one, and the SMS filter uses what remains; a contact picked for the whitelist fills in
 * its number.
 */
@RunWith(RobolectricTestRunner.class)
public class RuleListTest {

    private static final String FIRST = "0977000111";
    private static final String SECOND = "0977000222";

    private Application app;
    private ActivityController<BMSActivity> main;
    private View panel;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CallBlockTest.reset(app);
        main = CallBlockTest.launch(app);
        main.get().findViewById(R.id.textViewSpamPanel).performClick();
        idle();
        panel = main.get().getSupportFragmentManager().findFragmentById(R.id.spam_frame_layout).getView();
        panel.findViewById(ViewIds.blacklist_button).performClick();
        CheckBox blockSms = (CheckBox) panel.findViewById(ViewIds.blocksms_blacklist_checkbox);
        if (!blockSms.isChecked()) {
            blockSms.performClick();
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void addTyped(String number) {
        ((EditText) panel.findViewById(ViewIds.add_blacklist_editbox)).setText(number);
        panel.findViewById(ViewIds.add_phone_blacklist_button).performClick();
        SmsBlockTest.findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(StringIds.ok)).performClick();
        idle();
    }

    private ListRuleSpamActivity openBlacklist() {
        panel.findViewById(ViewIds.view_blacklist_button).performClick();
        Intent shown = shadowOf(main.get()).getNextStartedActivity();
        return Robolectric.buildActivity(ListRuleSpamActivity.class, shown).setup().get();
    }

    private static List<String> rules(ListRuleSpamActivity list) {
        List<String> numbers = new ArrayList<>();
        for (Object rule : ListRuleSpamActivity.getRuleList(list)) {
            numbers.add(((ContentHolder) rule).firstText);
        }
        return numbers;
    }

    private List<String> blockedSenders() {
        List<String> senders = new ArrayList<>();
        SpamDiaryManager.getInstance(app);
        if (SpamDiaryManager.getAll() != null) {
            for (DiaryEntry entry : SpamDiaryManager.getAll()) {
                senders.add(entry.address);
            }
        }
        return senders;
    }

    private void receive(String sender, String text) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {SmsBlockTest.deliverPdu(sender, text)});
        sms.putExtra("format", "3gpp");
        new SmsReceiver().onReceive(app, sms);
        idle();
    }

    @Test
    public void twoRulesAddedOneRemovedAndTheFilterUsesTheOther() {
        addTyped(FIRST);
        addTyped(SECOND);
        assertTrue(((TextView) panel.findViewById(ViewIds.view_blacklist_button)).getText().toString().endsWith("(2)"));
        ListRuleSpamActivity list = openBlacklist();
        assertEquals(List.of(FIRST, SECOND), rules(list));

        ListView rows = (ListView) list.findViewById(ViewIds.lv_activity_list_rule_spam_content);
        rows.performItemClick(null, 0, 0);
        SmsBlockTest.findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(android.R.string.ok)).performClick();
        idle();
        assertEquals(List.of(SECOND), rules(list));
        assertEquals(1, AccessibilityPreferences.getInstance(app).getInt("number_blacklist", 0));

        receive(FIRST, "First message");
        receive(SECOND, "Second message");
        assertEquals(List.of(SECOND), blockedSenders());
    }

    /** Opens the picker behind the given panel button, picks the row at position, adds the number it fills in. */
    private List<String> pickAndAdd(int button, int position) throws Exception {
        panel.findViewById(button).performClick();
        Intent shown = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<CallLogSmsActivity> picker = Robolectric.buildActivity(CallLogSmsActivity.class, shown).setup();
        ListView rows = (ListView) picker.get().findViewById(ViewIds.lv_activity_sms_calllog_list_content);
        SafeboxLogin.waitFor(() -> rows.getAdapter().getCount() > position);
        main.pause();
        rows.performItemClick(null, position, position);
        assertTrue(picker.get().isFinishing());
        main.resume();
        panel.findViewById(ViewIds.add_phone_blacklist_button).performClick();
        SmsBlockTest.findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(StringIds.ok)).performClick();
        idle();
        return rules(openBlacklist());
    }

    @Test
    public void numberPickedFromTheCallLogBecomesARule() throws Exception {
        Robolectric.setupContentProvider(PhoneCallLogProvider.class, "call_log");
        PhoneCallLogProvider.add(app, FIRST, CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis() - 60000L);
        PhoneCallLogProvider.add(app, SECOND, CallLog.Calls.INCOMING_TYPE, System.currentTimeMillis() - 120000L);
        assertEquals(List.of(SECOND), pickAndAdd(ViewIds.add_blacklist_from_call_log, 1));
    }

    @Test
    public void senderPickedFromTheMessagesBecomesARule() throws Exception {
        Robolectric.setupContentProvider(PhoneSmsProvider.class, "sms");
        String[] senders = {FIRST, SECOND};
        for (int i = 0; i < senders.length; i++) {
            ContentValues sms = new ContentValues();
            sms.put("thread_id", i + 1);
            sms.put("address", senders[i]);
            sms.put("date", 1000L * (i + 1));
            sms.put("type", 1);
            sms.put("body", "Hello " + i);
            app.getContentResolver().insert(Uri.parse("content://sms/inbox"), sms);
        }
        // Newest conversation first: the second sender's.
        assertEquals(List.of(FIRST), pickAndAdd(ViewIds.add_blacklist_from_sms, 1));
    }

    @Test
    public void contactPickedForTheWhitelistFillsInItsNumber() {
        PhoneBookProvider book = Robolectric.setupContentProvider(PhoneBookProvider.class, "com.android.contacts");
        book.add("Anna", FIRST);
        book.add("Bob", SECOND);
        panel.findViewById(ViewIds.whitelist_button).performClick();
        panel.findViewById(ViewIds.add_whitelist_from_contact).performClick();
        Intent pick = shadowOf(main.get()).getNextStartedActivityForResult().intent;
        shadowOf(main.get()).receiveResult(pick, Activity.RESULT_OK, PhoneBookProvider.picked(app, pick, "Bob"));
        assertEquals(SECOND + " (Bob)", ((EditText) panel.findViewById(ViewIds.add_whitelist_editbox)).getText().toString());
    }

    @Test
    public void contactsPickedManyAtOnceBecomeRules() throws Exception {
        PhoneContactsProvider.CONTACTS.put(FIRST, "Anna");
        PhoneContactsProvider.CONTACTS.put(SECOND, "Bob");
        panel.findViewById(ViewIds.add_blacklist_from_contacts).performClick();
        Intent shown = shadowOf(main.get()).getNextStartedActivity();
        ContactsActivity picker = Robolectric.buildActivity(ContactsActivity.class, shown).setup().get();
        SafeboxLogin.waitFor(() -> ContactsActivity.getContacts(picker).size() == 2);
        ListView rows = (ListView) picker.findViewById(ViewIds3.lv_activity_contacts_list_content);
        for (int i = 0; i < 2; i++) {
            rows.getAdapter().getView(i, null, rows).findViewById(ViewIds3.cb_row_contact_info_check).performClick();
        }
        main.pause();
        picker.findViewById(ViewIds3.b_activity_contacts_list_add).performClick();
        main.resume();

        CheckBox smsForContacts = (CheckBox) panel.findViewById(ViewIds.blocksms_blacklist_contact_checkbox);
        if (!smsForContacts.isChecked()) {
            smsForContacts.performClick();
        }
        panel.findViewById(ViewIds.add_phone_blacklist_contact_button).performClick();
        SmsBlockTest.findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(StringIds.ok)).performClick();
        idle();
        assertEquals(List.of(FIRST, SECOND), rules(openBlacklist()));
    }

    @Test
    public void pickersMadeAgainByTheSystemStillListTheirRows() throws Exception {
        Robolectric.setupContentProvider(PhoneCallLogProvider.class, "call_log");
        for (int i = 0; i < 100; i++) {
            String number = String.format("0977%06d", i);
            PhoneContactsProvider.CONTACTS.put(number, String.format("Name %03d", i));
            PhoneCallLogProvider.add(app, number, CallLog.Calls.INCOMING_TYPE, 1000L * (i + 1));
        }
        // Each loader waits after a page until the list is scrolled near its end. A turn of the
        // screen ends the picker without finish and makes a new one, whose loader must still run.
        panel.findViewById(ViewIds.add_blacklist_from_contacts).performClick();
        ActivityController<ContactsActivity> contacts = Robolectric.buildActivity(ContactsActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        SafeboxLogin.waitFor(() -> ContactsActivity.getContacts(contacts.get()).size() >= 20);
        contacts.recreate();
        SafeboxLogin.waitFor(() -> ContactsActivity.getContacts(contacts.get()).size() >= 20);
        // Leaving a picker ends its loader, which would otherwise hold up every later task.
        contacts.get().finish();

        panel.findViewById(ViewIds.add_blacklist_from_call_log).performClick();
        ActivityController<CallLogSmsActivity> calls = Robolectric.buildActivity(CallLogSmsActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        ListView rows = (ListView) calls.get().findViewById(ViewIds.lv_activity_sms_calllog_list_content);
        SafeboxLogin.waitFor(() -> rows.getAdapter().getCount() >= 20);
        calls.recreate();
        ListView newRows = (ListView) calls.get().findViewById(ViewIds.lv_activity_sms_calllog_list_content);
        SafeboxLogin.waitFor(() -> newRows.getAdapter().getCount() >= 20);
        calls.get().finish();
    }
}
