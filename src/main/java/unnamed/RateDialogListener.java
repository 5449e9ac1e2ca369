package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.braverex.ui.activity.BMSActivity;

/**
 * OK button of BMSActivity's rate dialog: opens this app's store page.
 */
public final class RateDialogListener implements DialogInterface.OnClickListener {
	final BMSActivity activity;

	public RateDialogListener(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
		}
	}
}
