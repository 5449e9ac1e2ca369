package com.braverex.mobile.bms.batman.report;

import android.app.IntentService;
import android.content.Intent;
import android.telephony.SmsManager;

import com.braverex.mobile.bms.batman.common.logging.Logger;
import com.braverex.mobile.bms.batman.common.logging.LoggerFactory;

import java.util.ArrayList;

/**
 * Sends the anti-theft answers by SMS: action SEND_SMS with the text in PARAM_SMS_BODY and the
 * number in PARAM_SMS_ADDRESS. A long text goes as a multi-part message.
 */
public class SmsService extends IntentService {

	public static final String TAG = "SmsService";
	private static final Logger LOGGER = LoggerFactory.getLogger(TAG);

	public SmsService() {
		super(TAG);

		setIntentRedelivery(true);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent == null || !"com.braverex.mobile.bms.batman.action.SEND_SMS".equals(intent.getAction())) {
			LOGGER.debug("Nothing to send");
			return;
		}
		String body = intent.getStringExtra("com.braverex.mobile.bms.batman.extra.PARAM_SMS_BODY");
		String address = intent.getStringExtra("com.braverex.mobile.bms.batman.extra.PARAM_SMS_ADDRESS");
		if (body == null || body.isEmpty() || address == null || address.isEmpty()) {
			LOGGER.warn("Missing body or address");
			return;
		}

		try {
			SmsManager smsManager = SmsManager.getDefault();
			ArrayList<String> parts = divide(body);
			if (parts.size() > 1) {
				smsManager.sendMultipartTextMessage(address, null, parts, null, null);
			} else {
				smsManager.sendTextMessage(address, null, body, null, null);
			}
			LOGGER.info("Sent to " + address + ": " + body);
		} catch (RuntimeException e) {
			LOGGER.error("Cannot send SMS to " + address, e);
		}
	}

	/**
	 * Cuts the text into parts that fit a multi-part SMS in any alphabet (67 characters each).
	 */
	private static ArrayList<String> divide(String body) {
		ArrayList<String> parts = new ArrayList<String>();
		if (body.length() <= 70) {
			parts.add(body);
			return parts;
		}
		for (int start = 0; start < body.length(); start += 67) {
			parts.add(body.substring(start, Math.min(body.length(), start + 67)));
		}
		return parts;
	}
}
