/*
 * Confirm and cancel callbacks for a dialog. Confirming clears LOGIN_LATER and starts the
 * GetPhoneNumber activity from an intent built with the application context; cancelling does
 * nothing.
 */
package unnamed;

import android.content.Intent;

import com.braverex.setup.GetPhoneNumber;
import com.braverex.ui.activity.BMSActivity;

public final class PhoneNumberLaterListener implements ConfirmListener {

	final BMSActivity activity;

	public PhoneNumberLaterListener(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		activity.preferences.putBoolean("LOGIN_LATER", false);
		Intent phoneNumberIntent = new Intent(activity.getApplicationContext(), GetPhoneNumber.class);
		activity.startActivity(phoneNumberIntent);
	}

	@Override
	public final void onCancel() {
	}

}
