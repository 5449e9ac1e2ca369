/*
 * Handles incoming SMS after a permission check. It rebuilds messages from the PDUs, joins
 * consecutive parts from one sender into a single body, and drops a body that the same sender
 * repeats within 9 seconds. Each body then either completes a pending phone-number verification or
 * goes through anti-theft handling, the incoming-message notifier and the spam filter, with
 * SmsReceiver2 doing the remaining work. Static fields hold the latest sender, body and repeat
 * state, and all instances share them.
 */
package com.braverex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.util.Log;

import com.braverex.mobile.bms.batman.common.AntiTheftMessage;
import com.braverex.mobile.bms.batman.common.SmsAntiTheft;
import com.braverex.setup.GetPhoneNumber;
import com.braverex.ui.activity.PrivateContentLoginActivity;

import unnamed.AppPrefs;
import unnamed.AppState;
import unnamed.IncomingSmsNotifier;
import unnamed.PermissionUtils;
import unnamed.SmsReceiver2;
import unnamed.SpamFilter;

public class SmsReceiver extends BroadcastReceiver {

	AppPrefs prefs;

	public static String sender;
	public static String body;
	public static String pendingNumber;
	public static int spamState = 0;
	public static String lastBody = "";
	public static long lastTime = 0;
	public static String lastSender = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		if(!PermissionUtils.checkPermissionsWithRetryCount(context))
			return;

		prefs = AppPrefs.getInstance(context);

		try {
			Bundle bundle = intent.getExtras();
			String strAction = intent.getAction();
			String intentType = intent.getType();
			// ignore WAP pushes that are not MMS, and MMS messages themselves
			if ((strAction.equals("android.provider.Telephony.WAP_PUSH_RECEIVED")
						&& intentType != null 
						&& !intentType.equals("application/vnd.wap.mms-message")) 
				
				|| (intentType != null
				&& intentType.equals("application/vnd.wap.mms-message"))) 
				return;

			// The second SMS action is accepted only below API 19; a missing bundle or any other
			// action does nothing.
			if (bundle != null
					&& (strAction.equals("android.provider.Telephony.SMS_RECEIVED")
					|| strAction.equals("bkav.btalk.SMS_RECEIVED_ACTION"))
					&& !(strAction.equals("bkav.btalk.SMS_RECEIVED_ACTION") && Build.VERSION.SDK_INT >= 19)
					) {
				Object[] pdus = (Object[]) bundle.get("pdus");
				SmsMessage[] msgs = new SmsMessage[pdus.length];

				sender = "";
				for (int i = 0; i < pdus.length; i++) {
					msgs[i] = SmsMessage.createFromPdu((byte[]) pdus[i]);
				}

				for (int k = 0; k < pdus.length; k++) {
					sender = msgs[k].getOriginatingAddress();
					body = "";

					// join consecutive parts from the same sender
					int m = k;
					for (; m < pdus.length; m++) {
						if (sender.equals(msgs[m].getOriginatingAddress()) == true) {
							body += msgs[m].getMessageBody().toString();
						} else
							break;
					}
					// Resumes after the joined run, and the loop's k++ moves to the first part
					// from the next sender. Example: parts from A, A, B give m = 2, so k becomes 1
					// and then 2, and B is handled next.
					k = m - 1;
					// The repeat state is updated only for bodies that are processed, so later
					// repeats are still compared with the first copy's time.
					if (body.equals(lastBody) == true
							&& sender.equals(lastSender) == true
							&& System.currentTimeMillis() - lastTime < 9000) {
						continue;
					}

					lastTime = System.currentTimeMillis();
					lastSender = sender;
					lastBody = body;

					if (AppState.awaitingVerification) {
						// A match needs the expected prefix, and the body's last six characters
						// must appear inside the stored verification code.
						if (body.startsWith("BKAV:") == true
								&& AppState.verificationCode.contains(body.substring(body.length() - 6))) {
							AppState.awaitingVerification = false;
							AppState.verificationCode = "";

							String sdt = GetPhoneNumber.phoneNumber;
							// The number is stored without a leading plus sign.
							if(sdt.startsWith("+"))
								sdt = sdt.substring(1);
							prefs.putString("HavePhoneNumber", sdt);

							int block_or_unblock = AppState.countMessages(context, body, sender);
							if(block_or_unblock <= 0) {
								AppState.insertMessage(context, AppState.getThreadId(context, sender), sender, body);
							}

							// The original intent is resent with a new action, then the ordered
							// broadcast is aborted and its result data cleared.
							intent.setAction("bkav.bms.SPAM_SMS_RECEIVED_ACTION");
							context.sendBroadcast(intent);

							abortBroadcast();
							setResultData(null);

						}

					} else {

						Intent spamIntent = new Intent();
						spamIntent.putExtras(intent.getExtras());
						spamIntent.setAction("bkav.bms.SPAM_SMS_RECEIVED_ACTION");
						
						// 1 la loai tin nhan
						AntiTheftMessage msg = new AntiTheftMessage.Builder()
				 			.setAddress(sender)
				 			.setBody(body)
				 			.setType(1)
				 			.setDate(System.currentTimeMillis())
				 			.build();
					
						SmsAntiTheft sms = new SmsAntiTheft(context, msg);
						// For an anti-theft command, the broadcast is aborted below API 19, or
						// SmsReceiver2.resetAfterDelay is called on later versions. The return
						// then ends this onReceive, so later sender groups in the same intent are
						// not handled.
						if(sms.getProperties().isAntiTheft()) {
							if (Build.VERSION.SDK_INT < 19) {
								abortBroadcast();
							} else {
								SmsReceiver2.resetAfterDelay(context);
							}
							
							context.sendBroadcast(spamIntent);		
							
							sms.doAntiTheft();
							return; // don't do anything further
						}
						
						// cho tin nhan hien noi dung vao trong
						// noti
						
						Intent notiIntent = new Intent(context, PrivateContentLoginActivity.class);
						// When the notifier returns false, the spam code drives the same
						// abort-or-reset step and is passed to onReceive2. When it returns true,
						// only the spam action is broadcast.
						if(IncomingSmsNotifier.notifyIncoming(context, sender, body, System.currentTimeMillis(), notiIntent)==false) {
							int spamCode = SpamFilter.checkSpam(context, sender, body);
							if(spamCode != -1) {
								if (Build.VERSION.SDK_INT < 19) {
									abortBroadcast();
								} else {
									SmsReceiver2.resetAfterDelay(context);
								}
							} 
							SmsReceiver2.onReceive2(context, intent, spamCode);
						} else {
							context.sendBroadcast(spamIntent);
						}
					}
				}
			}
		} catch (Exception e) {
			Log.e("SmsReceiver", "Error handling incoming SMS", e);
		}
	}

}
