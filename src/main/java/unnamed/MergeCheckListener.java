/*
 * Asks for confirmation when the keep-previous checkbox is unchecked. It builds a dialog from the
 * info layout, with the app name as title and the uncheck warning as message. Its two buttons
 * decide the outcome: OK keeps the uncheck, and Cancel re-checks the box.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.braverex.safebox.backup.BackUpActivity;

public final class MergeCheckListener implements
		CompoundButton.OnCheckedChangeListener {

	final BackUpActivity activity;

	public MergeCheckListener(BackUpActivity backupActivity) {
		activity = backupActivity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
		// Only unchecking prompts; checking the box, including the re-check done by the Cancel
		// button, shows nothing.
		if (isChecked == false) {
			View vDialogInfo = View.inflate(activity.context,
					LayoutIds5.dialog_info, null);
			TextView txtTitle = (TextView) vDialogInfo
					.findViewById(ResourceIds5.dialog_info_title);
			TextView txtMessage = (TextView) vDialogInfo
					.findViewById(ResourceIds5.dialog_info_message);
			Button btnOk = (Button) vDialogInfo
					.findViewById(ResourceIds5.dialog_info_btnok);
			Button btnCancel = (Button) vDialogInfo
					.findViewById(ResourceIds5.dialog_info_btn_cancle);
			txtTitle.setText(activity.getString(StringIds.app_name));
			txtMessage
					.setText(activity
							.getString(StringResourceIds.confirm_merge_data_checkbox_uncheck));
			Dialog confirmUnCheckMergeDataDialog = new Dialog(activity.context);
			confirmUnCheckMergeDataDialog
					.getWindow()
					.getDecorView()
					.setBackgroundResource(
							android.R.color.transparent);
			confirmUnCheckMergeDataDialog.setContentView(vDialogInfo);
			confirmUnCheckMergeDataDialog.show();
			// OK only cancels the dialog, so the uncheck the user made stands.
			btnOk.setOnClickListener(new MergeCancelListener(this,
					confirmUnCheckMergeDataDialog));
			// Cancel both closes the dialog and re-checks the box, undoing the uncheck.
			btnCancel.setOnClickListener(new MergeConfirmUncheckListener(this,
					confirmUnCheckMergeDataDialog));
		}
	}

}
