package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * "Update" button of TrustedPhoneFragment's new-version dialog: opens this app's store page.
 */
public final class UpdateDialogListener implements DialogInterface.OnClickListener {
	final TrustedPhoneFragment fragment;

	public UpdateDialogListener(TrustedPhoneFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + fragment.getContext().getPackageName()));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		fragment.startActivity(intent);
	}
}
