/*
 * Confirm handler for the login prompt shown by the backup button: confirming starts the login
 * activity named by its class string, and cancelling leaves everything unchanged.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;

final class LoginRedirectCallback implements ConfirmListener {
	
	private final StartBackupClickListener parent;
	
	LoginRedirectCallback(StartBackupClickListener parent) {
		this.parent = parent;
	}
	

	@Override
	public final void onConfirm() {
		Intent intent = new Intent();
		// The component takes the application context's package, so the named class must belong to
		// this app.
		ComponentName name = new ComponentName(parent.fragment.getActivity()
				.getApplicationContext(), "com.braverex.setup.LoginActivity");
		intent.setComponent(name);
		parent.fragment.startActivity(intent);
	}

	@Override
	public final void onCancel() {
		//empty;
	}

}
