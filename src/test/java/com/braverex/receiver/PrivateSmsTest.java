package com.braverex.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.braverex.safebox.contact.ContactNewContact;
import com.braverex.safebox.contact.ContactPrivateActivity;
import com.braverex.safebox.message.ShowNotifySafeBoxService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import unnamed.ResourceIds5;
import unnamed.SafeboxLogin;
import unnamed.SmsDao;
import unnamed.SmsMessage2;
import unnamed.SpamDiaryManager;

/**
 * An SMS from a contact kept in the safebox, as the phone delivers it to the manifest's receiver, goes to
 * the safebox's conversations, not to the spam filter.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivateSmsTest {

    private static final String PRIVATE = "0933444555";

    @Test
    public void privateContactsSmsIsKeptInTheSafebox() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CallBlockTest.reset(app);
        shadowOf(app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.SEND_SMS,
                Manifest.permission.READ_PHONE_STATE);
        Intent open = SafeboxLogin.openFromMenu(ResourceIds5.contact_private_button);
        ContactPrivateActivity list = Robolectric.buildActivity(ContactPrivateActivity.class, open).setup().get();
        list.findViewById(ResourceIds5.layout_add).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((ListView) chooser.findViewById(ResourceIds5.dialog_listview_content)).performItemClick(null, 3, 3);
        Intent add = shadowOf(list).getNextStartedActivityForResult().intent;
        ContactNewContact form = Robolectric.buildActivity(ContactNewContact.class, add).setup().get();
        ContactNewContact.getNameInput(form).setText("alice tran");
        ContactNewContact.getNumberInput(form).setText(PRIVATE);
        form.findViewById(ResourceIds5.left_button).performClick();
        SafeboxLogin.waitFor(form::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());

        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {SmsBlockTest.deliverPdu(PRIVATE, "Meet at eight")});
        sms.putExtra("format", "3gpp");
        app.sendBroadcast(sms);
        shadowOf(Looper.getMainLooper()).idle();

        SmsDao.getInstance(app);
        List<SmsMessage2> kept = SmsDao.getMessagesByThread(app, SmsDao.getThreadIdByAddress(PRIVATE));
        assertEquals(1, kept.size());
        assertEquals("Meet at eight", kept.get(0).body);
        Intent notify = shadowOf(app).getNextStartedService();
        while (notify != null && !ShowNotifySafeBoxService.class.getName().equals(notify.getComponent().getClassName())) {
            notify = shadowOf(app).getNextStartedService();
        }
        assertEquals(PRIVATE, notify.getStringExtra("address"));
        SpamDiaryManager.getInstance(app);
        assertEquals(0, SpamDiaryManager.count());
    }
}
