/*
 * Screens an incoming call once per ringing period. A verification number goes to CallBlockUtils,
 * a number that CallBlockUtils blocks stops there, and a number found in neither contact source is
 * reported as unknown. A static flag is cleared on the first RINGING broadcast that carries a
 * number and set again on IDLE, so repeated RINGING broadcasts for the same call are not handled
 * twice.
 */
package com.braverex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import unnamed.AppState;
import unnamed.CallBlockUtils;
import unnamed.ContactDatabase;
import unnamed.PhoneNumberFilter;

public class CallReceiver extends BroadcastReceiver {

	Context appContext;
	/**
	 * Static, so it is shared by every instance; true means the next ringing call may be screened.
	 */
	static boolean handlingCall = true;

	public CallReceiver(Context context) {
		this.appContext = context;
	}

	@Override
	public void onReceive(final Context context, Intent intent) {

		String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
		if (state.equals(TelephonyManager.EXTRA_STATE_RINGING) && handlingCall) {
			Bundle bundle = intent.getExtras();
			String receivedNumber = bundle.getString("incoming_number");

			if (receivedNumber != null && receivedNumber.length() > 0) {
				handlingCall = false;

				if (AppState.isVerificationCall(context, receivedNumber)) {
					CallBlockUtils.onVerificationCall(context);
					return;
				}

				// Any return value other than -1 means the call was handled here, so the contact
				// checks are skipped.
				if (CallBlockUtils.blockIfNeeded(context, receivedNumber) != -1) {
					return;
				}

				// The number counts as in this list only when both the database instance and a
				// matching contact are non-null.
				boolean inContactsList = ContactDatabase.getInstance(context) != null
						&& ContactDatabase.getContactByNumber(context, receivedNumber) != null ? true : false;

				if (inContactsList == false) {
					new PhoneNumberFilter();
					if (!PhoneNumberFilter.isInContacts(context, receivedNumber)) {
						// send the unknown phone number
						CallBlockUtils.reportUnknownNumber(context, receivedNumber);
					}
				}
			}
		} else if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
			handlingCall = true;
		}
	}

}
