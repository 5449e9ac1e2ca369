package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

public final class ConfirmDeleteListener implements View.OnClickListener {

	public ConfirmDeleteListener(BkavCallLogPrivateActivity owner) {
		this.activity = owner;
	}

	@Override
	public final void onClick(final View v) {
		// A fresh confirmation dialog is built on every click. OK deletes the checked entries, and
		// Cancel only closes it.
		final View dialogLayout = View.inflate(BkavCallLogPrivateActivity.getContext(activity), LayoutIds5.dialog_info, null);
		final TextView dialogTitle = (TextView) dialogLayout.findViewById(ResourceIds5.dialog_info_title);
		final TextView dialogMessage = (TextView) dialogLayout.findViewById(ResourceIds5.dialog_info_message);
		final Button btnOk = (Button) dialogLayout.findViewById(ResourceIds5.dialog_info_btnok);
		final Button btnCancle = (Button) dialogLayout.findViewById(ResourceIds5.dialog_info_btn_cancle);
		dialogTitle.setText(this.activity.getString(StringIds.app_name));
		dialogMessage.setText(this.activity.getString(StringIds.confirm_delete_private_callog));
		final Dialog dialog = new Dialog(BkavCallLogPrivateActivity.getContext(activity));
		// The transparent window background lets the inflated layout supply the dialog's look.
		dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		dialog.setContentView(dialogLayout);
		dialog.show();
		// Listeners are attached after show(), but no click can arrive before this point, because
		// both run on the UI thread.
		btnOk.setOnClickListener(new ConfirmDeleteOkListener(this, dialog));
		btnCancle.setOnClickListener(new ConfirmDeleteCancelListener(this, dialog));
	}
	final BkavCallLogPrivateActivity activity;
}
