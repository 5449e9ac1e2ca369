package com.braverex.sms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.telephony.SmsManager;

import com.braverex.receiver.DeliveryBroadcastReceiver;
import com.braverex.receiver.SendingBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSmsManager;

import unnamed.AppPrefs;

/** A text the app sends (the new password after a reset): the sent and delivered reports reach their receivers. */
@RunWith(RobolectricTestRunner.class)
public class SendSmsTest {

    @Test
    public void sentAndDeliveredReportsAreRecorded() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.SEND_SMS);
        AppPrefs.getInstance(app).putString("countrycode", "+84");
        Intent send = new Intent(app, SendSMSService.class).putExtra("phone number", "0912345678")
                .putExtra("content", "Your new password: 1234");
        Robolectric.buildService(SendSMSService.class, send).create().get().onHandleIntent(send);
        ShadowSmsManager.TextSmsParams sms = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        assertEquals("Your new password: 1234", sms.getText());
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams();

        DeliveryBroadcastReceiver.resultCode = 0;
        app.sendOrderedBroadcast(new Intent("SMS_SENT"), null, null, null, Activity.RESULT_OK, null, null);
        app.sendOrderedBroadcast(new Intent("SMS_DELIVERED"), null, null, null, Activity.RESULT_OK, null, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Activity.RESULT_OK, SendingBroadcastReceiver.smsResult);
        assertEquals(Activity.RESULT_OK, DeliveryBroadcastReceiver.resultCode);
        // The resend thread looks at the report once a second: with the text sent it ends and sends nothing more.
        Thread.sleep(1500);
        assertNull(shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams());
    }
}
