/*
 * Dismisses the dialog given at construction when its view is clicked.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.image.BkavImagePrivateActivity;

/**
 * ClassName:DialogDismissListener4
 */

public final class DialogDismissListener4 implements View.OnClickListener{

	final BkavImagePrivateActivity activity;
	final Dialog dialog;
	
	public DialogDismissListener4(BkavImagePrivateActivity activity,Dialog dialog){
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();		
	}
}
