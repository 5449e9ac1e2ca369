/*
 * Asks the user to confirm before private contacts are deleted. Each click builds a new dialog
 * from the dialog_info layout, titled with the app name and showing the confirmation text. Its OK
 * button goes to DeleteConfirmOkListener and its Cancel button to DeleteConfirmCancelListener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.contact.ContactPrivateActivity;

public final class DeleteConfirmClickListener implements View.OnClickListener {
	final ContactPrivateActivity activity;

	public DeleteConfirmClickListener(final ContactPrivateActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		View view = View.inflate(ContactPrivateActivity.getAppContext(),
				LayoutIds5.dialog_info, null);
		TextView title = (TextView) view
				.findViewById(ResourceIds5.dialog_info_title);
		TextView info = (TextView) view
				.findViewById(ResourceIds5.dialog_info_message);
		Button btnOK = (Button) view.findViewById(ResourceIds5.dialog_info_btnok);
		Button btnCancel = (Button) view
				.findViewById(ResourceIds5.dialog_info_btn_cancle);

		title.setText(this.activity.getString(StringIds.app_name));
		info.setText(this.activity
				.getString(StringIds.confirm_delete_private_contact));

		// This dialog is a local handed to both button listeners, not the static
		// ContactPrivateActivity.dialog, so the shared field stays untouched.
		final Dialog dialog = new Dialog(ContactPrivateActivity.getAppContext());
		dialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(view);
		dialog.show();

		btnOK.setOnClickListener(new DeleteConfirmOkListener(this, dialog));

		btnCancel.setOnClickListener(new DeleteConfirmCancelListener(this,
				dialog));

	}
}
