/*
 * Drives the restore flow on the thread whose Looper the handler was built on, because the
 * no-argument Handler constructor binds to the current thread. Worker threads post codes: 3 and 5
 * show the progress dialog with a download or sort message, 4 hides it, 1 starts the sort, and 6
 * shows the sorted names for choice. Codes 7 and 8 show the no-file dialog, and 2 starts restoring
 * a downloaded file. Dialog buttons reuse the owner's DismissListener2, so dismissing a dialog
 * re-enables the restore button.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import com.braverex.mobile.bms.batman.R;

/**
 * Handles the progress and result messages posted by the restore worker threads,
 * keyed by their "message_code" value.
 */
final class RestoreHandler extends Handler {
	RestoreManager owner;
	
	public RestoreHandler(RestoreManager owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		final Bundle data = msg.getData();
		// A missing key reads as 0, which matches no branch and is ignored.
		int messageCode = data.getInt("message_code");
		if (messageCode == 1) {
			// backup list fetched: sort it
			Thread sortBackupsThread = new Thread(new SortBackupsThread(this.owner));
			sortBackupsThread.start();
		} else if (messageCode == 2) {
			// backup file downloaded: start restoring it
			RestoreManager.restoreButton.setEnabled(false);
			String path = data.getString("file_path");
			List<String> restorePaths = new ArrayList<String>();			
			restorePaths.add(path);
			// The stack is shared through SmsBackup and created on first use.
			if (SmsBackup.threadStack == null) {
				SmsBackup.threadStack = new Stack<Thread>();
			}
			RestoreProgressHandler restoreProgressHandler = null;
			// With one path, exactly one thread is pushed, and the pop below takes that same
			// thread, leaving any earlier entries in place.
			for (String filename : restorePaths) {
				// RestoreProgressHandler gets the progress views and the restore button, which was
				// disabled just above while the restore runs.
				restoreProgressHandler = new RestoreProgressHandler(RestoreManager.context, this.owner.progressBar, this.owner.statusText, this.owner.detailText, this.owner.layout, RestoreManager.restoreButton);					
				// The created Thread is used only as a Runnable; the wrapper thread pushed on the
				// stack is the one that runs it.
				Thread restoreTask = RestoreTaskFactory.createTask(filename, RestoreManager.context, RestoreManager.restoreFlags, restoreProgressHandler, 1);
				SmsBackup.threadStack.push(new Thread(restoreTask));
			}
			SmsBackup.threadStack.pop().start();
		} else if (messageCode == 3) {
			RestoreManager.progressDialog.setMessage(RestoreManager.context.getString(R.string.downloadding_data_from_Bkav_server));
			RestoreManager.progressDialog.show();
		} else if (messageCode == 4) {
			RestoreManager.progressDialog.dismiss();
		} else if (messageCode == 5) {
			RestoreManager.progressDialog.setMessage(RestoreManager.context.getString(R.string.sort_file_from_backuped_data));
			RestoreManager.progressDialog.show();
		} else if (messageCode == 6) {
			if (RestoreManager.progressDialog.isShowing()) {
				RestoreManager.progressDialog.dismiss();
			}
			// Zero names means the server reply had no parseable lines, so the no-file message is
			// shown instead of a list.
			int size = RestoreManager.backupFileNames.size();
			AlertDialog.Builder builder = new AlertDialog.Builder(RestoreManager.context);
			if (size == 0) {
				if (AppPrefs.getInstance(RestoreManager.context).getBuildBackupLog(false)) {
					WidgetHelper.appendBmsLog("Khong co du lieu tren server");
				}
				builder.setPositiveButton(RestoreManager.context.getString(R.string.ok), this.owner.dismissListener);
				// These casts work because DismissListener2 implements both listener interfaces.
				builder.setOnCancelListener((DialogInterface.OnCancelListener) this.owner.dismissListener);
				builder.setMessage(RestoreManager.context.getString(R.string.non_file_to_restore));
			} else {
				DialogInterface.OnClickListener onClickListener = new FileChoiceListener(this.owner);

				builder.setPositiveButton(RestoreManager.context.getString(R.string.ok), onClickListener);
				 builder.setOnCancelListener((DialogInterface.OnCancelListener) this.owner.dismissListener);
				 builder.setNegativeButton(RestoreManager.context.getString(R.string.cancel), (DialogInterface.OnClickListener) this.owner.dismissListener);
				 builder.setTitle(RestoreManager.context.getString(R.string.restore_title));
				String name;
				// Item i is backupFileNames[i], so the indexes FileChoiceListener collects map
				// straight back to names; the list must not change while the dialog is open.
				CharSequence[] smss = new CharSequence[size];
				for (int i = 0; i < size; i++) {
					name = RestoreManager.backupFileNames.get(i);
					SpannableStringBuilder sb = new SpannableStringBuilder();
					sb.append(name);
					sb.append('\n');
					int start = sb.length();
					sb.setSpan(new RelativeSizeSpan(1 - 0.3f), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					smss[i] = sb;
				}
				// A null checked array means every item starts unticked, and the same
				// FileChoiceListener handles both the ticks and the OK button.
				builder.setMultiChoiceItems(smss, (boolean[]) null,
						(DialogInterface.OnMultiChoiceClickListener) onClickListener);
			}
			builder.create().show();
			// fetch list of backed up file successfully, we can display them
		} else if (messageCode == 7) {
			if (RestoreManager.progressDialog.isShowing()) {
				RestoreManager.progressDialog.dismiss();
			}
			// Code 7 comes from FetchBackupListThread when the reply is null or empty.
			AlertDialog.Builder builder = new AlertDialog.Builder(RestoreManager.context);
			if (AppPrefs.getInstance(RestoreManager.context).getBuildBackupLog(false)) {
				WidgetHelper.appendBmsLog("Khong co du lieu tren server");
			}
			builder.setPositiveButton(RestoreManager.context.getString(R.string.ok), this.owner.dismissListener);
			builder.setOnCancelListener((DialogInterface.OnCancelListener) this.owner.dismissListener);
			builder.setMessage(RestoreManager.context.getString(R.string.non_file_to_restore));
			builder.create();
			builder.show();
		} else if (messageCode == 8) {
			if (RestoreManager.progressDialog.isShowing()) {
				RestoreManager.progressDialog.dismiss();
			}
			// Code 8 comes from DownloadBackupThread when a file cannot be fetched or saved; like
			// code 7, it shows the no-file message.
			AlertDialog.Builder builder = new AlertDialog.Builder(RestoreManager.context);
			if (AppPrefs.getInstance(RestoreManager.context).getBuildBackupLog(false)) {
				WidgetHelper.appendBmsLog("Khong co f du lieu tren server");
			}
			builder.setPositiveButton(RestoreManager.context.getString(R.string.ok), this.owner.dismissListener);
			builder.setOnCancelListener((DialogInterface.OnCancelListener) this.owner.dismissListener);
			builder.setMessage(RestoreManager.context.getString(R.string.non_file_to_restore));
			builder.create();
			builder.show();
		}
	}
}
