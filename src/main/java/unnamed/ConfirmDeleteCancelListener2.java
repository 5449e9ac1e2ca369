/*
 * Cancels the delete confirmation dialog when its cancel button is pressed, leaving the selection
 * and the images as they are.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * ClassName:ConfirmDeleteCancelListener2
 */

final class ConfirmDeleteCancelListener2 implements View.OnClickListener{

	final DeleteConfirmListener owner;
	final Dialog dialog;
	
	ConfirmDeleteCancelListener2(DeleteConfirmListener deleteConfirmListener,
			Dialog alertBlockCall) {
		owner= deleteConfirmListener;
		dialog = alertBlockCall;
	}

	@Override
	public void onClick(View v) {
		dialog.cancel();		
	}
	
}
