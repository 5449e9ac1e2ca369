/*
 * Records the result code of a delivery broadcast in a static field: RESULT_OK is kept, and
 * RESULT_CANCELED or any other code is stored as RESULT_CANCELED.
 */
package com.braverex.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DeliveryBroadcastReceiver extends BroadcastReceiver {

	public static int resultCode = 0;

	@Override
	public void onReceive(Context pcontext, Intent pintent) {

		switch (getResultCode()) {
		case Activity.RESULT_OK:
			resultCode = Activity.RESULT_OK;
			break;
		case Activity.RESULT_CANCELED:
			resultCode = Activity.RESULT_CANCELED;
			break;
		default:
			resultCode = Activity.RESULT_CANCELED;
			break;
		}
	}
}
