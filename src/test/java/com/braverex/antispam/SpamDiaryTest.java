package com.braverex.antispam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.braverex.mobile.bms.batman.R;
import com.braverex.receiver.CallBlockTest;
import com.braverex.receiver.SmsBlockTest;
import com.braverex.receiver.SmsReceiver;
import com.braverex.safebox.message.PhoneSmsProvider;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTelephony;


import unnamed.SpamDiaryManager;
import unnamed.SpamFilter;
import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * The spam diary, opened from the spam panel: it lists the blocked messages; one is put back into the
 * inbox (its sender white-listed), and clearing the diary removes the rest.
 */
@RunWith(RobolectricTestRunner.class)
public class SpamDiaryTest {

    private static final String SPAMMER = "0977000111";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CallBlockTest.reset(app);
        Robolectric.setupContentProvider(PhoneSmsProvider.class, "sms");
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void receive(String sender, String text) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {SmsBlockTest.deliverPdu(sender, text)});
        sms.putExtra("format", "3gpp");
        new SmsReceiver().onReceive(app, sms);
        idle();
    }

    private static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** From the main screen's spam panel: SMS blocking on and SPAMMER on the blacklist; returns the panel. */
    private View blacklistSpammer(BMSActivity main) {
        main.findViewById(R.id.textViewSpamPanel).performClick();
        idle();
        View panel = main.getSupportFragmentManager().findFragmentById(R.id.spam_frame_layout).getView();
        CheckBox blockSms = (CheckBox) panel.findViewById(ViewIds.blocksms_blacklist_checkbox);
        if (!blockSms.isChecked()) {
            blockSms.performClick();
        }
        ((EditText) panel.findViewById(ViewIds.add_blacklist_editbox)).setText(SPAMMER);
        panel.findViewById(ViewIds.add_phone_blacklist_button).performClick();
        SmsBlockTest.findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                app.getString(StringIds.ok)).performClick();
        idle();
        return panel;
    }

    @Test
    public void blockedMessagesListedOneRestoredToInboxRestCleared() {
        BMSActivity main = CallBlockTest.startApp(app);
        View panel = blacklistSpammer(main);
        receive(SPAMMER, "Cheap loans today");
        receive(SPAMMER, "Your parcel is waiting");

        panel.findViewById(ViewIds.view_block_button).performClick();
        Intent shown = shadowOf(main).getNextStartedActivity();
        SpamDiaryActivity diary = Robolectric.buildActivity(SpamDiaryActivity.class, shown).setup().get();
        ListView list = (ListView) diary.findViewById(ViewIds.spamDiaryListView);
        assertEquals(2, SpamDiaryActivity.getAdapter(diary).getCount());

        list.performItemClick(null, 0, 0);
        confirm();
        Cursor inbox = app.getContentResolver().query(Uri.parse("content://sms"), new String[] {"body"},
                "address = ?", new String[] {SPAMMER}, null);
        assertEquals(1, inbox.getCount());
        inbox.moveToFirst();
        assertEquals("Your parcel is waiting", inbox.getString(0));
        inbox.close();
        assertEquals(1, SpamDiaryManager.count());
        assertEquals(1, SpamDiaryActivity.getAdapter(diary).getCount());
        assertEquals(true, SpamFilter.isNumberWhitelisted(SPAMMER));

        diary.showPopupMenu(diary.findViewById(ViewIds.menu_button));
        confirm();
        assertEquals(0, SpamDiaryManager.count());
        assertEquals(0, SpamDiaryActivity.getAdapter(diary).getCount());
    }

    @Test
    public void messageRestoredWhenNoAppIsTheDefaultForSms() {
        // No default SMS app (none installed, or the choice was never made).
        ShadowTelephony.ShadowSms.setDefaultSmsPackage(null);
        BMSActivity main = CallBlockTest.startApp(app);
        View panel = blacklistSpammer(main);
        receive(SPAMMER, "Meeting moved to noon");

        panel.findViewById(ViewIds.view_block_button).performClick();
        Intent shown = shadowOf(main).getNextStartedActivity();
        SpamDiaryActivity diary = Robolectric.buildActivity(SpamDiaryActivity.class, shown).setup().get();
        assertEquals(1, SpamDiaryActivity.getAdapter(diary).getCount());

        ((ListView) diary.findViewById(ViewIds.spamDiaryListView)).performItemClick(null, 0, 0);
        confirm();
        Cursor inbox = app.getContentResolver().query(Uri.parse("content://sms"), new String[] {"body"},
                "address = ?", new String[] {SPAMMER}, null);
        assertEquals(1, inbox.getCount());
        inbox.close();
        assertEquals(0, SpamDiaryManager.count());
        assertEquals(0, SpamDiaryActivity.getAdapter(diary).getCount());
    }
}
