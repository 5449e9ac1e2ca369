/*
 * Dismisses the dialog given to its constructor when clicked; onClick reads only the dialog, not
 * the stored activity.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

import com.braverex.safebox.video.BkVideoPrivateActivity;

public final class DismissDialogClickListener2 implements OnClickListener {
	final BkVideoPrivateActivity activity;
	final Dialog dialog;
	
	public DismissDialogClickListener2(final BkVideoPrivateActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(final View view) {
		dialog.dismiss();
	}
}
