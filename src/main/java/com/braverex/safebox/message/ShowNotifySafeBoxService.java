/*
 * IntentService whose worker thread decides, for each incoming event, whether to alert the user.
 * The notify, sound and vibrate settings are read from PrefStore and each defaults to true. The
 * sound service and the vibration run before any check of which screen is in front. An event with
 * no address gets a call notification unless BkavCallLogPrivateActivity.resumed is set. An event
 * with an address gets a message notification unless BkavMessageActivity.resumed is set.
 */
package com.braverex.safebox.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

import unnamed.CommonUtils;
import unnamed.DebugFlags;
import unnamed.PrefStore;
import unnamed.StringIds;

/****************************************************
 * class xử lý việc tạo notification khi sms tới
 ***************************************************/
public class ShowNotifySafeBoxService extends IntentService {

	public ShowNotifySafeBoxService() {
		super("ShowNotifySafeBoxService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		boolean isDebugging = DebugFlags.ENABLED;
		Context context = getApplicationContext();
		// sms_id falls back to -1 when absent.
		int smsId = intent.getIntExtra("sms_id", -1);
		String address = intent.getStringExtra("address");
		Intent notifyIntent = (Intent) intent.getParcelableExtra("notify_intent");

		PrefStore prefs = PrefStore.getInstance(context);
		boolean isNotificationEnable  = prefs.getBoolean(
				context.getString(StringIds.KEY_CHECK_NOTIFY), true);
		boolean isSoundEnable = prefs.getBoolean(
				context.getString(StringIds.KEY_CHECK_SOUND), true);
		boolean isVibrateEnable = prefs.getBoolean(
				context.getString(StringIds.KEY_CHECK_VIBRATE), true);

		// With notifications turned off, no sound, vibration or notification is produced.
		if (isNotificationEnable) {
			String titleNotificationtext = prefs.getString(
					context.getString(StringIds.KEY_TITLE_NOTIFY_TEXT), "");

			if (isSoundEnable) {
				CommonUtils.startSoundService(context);
			}

			if (isVibrateEnable) {
				long[] pattern = new long[] { 0, 100, 200, 300 };
				CommonUtils.vibrate2(context, pattern);
			}

			// A stored title that is null or empty is replaced by the setting_new_event string.
			if (titleNotificationtext == null || titleNotificationtext.equals("")) {
				titleNotificationtext = context.getString(StringIds.setting_new_event);
			}

			// An empty or missing address marks a call-log event; the method returns here, so no
			// message notification follows it.
			if (address == null || address.length() <= 0) {
				if (!BkavCallLogPrivateActivity.resumed) {
					// is call log event
					CommonUtils.showCallNotification(context,
							titleNotificationtext, notifyIntent);
				}

				return;
			}

			// The message notification is skipped while BkavMessageActivity.resumed is true,
			// though sound and vibration have already run above.
			if (BkavMessageActivity.resumed == false) {
				// is sms event
				CommonUtils.showMessageNotification(context, smsId, address,
						titleNotificationtext, notifyIntent);
			}
		}
	}

}
