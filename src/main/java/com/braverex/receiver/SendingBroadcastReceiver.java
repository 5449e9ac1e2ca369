/*
 * Records the result of a sent SMS used in number verification. Each recognised code is stored in
 * a static field and logged.
 */
package com.braverex.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsManager;

import unnamed.WidgetHelper;

public class SendingBroadcastReceiver extends BroadcastReceiver {

	public static int smsResult = 0;

	/**
	 * Stores the code and, only when trialActive is true, sets registrationDone; any failure code
	 * sets it too.
	 */
	private static void recordResult(int resultCode) {
		smsResult = resultCode;

		if (WidgetHelper.trialActive)
			WidgetHelper.registrationDone = true;
	}

	@Override
	public void onReceive(Context pcontext, Intent pintent) {

		// A code not listed here leaves smsResult and the registration flag unchanged and writes
		// no log line.
		switch (getResultCode()) {
		case Activity.RESULT_OK:
			recordResult(Activity.RESULT_OK);
			WidgetHelper.appendBmsLog ("VerifySMS: Activity.RESULT_OK");
			break;
		case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
			recordResult(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
			WidgetHelper
					.appendBmsLog("VerifySMS: SmsManager.RESULT_ERROR_GENERIC_FAILURE");
			break;
		case SmsManager.RESULT_ERROR_NO_SERVICE:
			recordResult(SmsManager.RESULT_ERROR_NO_SERVICE);
			WidgetHelper
					.appendBmsLog("VerifySMS: SmsManager.RESULT_ERROR_NO_SERVICE");
			break;
		case SmsManager.RESULT_ERROR_NULL_PDU:
			recordResult(SmsManager.RESULT_ERROR_NULL_PDU);
			WidgetHelper
					.appendBmsLog("VerifySMS: SmsManager.RESULT_ERROR_NULL_PDU");
			break;
		case SmsManager.RESULT_ERROR_RADIO_OFF:
			recordResult(SmsManager.RESULT_ERROR_RADIO_OFF);
			WidgetHelper
					.appendBmsLog("VerifySMS: SmsManager.RESULT_ERROR_RADIO_OFF");
			break;
		}

	}

}
