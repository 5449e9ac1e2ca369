/*
 * Main-thread handler for update results aimed at a ContactUpdater, keyed by the data string in
 * each message. It dismisses the owner's progress dialog, then reacts to codes -2, -1, 0, 1 and 2.
 * Code 1 applies a second phone number carried as new_phone2 and switches the trusted-number and
 * SIM-notification features on or off. Code 2 applies a new email carried as new_email. The owner
 * is held weakly, so messages after it has been collected are dropped.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;

import java.lang.ref.WeakReference;
import com.braverex.mobile.bms.batman.R;

final class SetupScreenHandler extends Handler {
	private final WeakReference<ContactUpdater> ownerRef;

	public SetupScreenHandler(ContactUpdater owner) {
		ownerRef = new WeakReference<ContactUpdater>(owner);
	}

	@Override
	public final void handleMessage(Message msg) {
		ContactUpdater owner = ownerRef.get();
		if (owner != null) {
			// The dialog is closed first, whatever code follows.
			if (owner.progressDialog.isShowing()) {
				owner.progressDialog.dismiss();
			}
			
			String resultStr = msg.getData().getString("data");
			if ("-2".equals(resultStr)) {
				WidgetHelper.openHelpActivity(owner.context);
			}
			if ("-1".equals(resultStr)) {
				// Toast durations 0 and 1 are Toast.LENGTH_SHORT and Toast.LENGTH_LONG.
				WidgetHelper.showToast(owner.context, owner.context.getString(R.string.net_na), 0);
			}
			if ("0".equals(resultStr)) {
				WidgetHelper.showToast(owner.context, owner.context.getString(
								R.string.please_check_again_svc), 1);
			}
			if ("1".equals(resultStr)) {
				// Code 1 messages must carry new_phone2, because its length is read without a null
				// check.
				String newPhone2 = msg.getData().getString("new_phone2");
				String old_phone2 = owner.preferences
						.getString("countrycode", "");
				// A number counts as set only when it is longer than the stored countrycode. A
				// value that holds just the country code therefore clears the stored number and
				// turns both features off.
				boolean newPhone2NotEmpty = newPhone2.length() > old_phone2.length();
				if (newPhone2NotEmpty) {
					owner.phoneView.setText(newPhone2);
					owner.preferences.putString("Have2PhoneNumber", newPhone2);

					AntiTheftPreferencesManager
							.getInstance(owner.context)
							.setEnableFeature(
									"com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER",
									true);
					AntiTheftPreferencesManager.getInstance(owner.context)
							.setEnableFeature(
									"com.braverex.mobile.bms.prefs.SIM_NOTIFICATION",
									true);
				}
				else {
					owner.phoneView.setText(owner.context.getString(R.string.no_number2));
					owner.preferences.putString("Have2PhoneNumber", "");

					AntiTheftPreferencesManager
							.getInstance(owner.context)
							.setEnableFeature(
									"com.braverex.mobile.bms.prefs.PREF_FEATURE_TRUSTED_NUMBER",
									false);
					AntiTheftPreferencesManager.getInstance(owner.context)
							.setEnableFeature(
									"com.braverex.mobile.bms.prefs.SIM_NOTIFICATION",
									false);
				}

				WidgetHelper.showToast(owner.context, owner.context
						.getString(R.string.update_successfully), 0);

				// The broadcast carries newPhone2 even when it was too short and the stored number
				// was cleared.
				Intent updateIntent = new Intent(
						"bkav.bms.PHONE_NUMBER_RECEIVED_ACTION");
				updateIntent.putExtra("bms_number", newPhone2);
				owner.context.sendBroadcast(updateIntent);
			}

			if ("2".equals(resultStr)) {
				// Code 2 messages must carry new_email, which is shown and stored as given.
				String newEmail = msg.getData().getString("new_email");
				owner.emailView.setText(newEmail);
				owner.preferences.putString("BMISEmail", newEmail);
				WidgetHelper.showToast(owner.context, owner.context.getString(
						2131230921), 0);
			}
		}
	}
}
