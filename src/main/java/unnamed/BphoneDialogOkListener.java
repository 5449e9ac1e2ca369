package unnamed;

import android.content.DialogInterface;

import com.braverex.support.active.PermissionAccessBphoneActivity;

/** The OK button of PermissionAccessBphoneActivity's confirm dialog: asks for the missing permissions. */
public final class BphoneDialogOkListener implements DialogInterface.OnClickListener {
	final PermissionAccessBphoneActivity activity;

	public BphoneDialogOkListener(PermissionAccessBphoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		PermissionAccessBphoneActivity.handlePermissions(activity);
	}
}
