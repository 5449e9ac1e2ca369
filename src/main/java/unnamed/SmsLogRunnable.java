package unnamed;

import com.braverex.sms.SendSMSService;

/**
 * Keeps a text the app sent for itself (verification, password reset) out of the phone's
 * messages: waits until it shows in the SMS store, then deletes it
 * (SendSMSService.deleteSmsByBodyAndPhone), trying for about half a minute.
 */
public final class SmsLogRunnable implements Runnable {
	final SendSMSService service;
	final String body;
	final String number;

	public SmsLogRunnable(SendSMSService service, String body, String number) {
		this.service = service;
		this.body = body;
		this.number = number;
	}

	@Override
	public final void run() {
		for (int i = 0; i < 30; i++) {
			try {
				Thread.sleep(1000L);
			} catch (InterruptedException e) {
				return;
			}
			try {
				if (SendSMSService.deleteSmsByBodyAndPhone(service.getApplicationContext(), body, number) > 0) {
					return;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
