/*
 * Confirm handler for the restore login prompt: confirming opens the login activity by class name
 * in the fragment activity's package; cancelling does nothing.
 */
package unnamed;

import android.content.Intent;

final class RestoreLoginCallback implements ConfirmListener {
	
	private final RestoreClickListener2 parent;
	
	RestoreLoginCallback(RestoreClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public final void onConfirm() {
		Intent intent = new Intent();
		intent.setClassName(parent.fragment.getActivity(), "com.braverex.setup.LoginActivity");
		parent.fragment.startActivity(intent);
	}

	@Override
	public final void onCancel() {
		//empty;
	}
	
}
