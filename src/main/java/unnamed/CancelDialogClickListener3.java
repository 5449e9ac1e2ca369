/*
 * Dialog button listener that holds its Account but has an empty click handler, so pressing its
 * button runs no code of its own.
 */
package unnamed;

import android.content.DialogInterface;

import com.braverex.setup.Account;

public final class CancelDialogClickListener3 implements DialogInterface.OnClickListener {
	final Account account;

	public CancelDialogClickListener3(Account paramA) {
      account = paramA;
	}

	@Override
	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {

	}
}
