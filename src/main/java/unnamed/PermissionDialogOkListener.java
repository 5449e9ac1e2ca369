package unnamed;

import android.content.DialogInterface;

import com.braverex.support.active.PermissionAccessActivity;

/** The OK button of the permission explanation: asks for the missing permissions. */
public final class PermissionDialogOkListener implements DialogInterface.OnClickListener {
	final PermissionAccessActivity activity;

	public PermissionDialogOkListener(PermissionAccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PermissionAccessActivity.handlePermissions(activity);
	}
}
