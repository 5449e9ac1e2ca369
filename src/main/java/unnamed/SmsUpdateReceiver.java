package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;

import com.braverex.safebox.message.BkavMessageActivity;

/**
 * Receives the app's own "bkav.bpb.main.update.sms" broadcast, rebuilds the SMS from its PDUs and
 * refreshes the open conversation when the sender matches.
 */
public final class SmsUpdateReceiver extends BroadcastReceiver {
	final BkavMessageActivity activity;

	public SmsUpdateReceiver(BkavMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("bkav.bpb.main.update.sms")) {
			Bundle bundle = intent.getExtras();
			SmsDraft newSMS = new SmsDraft();

			if (bundle != null) {
				// Lấy thông tin SMS nằm trong extras intent
				Object[] pdus = (Object[]) bundle.get("pdus");
				// The SMS observer sends the message it took in as address and body instead.
				if (pdus == null) {
					pdus = new Object[0];
					newSMS.address = bundle.getString("address");
				}
				SmsMessage[] messages = new SmsMessage[pdus.length];

				for (int i = 0; i < pdus.length; i++) {
					messages[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
				}

				// Ghép nội dung các SMS nhận được
				StringBuffer content = new StringBuffer();
				if (messages.length > 0) {
					// Only the leading run of parts from the first sender is joined; the loop
					// stops at the first part from another sender.
					String messageSender = messages[0].getOriginatingAddress();
					newSMS.address = messageSender;
					for (int i = 0; i < messages.length; i++) {
						if (messageSender.equals(messages[i]
								.getOriginatingAddress())) {
							content.append(messages[i].getMessageBody());
						} else {
							break;
						}
					}
				}
				String smsBody = messages.length > 0 ? content.toString() : bundle.getString("body");

				newSMS.body = smsBody;
				newSMS.date = System.currentTimeMillis();
			}
			
			String phoneNumber = newSMS.address != null ? newSMS.address : "";
			// Only the last 8 characters are compared, so "+84901234567" becomes "01234567" and
			// the endsWith check matches it with or without a country prefix.
			if(phoneNumber.length()>8){
				phoneNumber = phoneNumber.substring(phoneNumber.length()-8,
						phoneNumber.length());
			}
			
			// Kiểm tra tin nhắn có nằm trong hội thoại đang mở
			if (BkavMessageActivity.getAddress(activity).endsWith(phoneNumber)) {
				BkavMessageActivity.getHandler(activity).sendMessage(
						BkavMessageActivity.getHandler(activity).obtainMessage());
			}
			
			// Set trạng thái các tin nhắn thành đã đọc
			BkavMessageActivity.resetPaging();
			SmsDao.markThreadRead(BkavMessageActivity.getThreadId(activity));
		}
	}
}
