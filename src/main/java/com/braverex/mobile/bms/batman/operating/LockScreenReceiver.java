/*
 * Shows the same password overlay as LockScreenOnReceiver each time it receives a broadcast. It
 * does not keep the added view, so only the click listener holds what is needed to remove it. The
 * button uses PinUnlockClickListener instead of UnlockClickListener. The notice text also differs
 * slightly in its separators.
 */
package com.braverex.mobile.bms.batman.operating;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.braverex.mobile.bms.batman.R;
import com.braverex.mobile.bms.batman.common.AntiTheftPreferencesManager;

import unnamed.AppPrefs;
import unnamed.PinUnlockClickListener;

/**
 * LockScreenService registers LockScreenOnReceiver, not this class.
 */
@Deprecated
public class LockScreenReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any broadcast shows a new overlay at once; the intent itself is not inspected.
		callLockScreen(context);
	}

	/**
	 * TargetApi only tells lint which API level this method assumes; it changes nothing at run
	 * time.
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	public static void callLockScreen(Context context) {
		final AppPrefs pref = AppPrefs.getInstance(context);
		final AntiTheftPreferencesManager preferencesManager = AntiTheftPreferencesManager.getInstance(context);

		final EditText bmisPassword;
		final Button unlock;
		TextView unlocknotify;
		TextView lockscreentit, passwordNotifyTextView;
		final WindowManager win = (WindowManager) context
				.getApplicationContext().getSystemService(
						Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams();
		params.gravity = Gravity.CENTER;
		// A system alert window at full size, as in LockScreenOnReceiver, so the same permission
		// is required.
		params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		params.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN;
		final View defLock = View.inflate(context.getApplicationContext(),
				R.layout.lock_screen, null);
		unlock = (Button) defLock.findViewById(R.id.unlockbutton);
		bmisPassword = (EditText) defLock.findViewById(R.id.editText1);
		lockscreentit = (TextView) defLock.findViewById(R.id.lockscreentit);
		unlocknotify = (TextView) defLock.findViewById(R.id.unlocknotify);
		passwordNotifyTextView = (TextView) defLock.findViewById(R.id.password_notify_text_view);
		lockscreentit.setText(context.getResources().getString(
				R.string.enter_your_pass));
		unlock.setText(context.getResources().getString(R.string.unblock));
		String trustedNumber =
				pref.getString("com.braverex.mobile.bms.prefs.TRUSTED_NUMBER","");
		// The trusted number is chosen by the same length rule as in LockScreenOnReceiver: the
		// manager's number wins only when it is longer than the country code.
		if (preferencesManager.getTrustedNumber("").length() >
				pref.getString("countrycode","").length()) {
			trustedNumber = preferencesManager.getTrustedNumber("");
		}
		// In type 3, no newline separates the device-admin notice from the contact label.
		// Otherwise, a space follows the general notice and nothing separates the label from the
		// number.
		if (pref.getInt("LOCK_SCREEN_TYPE", 1) == 3) {
			String unlocknoti = "";
			unlocknoti = unlocknoti
					+ context.getResources().getString(
							R.string.deactive_device_admin_nofication);
			unlocknoti = unlocknoti + context.getResources().getString(
					R.string.contact_phone_number_lockscreen);
			unlocknoti = unlocknoti + trustedNumber;
			unlocknoti = unlocknoti + "\nEmail: "
					+ pref.getString("BMISEmail","");
			unlocknotify.setText(unlocknoti);
		} else {
			unlocknotify.setText(context.getResources().getString(R.string.unlock_notification)
					+ " "
					+ context.getResources().getString(
							R.string.contact_phone_number_lockscreen)
					+ trustedNumber + "\nEmail: "
					+ pref.getString("BMISEmail",""));
		}
		passwordNotifyTextView.setText("");
		// The view is not stored here, so a later call adds another overlay instead of reusing
		// this one.
		win.addView(defLock, params);

		unlock.setOnClickListener(new PinUnlockClickListener(
				bmisPassword,
				pref,
				passwordNotifyTextView,
				context,
				win,
				defLock));
	}

}
