package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.telephony.SmsManager;

import com.braverex.receiver.SendingBroadcastReceiver;
import com.braverex.sms.SendSMSService;

/**
 * Follows one text SendSMSService sent: waits for the sent report (SendingBroadcastReceiver) and,
 * when the text failed or no report came, sends it again, up to three sends in all.
 */
public final class SmsSendRunnable implements Runnable {
	private static final int MAX_SENDS = 3;
	private static final int WAIT_SECONDS = 20;

	final SendSMSService service;
	final String number;
	final SmsManager smsManager;
	final String content;
	final PendingIntent sentIntent;
	final PendingIntent deliveredIntent;

	public SmsSendRunnable(SendSMSService service, String number, SmsManager smsManager, String content,
			PendingIntent sentIntent, PendingIntent deliveredIntent) {
		this.service = service;
		this.number = number;
		this.smsManager = smsManager;
		this.content = content;
		this.sentIntent = sentIntent;
		this.deliveredIntent = deliveredIntent;
	}

	@Override
	public final void run() {
		while (true) {
			for (int i = 0; i < WAIT_SECONDS && SendingBroadcastReceiver.smsResult == 0; i++) {
				try {
					Thread.sleep(1000L);
				} catch (InterruptedException e) {
					return;
				}
			}
			if (SendingBroadcastReceiver.smsResult == Activity.RESULT_OK
					|| SendSMSService.getSentCount(service) >= MAX_SENDS) {
				return;
			}
			SendingBroadcastReceiver.smsResult = 0;
			SendSMSService.nextSentCount(service);
			try {
				smsManager.sendTextMessage(number, null, content, sentIntent, deliveredIntent);
				SendSMSService.forwardLogSms(service, content, number);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
