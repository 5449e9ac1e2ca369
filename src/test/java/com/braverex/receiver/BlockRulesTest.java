package com.braverex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.braverex.antispam.ListRuleSpamActivity;
import com.braverex.antispam.NotifyPrivateAlarmReceiver;
import com.braverex.antispam.NotifyPrivateBlockedActivity;
import com.braverex.antispam.PrivateDiaryActivity;
import com.braverex.antispam.TimeBlockRules;
import com.braverex.mobile.bms.batman.R;
import com.braverex.safebox.message.PhoneSmsProvider;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccessibilityPreferences;
import unnamed.SafeboxLogin;
import unnamed.StringIds;
import unnamed.DiaryEntry;
import unnamed.PhoneNumberFilter;
import unnamed.PrivateDiaryHelper;
import unnamed.SpamDiaryManager;
import unnamed.ViewIds;

/**
 * The rules of the spam and private-mode panels as the receivers apply them: a word rule blocks a
 * stranger's SMS but spares a contact's and a white-listed number's, unknown senders are blocked when
 * asked, and while a time-block rule runs an SMS and a call are kept in the private diary instead of
 * reaching the user, until the rule is deleted from its list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CallBlockTest.CountingTelecomManager.class)
public class BlockRulesTest {

    private static final String FRIEND = "0911222333";
    private static final String STRANGER = "0977000111";
    private static final String OTHER = "0977000222";
    private static final String TRUSTED = "0977000333";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CallBlockTest.reset(app);
        PhoneContactsProvider.CONTACTS.put(FRIEND, "Anna");
        Robolectric.setupContentProvider(PhoneSmsProvider.class, "sms");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void receive(String sender, String text) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {SmsBlockTest.deliverPdu(sender, text)});
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);
        idle();
    }

    private static void confirm(String button) {
        SmsBlockTest.findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), button).performClick();
        idle();
    }

    private static List<String> blocked() {
        List<String> entries = new ArrayList<>();
        SpamDiaryManager.getInstance(RuntimeEnvironment.getApplication());
        if (SpamDiaryManager.getAll() != null) {
            for (DiaryEntry entry : SpamDiaryManager.getAll()) {
                entries.add(entry.address + " " + entry.itemType + "/" + entry.blockType);
            }
        }
        return entries;
    }

    @Test
    public void wordRuleSparesContactsAndTheWhitelistAndUnknownSendersAreBlocked() {
        BMSActivity main = CallBlockTest.startApp(app);
        main.findViewById(R.id.textViewSpamPanel).performClick();
        idle();
        View panel = main.getSupportFragmentManager().findFragmentById(R.id.spam_frame_layout).getView();
        panel.findViewById(ViewIds.block_content_button).performClick();
        ((EditText) panel.findViewById(ViewIds.add_new_word_editbox)).setText("prize");
        panel.findViewById(ViewIds.add_new_word_button).performClick();
        confirm(app.getString(android.R.string.ok));
        panel.findViewById(ViewIds.view_list_word).performClick();
        ListRuleSpamActivity words = Robolectric.buildActivity(ListRuleSpamActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View row = ListRuleSpamActivity.getAdapter(words).getView(0, null, null);
        assertEquals("prize", ((TextView) row.findViewById(ViewIds.tv_row_rule_info_title)).getText().toString());
        ((CheckBox) panel.findViewById(ViewIds.except_contact_checkbox)).setChecked(true);
        ((CheckBox) panel.findViewById(ViewIds.block_unknown_checkbox)).setChecked(true);
        panel.findViewById(ViewIds.whitelist_button).performClick();
        ((EditText) panel.findViewById(ViewIds.add_whitelist_editbox)).setText(TRUSTED);
        panel.findViewById(ViewIds.add_phone_whitelist_button).performClick();
        confirm(app.getString(android.R.string.ok));

        receive(STRANGER, "Claim your PRIZE today");
        receive(TRUSTED, "Your prize, as promised");
        receive(FRIEND, "The prize was mine");
        receive(OTHER, "Hello there");

        assertEquals(List.of(STRANGER + " 1/2", OTHER + " 1/3"), blocked());
    }

    /** A time-block rule "Night" made on the private-mode panel: every day, from midnight into the next day. */
    private View addRunningRule(BMSActivity main) throws Exception {
        return addRunningRule(main, 0, 0);
    }

    /** A time-block rule "Night": every day, from the given time into the next day, to the same time. */
    private View addRunningRule(BMSActivity main, int hour, int minute) throws Exception {
        main.findViewById(R.id.textViewPrivatePanelText).performClick();
        idle();
        View panel = main.getSupportFragmentManager().findFragmentById(R.id.frame_layout_private_panel).getView();
        panel.findViewById(R.id.block_time_button).performClick();
        // The rule form takes the place of the menu.
        assertTrue(panel.findViewById(R.id.block_timename_edit).isShown());
        assertFalse(panel.findViewById(R.id.view_time_rule_button).isShown());
        ((EditText) panel.findViewById(R.id.block_timename_edit)).setText("Night");
        int[] days = {R.id.op1_t2_checkbox, R.id.op1_t3_checkbox, R.id.op1_t4_checkbox, R.id.op1_t5_checkbox,
                R.id.op1_t6_checkbox, R.id.op1_t7_checkbox, R.id.op1_t8_checkbox};
        for (int day : days) {
            panel.findViewById(day).performClick();
        }
        // From midnight today into the next day: running now, whatever the time.
        panel.findViewById(R.id.change_start_op1_button).performClick();
        setPickedTime(hour, minute);
        panel.findViewById(R.id.chanSangNgay).performClick();
        panel.findViewById(R.id.chanSangNgay_But).performClick();
        setPickedTime(hour, minute);
        panel.findViewById(R.id.add_time_rule_button).performClick();
        idle();
        SafeboxLogin.waitFor(() -> PhoneNumberFilter.getRules() != null && PhoneNumberFilter.getRules().size() == 1);
        assertEquals(127, PhoneNumberFilter.getRules().get(0).weekDays);
        return panel;
    }

    @Test
    public void timeBlockRuleKeepsSmsAndCallsInThePrivateDiaryAndReportsThem() throws Exception {
        addRunningRule(CallBlockTest.startApp(app));

        receive(FRIEND, "Are you awake?");
        CallBlockTest.ring(app, STRANGER);

        assertEquals(1, CallBlockTest.CountingTelecomManager.ended);
        assertEquals(List.of(), blocked());
        List<String> kept = new ArrayList<>();
        for (DiaryEntry entry : PrivateDiaryHelper.getAll()) {
            kept.add(entry.address + " " + entry.itemType);
        }
        assertTrue(kept.toString(), kept.contains("Anna 1") && kept.contains(STRANGER + " 2"));

        // When the rule ends its alarm reports what it kept, and the report leads to the private diary.
        AccessibilityPreferences counts = AccessibilityPreferences.getInstance(app);
        SafeboxLogin.waitFor(() -> counts.getInt("numberOfPrivateSMSBlocked", 0) != 0 && counts.getInt("numberOfPrivateCallBlocked", 0) != 0);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            if (fired.getComponent() != null && NotifyPrivateAlarmReceiver.class.getName().equals(fired.getComponent().getClassName())) {
                alarm.operation.send();
            }
        }
        idle();
        Intent report = shadowOf(app).getNextStartedActivity();
        NotifyPrivateBlockedActivity shown = Robolectric.buildActivity(NotifyPrivateBlockedActivity.class, report).setup().get();
        String detail = ((TextView) shown.findViewById(ViewIds.report_malware_detail_ok)).getText().toString();
        assertTrue(detail, detail.contains("Night") && detail.contains(app.getString(StringIds.number_of_sms) + 1)
                && detail.contains(app.getString(StringIds.number_of_call) + 1));
        shown.findViewById(ViewIds.ok_malware_report).performClick();
        PrivateDiaryActivity diary = Robolectric.buildActivity(PrivateDiaryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(2, PrivateDiaryActivity.getAdapter(diary).getCount());
        diary.showPopupMenu(diary.findViewById(ViewIds.menu_button));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, PrivateDiaryHelper.count());
        assertEquals(0, PrivateDiaryActivity.getAdapter(diary).getCount());
    }

    @Test
    public void ruleFromLastNightStillKeepsMessagesBeforeItsStartToday() throws Exception {
        // From 23:59 into the next day: before 23:59 today, the rule begun yesterday runs.
        addRunningRule(CallBlockTest.startApp(app), 23, 59);
        receive(FRIEND, "Are you awake?");
        assertEquals(List.of(), blocked());
        assertEquals("Anna", PrivateDiaryHelper.getAll().get(0).address);
        // The diary's helper outlives the test's app.
        PrivateDiaryHelper.deleteAll();
    }

    private static void setPickedTime(int hour, int minute) {
        Dialog picker = ShadowDialog.getLatestDialog();
        TimePicker time = (TimePicker) picker.findViewById(R.id.choose_time_daily);
        time.setCurrentHour(hour);
        time.setCurrentMinute(minute);
        picker.findViewById(R.id.set_time_daily).performClick();
        idle();
    }

    @Test
    public void timeRuleDeletedFromItsListNoLongerKeepsMessages() throws Exception {
        BMSActivity main = CallBlockTest.startApp(app);
        View panel = addRunningRule(main);
        panel.findViewById(R.id.view_time_rule_button).performClick();
        TimeBlockRules list = Robolectric.buildActivity(TimeBlockRules.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) list.findViewById(R.id.textView_rule1)).getText().toString().startsWith("Night"));
        list.findViewById(R.id.removeruletextview).performClick();
        confirm(app.getString(android.R.string.ok));
        SafeboxLogin.waitFor(() -> PhoneNumberFilter.getRules() == null);
        assertEquals(View.VISIBLE, list.findViewById(R.id.add_rule_meaning_textview).getVisibility());

        receive(FRIEND, "Good morning");
        PrivateDiaryHelper.appContext = app;
        PrivateDiaryHelper.getInstance().openDatabase();
        assertEquals(0, PrivateDiaryHelper.count());
        assertEquals(List.of(), blocked());
    }
}
