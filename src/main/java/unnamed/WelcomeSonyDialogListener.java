/*
 * Button handler with an empty body for dialogs on the WelcomeSony screen; the click takes no
 * action of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.braverex.ui.activity.WelcomeSony;

public final class WelcomeSonyDialogListener implements DialogInterface.OnClickListener {
	final WelcomeSony welcomeSony;

	public WelcomeSonyDialogListener(WelcomeSony welcomeSony) {
		this.welcomeSony = welcomeSony;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
