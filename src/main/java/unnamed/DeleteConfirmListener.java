/*
 * Shows a confirmation dialog for deleting private pictures, built from a custom layout with a
 * title, a message and two buttons. The OK and cancel listeners share the same Dialog, and the OK
 * listener reaches the activity through this object.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.image.BkavImagePrivateActivity;

/**
 * ClassName:DeleteConfirmListener
 */

public final class DeleteConfirmListener implements View.OnClickListener{

	final BkavImagePrivateActivity activity;
	
	public DeleteConfirmListener(BkavImagePrivateActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		View mainView = View.inflate(activity.context, LayoutIds5.dialog_info, null);
		TextView title = (TextView)mainView.findViewById(ResourceIds5.dialog_info_title);
		TextView message = (TextView)mainView.findViewById(ResourceIds5.dialog_info_message);
		Button okButton = (Button)mainView.findViewById(ResourceIds5.dialog_info_btnok);
		Button cancelButton = (Button)mainView.findViewById(ResourceIds5.dialog_info_btn_cancle);
		title.setText(activity.getString(StringIds.app_name));
		message.setText(activity.getString(StringIds.confirm_delete_private_picture));

		Dialog dialog = new Dialog(activity.context);
		// The decor view's background is made transparent, so only the inflated layout's own
		// background is drawn.
		dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(mainView);
		dialog.show();
		
		// The buttons are wired after the dialog is shown. Both listeners get the same Dialog, so
		// either one can close it.
		okButton.setOnClickListener(new ConfirmDeleteOkListener2(this,dialog));

		cancelButton.setOnClickListener(new ConfirmDeleteCancelListener2(this, dialog));
	}
	
}
