/*
 * Turns integer message codes into dialogs on the backup screen, on the thread whose looper the
 * handler is bound to. Code -2 opens a non-cancelable progress dialog and stores it in the
 * activity's dialog field. Codes -1 and 1 later close that dialog and show a failure notice or a
 * success summary with per-type counts. Code 1993 shows a network alert. The click listener posts
 * -2 before the worker runnable starts, so the progress dialog is normally in place before a
 * result code arrives.
 */
package unnamed;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.backup.BackUpActivity;

/**
 * Handles arbitrary messages (used to shuffle work over to the UI thread by
 * message)
 */
public final class BackUpHandler extends Handler {

	final BackUpActivity activity;

	/**
	 * Constructs a new handler for the backup screen
	 * 
	 * @param backupActivity
	 *            The backup activity encapsulating this
	 */
	public BackUpHandler(BackUpActivity backupActivity) {
		activity = backupActivity;
	}

	@Override
	public final void handleMessage(Message message) {
		// -1 is the failure code; the null check covers a failure that arrives when no progress
		// dialog was ever created.
		if (message.what == -1) {

			if (activity.dialog != null) {
				activity.dialog.dismiss();
			}

			View vBackupNotify = View.inflate(activity,
					LayoutIds5.dialog_info_nocancle, null);
			TextView txtTime = (TextView) vBackupNotify
					.findViewById(ResourceIds5.dialog_info_no_cancle_message);
			Button btnOK = (Button) vBackupNotify
					.findViewById(ResourceIds5.dialog_info_no_cancle_btnok);
			txtTime.setText(StringIds.backup_falure);
			Dialog confirmBackupDialog = new Dialog(activity);
			confirmBackupDialog.getWindow().getDecorView()
					.setBackgroundResource(android.R.color.transparent);
			confirmBackupDialog.setContentView(vBackupNotify);
			confirmBackupDialog.show();

			// This listener closes only the notice dialog; the activity's progress dialog was
			// already dismissed above.
			btnOK.setOnClickListener(new HandlerDialogDismissListener(this,
					confirmBackupDialog));

		} else if (message.what == 1) {
			// A key missing from the bundle reads as 0, so a type that was not backed up shows a
			// zero count.
			int countSMS = message.getData().getInt("count_sms");
			int countContact = message.getData().getInt("count_contact");
			int countCall = message.getData().getInt("count_call");
			View vBackupNotify = View.inflate(activity,
					LayoutIds5.dialog_info_nocancle, null);
			TextView txtMessageNotify = (TextView) vBackupNotify
					.findViewById(ResourceIds5.dialog_info_no_cancle_message);
			Button btnOK = (Button) vBackupNotify
					.findViewById(ResourceIds5.dialog_info_no_cancle_btnok);
			String htmlText = BackupManager2.buildSummaryHtml(activity.context,
					activity.context.getString(StringIds.backup_success), countSMS,
					countContact, countCall);
			// The summary string is markup, so it goes through Html.fromHtml rather than being set
			// as plain text.
			txtMessageNotify.setText(Html.fromHtml(htmlText));
			Dialog confirmBackupDialog = new Dialog(activity);
			confirmBackupDialog.getWindow().getDecorView()
					.setBackgroundResource(android.R.color.transparent);
			confirmBackupDialog.setContentView(vBackupNotify);
			confirmBackupDialog.show();
			btnOK.setOnClickListener(new HandlerDialogDismissListener(this,
					confirmBackupDialog));
			// Unlike the failure branch, the progress dialog is dismissed after the summary dialog
			// is shown.
			if (activity.dialog != null) {
				activity.dialog.dismiss();
			}
		} else if (message.what == 1993) {
			AppUtils.showNetworkAlert(activity);
		} else if (message.what == -2) {
			View mDialogView = View.inflate(activity,
					LayoutIds5.dialog_progressbar, null);
			TextView tvTitle = (TextView) mDialogView
					.findViewById(ResourceIds5.tvTitle);
			// Kept on the activity so the -1 and 1 branches can dismiss it later;
			// setCancelable(false) stops Back from closing it while the upload runs.
			activity.dialog = new Dialog(activity);
			tvTitle.setText(activity.getString(StringIds.backup_backing)
					+ " ");
			activity.dialog.getWindow().getDecorView()
					.setBackgroundResource(android.R.color.transparent);
			activity.dialog.setContentView(mDialogView);
			activity.dialog.setCancelable(false);
			activity.dialog.show();
		}

		// Any code not matched above shows nothing and only reaches the base handler.
		super.handleMessage(message);
	}
}
