package unnamed;

import android.content.DialogInterface;

import com.braverex.setup.RegAgainActivity;

/**
 * OK of the answer dialog of RegAgainActivity: closes the dialog, and the screen too once the old
 * activation was taken again (the message is then the success text).
 */
public final class HelpDialogOkListener implements DialogInterface.OnClickListener {
	final RegAgainActivity activity;
	final String message;

	public HelpDialogOkListener(RegAgainActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (activity.getString(com.braverex.mobile.bms.batman.R.string.reg_again_successfully).equals(message)) {
			activity.finish();
		}
	}
}
