/*
 * Runs SmsHelper.isMessageStored for each message in a list on a background thread while a
 * progress dialog counts them, then updates the shared message list on the UI thread. The
 * constructor sets the add_delete_sms_from_app flag and builds the dialog, and onPreExecute shows
 * it. doInBackground publishes the running count. onPostExecute removes the messages from the
 * list, clears the flag, starts a DatabaseCopyTask and closes the activity if the list is empty. A
 * cancelled task only dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.safebox.message.BkavMessageActivity;

import java.util.ArrayList;
import com.braverex.mobile.bms.batman.R;

public final class DeleteMessagesTask extends AsyncTask implements
		DialogInterface.OnCancelListener {
	final BkavMessageActivity activity;
	private Context context;
	private Resources resources;
	/**
	 * The message count, fixed at construction, used as both the progress bar maximum and the
	 * percentage divisor.
	 */
	int total;
	private String loadingText;
	private Dialog progressDialog;

	// Horizen dialog
	TextView percentText;
	TextView numberText;
	ProgressBar progressBar;
	TextView totalText;
	TextView titleText;

	// Reference list
	private ArrayList<SmsMessage2> messages;

	public DeleteMessagesTask(BkavMessageActivity activity, Context context,
			ArrayList<SmsMessage2> messages) {
		this.activity = activity;
		this.context = context;
		this.resources = context.getResources();
		this.messages = messages;

		final PrefStore prefs = PrefStore.getInstance(context);
		prefs.putBoolean("add_delete_sms_from_app", true);
		loadingText = resources.getString(R.string.box_loading);

		// Init dialog
		View view = View.inflate(context, R.layout.dialog_progress_horizen,
				null);
		percentText = (TextView) view
				.findViewById(R.id.progress_horizen_percent);
		numberText = (TextView) view
				.findViewById(R.id.progress_horizen_percent_number);
		progressBar = (ProgressBar) view
				.findViewById(R.id.progress_horizen_progressbar);
		totalText = (TextView) view
				.findViewById(R.id.progress_horizen_percent_total);
		// Shows the denominator next to the running count, e.g. "/8" for eight messages.
		totalText.setText("/" + Integer.toString(messages.size()));
		titleText = (TextView) view.findViewById(R.id.progress_horizen_title);
		titleText.setText(loadingText);
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		total = messages.size();
		progressBar.setMax(total);

		progressDialog = new Dialog(context);
		progressDialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		progressDialog.setContentView(view);
		// The back key cannot dismiss the dialog, so it stays up until the task finishes or is
		// cancelled.
		progressDialog.setCancelable(false);
		progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		// The dialog takes 13/14 of the screen width; on a 1080-pixel screen, 1080 * 13 / 14 gives
		// 1002 after integer division.
		progressDialog.getWindow().setLayout((screenWidth * 13) / 14,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
	}

	@Override
	protected void onPreExecute() {
		if (progressDialog != null) {
			progressDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected void onCancelled() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		super.onCancelled();
	}

	@Override
	protected Object doInBackground(Object[] params) {
		int count = 0;
		for (SmsMessage2 message : messages) {
			SmsHelper.isMessageStored(context, message.id);
			count++;
			publishProgress(new Integer[]{count});
		}
		return null;
	}

	@Override
	protected void onProgressUpdate(Object[] values) {
		Integer[] counts = (Integer[]) values;
		Integer count = counts[0];
		progressBar.setProgress(count);
		// Integer percentage, e.g. 3 of 8 gives 300 / 8 = 37; progress is only published after at
		// least one message, so total is not zero here.
		int percent = (count * 100) / total;
		percentText.setText(percent + "%");
		numberText.setText(Integer.toString(count));
		super.onProgressUpdate(counts);
	}

	@Override
	protected void onPostExecute(Object result) {
		// Update data set
		for (SmsMessage2 message : messages) {
			// This runs on the UI thread after the background loop, so this task changes the
			// shared list only here and not while isMessageStored runs.
			BkavMessageActivity.getMessages().remove(message);
		}
		BkavMessageActivity.getAdapter().notifyDataSetChanged();

		// Dismiss dialog
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		PrefStore prefs = PrefStore.getInstance(context);
		prefs.putBoolean("add_delete_sms_from_app", false);

		new DatabaseCopyTask(context).execute(new Void[]{null, null, null});

		if (BkavMessageActivity.getAdapter().isEmpty()) {
			activity.finish();
		}
		super.onPostExecute(result);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		this.cancel(true);
	}

}
