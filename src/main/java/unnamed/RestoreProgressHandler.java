/*
 * Handler that shows restore progress from message data and, when a restore ends, starts the next
 * queued thread and opens the completion screen. The views live in static volatile fields set by
 * the constructor, so the most recently built instance decides which views every instance updates.
 * Each message carries number_restored, type_restore and restore_complete; missing keys read as 0
 * or false.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braverex.backup.BackupRestoreCompleteNotifyActivity;
import com.braverex.mobile.bms.batman.R;

public final class RestoreProgressHandler extends Handler {
	private Context context= null;
	public volatile static ProgressBar progressBar = null;
	public volatile static TextView statusText = null,countText = null; 
	public volatile static RelativeLayout progressLayout = null;
	public static String lastText = "";
	Button button;
	public RestoreProgressHandler(Context context, ProgressBar progressBar,
			TextView statusView, TextView countText,
			RelativeLayout layout, Button button) {
		this.context = context;
		RestoreProgressHandler.progressBar = progressBar;
		RestoreProgressHandler.statusText = statusView;
		RestoreProgressHandler.countText = countText;
		RestoreProgressHandler.progressLayout = layout;
		this.button = button;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Bundle data = msg.getData();
		int progressCount = data.getInt("number_restored");
		int typeRestore = data.getInt("type_restore");
		boolean  isFinished = data.getBoolean("restore_complete");

		// The count is shown for every message, before the finish check; stage 4 below blanks it
		// again.
		countText.setText(String.valueOf(progressCount));
		if(isFinished){
			// Restore threads queued on SmsBackup.threadStack run one after another: each finished
			// restore starts the next popped thread, most recently pushed first.
			if(!SmsBackup.threadStack.isEmpty())
				(SmsBackup.threadStack.pop()).start();
			int numberSms = data.getInt("number_sms_restored");
			int numberContact = data.getInt("number_con_restored");
			int numberCall = data.getInt("number_call_restored");
			// Hides the progress area and re-enables the button, which may be null when none was
			// passed in.
			progressLayout.setVisibility(View.GONE);
			if(button != null)
				button.setEnabled(true);
			Intent intent = new Intent(context.getApplicationContext(), BackupRestoreCompleteNotifyActivity.class);
			// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
			// application context rather than from an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_FROM_BACKGROUND);
			// backup_or_restore 2 marks this as a restore. The counts go as strings, so
			// number_sms_restored 5 is sent as "5".
			intent.putExtra("backup_or_restore", 2);
			intent.putExtra("number_sms", String.valueOf(numberSms));
			intent.putExtra("number_call",String.valueOf(numberCall));
			intent.putExtra("number_contact", String.valueOf(numberContact));
			context.getApplicationContext().startActivity(intent);
		}else{
			progressLayout.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.VISIBLE);
			// Stages 1 to 3 build the status from the restore string, the count and that case's
			// resource string. Example: type 2 with count 15 gives the restore string, " 15 " and
			// the case's string. Type values outside 0 to 8 leave the status text unchanged.
			switch (typeRestore) {
			case 0:
				statusText.setText(context.getString(R.string.restore_prepare));
				break;
			case 1:
				statusText.setText(context.getString(R.string.restore)
						+ " "
						+ progressCount
						+ " "
						+ context.getString(R.string.danh_ba));
				break;
			case 2:
				statusText.setText(context.getString(R.string.restore)
						+ " "
						+ progressCount
						+ " "
						+ context.getString(R.string.tin_nhan));
				break;
			case 3:
				statusText.setText(context.getString(R.string.restore)
						+ " "
						+ progressCount
						+ " "
						+ context.getString(R.string.nhat_ky));
				break;
			// Stage 4 shows a fixed server message and clears the count set above.
			case 4:
				statusText.setText(context.getString(R.string.BackupSaveIntroServer));
				countText.setText("");
				break;
			case 5:
				statusText.setText(context.getString(R.string.is_compress_data));
				break;
			case 6:
				statusText.setText(context.getString(R.string.restore_prepare)
						+ " " + context.getString(R.string.sms));
				break;
			case 7:
				statusText.setText(context.getString(R.string.restore_prepare)
						+ " " + context.getString(R.string.contact));
				break;
			case 8:
				statusText.setText(context.getString(R.string.restore_prepare)
						+ " " + context.getString(R.string.call_log));
				break;
			}
		}
	}

}
