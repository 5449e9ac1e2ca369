package com.braverex.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.braverex.mobile.bms.batman.R;
import com.braverex.ui.activity.BMSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.DiaryEntry;
import unnamed.SafeboxLogin;
import unnamed.SpamDiaryManager;
import unnamed.StringIds;
import unnamed.ViewIds;

/**
 * A number added to the blacklist on the spam panel: its SMS is blocked by the SMS receiver and lands in the
 * spam diary, while an SMS from another number passes.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsBlockTest {

    private static final String SPAMMER = "0987654321";
    private static final String FRIEND = "0911222333";

    /** An SMS-DELIVER PDU (GSM 7-bit) from a national number, as the radio hands it over. */
    public static byte[] deliverPdu(String sender, String text) {
        return deliverPdu(0x81, sender, text);
    }

    /** The same from a number of the given type: 0x81 national, 0x91 international. */
    public static byte[] deliverPdu(int numberType, String sender, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);                       // no SMSC
        out.write(0x04);                       // SMS-DELIVER
        out.write(sender.length());
        out.write(numberType);
        String digits = sender.length() % 2 == 1 ? sender + "F" : sender;
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(Integer.parseInt("" + digits.charAt(i + 1) + digits.charAt(i), 16));
        }
        out.write(0x00);                       // PID
        out.write(0x00);                       // DCS: GSM 7-bit
        byte[] stamp = {0x52, 0x21, (byte) 0x91, 0x21, 0x43, 0x65, 0x00};
        out.write(stamp, 0, stamp.length);
        out.write(text.length());
        int acc = 0;
        int bits = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7f) << bits;
            bits += 7;
            while (bits >= 8) {
                out.write(acc & 0xff);
                acc >>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            out.write(acc & 0xff);
        }
        return out.toByteArray();
    }

    private static void receive(Application app, String sender, String text) {
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {deliverPdu(sender, text)});
        sms.putExtra("format", "3gpp");
        new SmsReceiver().onReceive(app, sms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Button findButton(View view, String text) {
        if (view instanceof Button && text.equals(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void blacklistedSenderIsBlockedAndRecordedOthersPass() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallBlockTest.reset(app);
        SafeboxLogin.registeredUser(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_PHONE_STATE);

        BMSActivity main = Robolectric.buildActivity(BMSActivity.class).setup().get();
        main.findViewById(R.id.textViewSpamPanel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View panel = main.getSupportFragmentManager().findFragmentById(R.id.spam_frame_layout).getView();

        CheckBox blockSms = (CheckBox) panel.findViewById(ViewIds.blocksms_blacklist_checkbox);
        if (!blockSms.isChecked()) {
            blockSms.performClick();
        }
        ((EditText) panel.findViewById(ViewIds.add_blacklist_editbox)).setText("098 765-4321");
        panel.findViewById(ViewIds.add_phone_blacklist_button).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        findButton(dialog, app.getString(StringIds.ok)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SpamDiaryManager.getInstance(app);
        int before = SpamDiaryManager.count();
        receive(app, SPAMMER, "Win a prize now");
        receive(app, FRIEND, "See you at noon");

        List<String> blocked = new ArrayList<>();
        for (DiaryEntry entry : SpamDiaryManager.getAll()) {
            blocked.add(entry.address + ": "
                    + new String(Base64.decode(entry.body.substring("b@s3".length()), Base64.NO_WRAP)));
        }
        assertEquals(blocked.toString(), before + 1, SpamDiaryManager.count());
        assertTrue(blocked.toString(), blocked.contains(SPAMMER + ": Win a prize now"));
    }

    @Test
    public void partsAreJoinedAndARepeatIsDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallBlockTest.reset(app);
        CallBlockTest.blacklist(CallBlockTest.startApp(app), SPAMMER, true, false);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {deliverPdu(SPAMMER, "Cheap loans "), deliverPdu(SPAMMER, "for everyone")});
        sms.putExtra("format", "3gpp");
        new SmsReceiver().onReceive(app, sms);
        new SmsReceiver().onReceive(app, sms);
        shadowOf(Looper.getMainLooper()).idle();

        List<DiaryEntry> blocked = SpamDiaryManager.getAll();
        assertEquals(1, blocked.size());
        assertEquals("Cheap loans for everyone",
                new String(Base64.decode(blocked.get(0).body.substring("b@s3".length()), Base64.NO_WRAP)));
    }
}
