/*
 * Dialog click listener whose onClick does nothing with the dialog or the button index; the
 * activity it stores is never read.
 */
package unnamed;

import android.content.DialogInterface;

import com.braverex.ui.activity.BMSActivity;

public final class EmptyDialogClickListener2 implements DialogInterface.OnClickListener {

	final BMSActivity activity;

	public EmptyDialogClickListener2(BMSActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

	}
}
