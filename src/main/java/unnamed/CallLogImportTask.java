/*
 * Shows a horizontal progress dialog while each selected entry's number is passed to
 * CallLogUtils.deleteCallLogs on a background thread. The constructor sizes the dialog from the
 * item count, and onPreExecute shows it. importNumbers advances importedCount and publishes it,
 * and onProgressUpdate moves the bar and labels. onPostExecute dismisses the dialog, toasts the
 * count, starts DatabaseCopyTask and checks whether every number in the activity's numberList
 * extra has a contact.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.call.BkavCallLogImportActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public final class CallLogImportTask extends AsyncTask {
	final BkavCallLogImportActivity activity;
	private WeakReference<Activity> contextRef;
	Activity hostActivity;
	private Resources resources;
	private String loadingText;
	private int importedCount;
	TextView percentText;
	TextView countText;
	ProgressBar progressBar;
	TextView totalText;
	TextView titleText;
	private int totalCount;
	private Dialog progressDialog;
	

	public CallLogImportTask(BkavCallLogImportActivity activity, Activity context, ArrayList items) {
		this.activity = activity;
		// Only a weak reference is kept in contextRef, but hostActivity takes a strong reference
		// to the same activity right away.
		contextRef = new WeakReference<Activity>(context);
		hostActivity = contextRef.get();
		
		if (hostActivity != null) {
			resources = hostActivity.getResources();
		}

		loadingText = resources.getString(StringIds.box_loading);
		importedCount = 0;
		View progressView = View.inflate(BkavCallLogImportActivity.getContext(activity), LayoutIds5.dialog_progress_horizen, null);
		percentText = (TextView) progressView.findViewById(ResourceIds5.progress_horizen_percent);
		countText = (TextView) progressView.findViewById(ResourceIds5.progress_horizen_percent_number);
		progressBar = (ProgressBar) progressView.findViewById(ResourceIds5.progress_horizen_progressbar);
		totalText = (TextView) progressView.findViewById(ResourceIds5.progress_horizen_percent_total);
		// The dialog shows importedCount over the total, for example "/8" for eight entries. The
		// bar's maximum is the same total.
		totalText.setText("/" + Integer.toString(items.size()));
		titleText = (TextView) progressView.findViewById(ResourceIds5.progress_horizen_title);
		titleText.setText(loadingText);
		int displayWidth = activity.getResources().getDisplayMetrics().widthPixels;
		totalCount = items.size();
		progressBar.setMax(totalCount);
		progressDialog = new Dialog(BkavCallLogImportActivity.getContext(activity));
		progressDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
		progressDialog.setContentView(progressView);
		progressDialog.setCancelable(false);
		progressDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		// The dialog is 13/14 of the screen width. For example, 1080 px gives 1080 * 13 / 14 =
		// 1002 px with integer division.
		progressDialog.getWindow().setLayout(displayWidth * 13 / 14, LayoutParams.WRAP_CONTENT);
		progressDialog.setCancelable(false);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return importNumbers((ArrayList[]) params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		Void _result = (Void) result;
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		// The toast is skipped when hostActivity is null or finishing.
		if (hostActivity != null && !hostActivity.isFinishing()) {
			Toast toast = Toast.makeText(contextRef.get(), importedCount + " " + hostActivity.getResources().getString(StringIds.call_log_count_imported), Toast.LENGTH_SHORT);
			toast.show();
		}

		new DatabaseCopyTask(contextRef.get()).execute(new Void[]{null, null, null});
		ContactDatabase.getInstance(BkavCallLogImportActivity.getContext(activity));
		// numberList holds every selected number, put there by CallLogImportConfirmListener before
		// the task started.
		ArrayList<String> numbers = activity.intent.getStringArrayListExtra("numberList");
		Iterator<String> iterator = numbers.iterator();

		// true when every imported number already belongs to a contact
		boolean allKnown;
		// The loop stops at the first number with no contact. An empty list counts as all known,
		// which leads straight to closing.
		while (true) {
			if (!iterator.hasNext()) {
				allKnown = true;
				break;
			}
			
			String number = iterator.next();
			if (ContactDatabase.getContactByNumber(BkavCallLogImportActivity.getContext(activity), number) == null) {
				allKnown = false;
				break;
			}
		}

		if (!allKnown) {
			// Below API 20, the user is asked whether to add the numbers as contacts, and the
			// activity stays open until a dialog button closes it. On API 20 and above, the
			// activity closes at once.
			if (Build.VERSION.SDK_INT < 20) {
				View dialogView = View.inflate(BkavCallLogImportActivity.getContext(activity), LayoutIds5.dialog_info, null);
				TextView titleView = (TextView) dialogView.findViewById(ResourceIds5.dialog_info_title);
				TextView messageView = (TextView) dialogView.findViewById(ResourceIds5.dialog_info_message);
				Button okButton = (Button) dialogView.findViewById(ResourceIds5.dialog_info_btnok);
				Button cancelButton = (Button) dialogView.findViewById(ResourceIds5.dialog_info_btn_cancle);
				titleView.setText(activity.getResources().getString(StringIds.message_dialog_add_contact_title));
				messageView.setText(activity.getResources().getString(StringIds.call_log_dialog_add_contact));
				Dialog dialog = new Dialog(BkavCallLogImportActivity.getContext(activity));
				dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
				dialog.setContentView(dialogView);
				dialog.show();
				okButton.setOnClickListener(new CallLogImportAddContactListener(this, numbers, dialog));
				cancelButton.setOnClickListener(new CallLogImportDialogCancelListener(this, dialog));
			} else {
				BkavCallLogImportActivity.closeActivity(activity);
			}
		} else {
			BkavCallLogImportActivity.closeActivity(activity);
		}

		super.onPostExecute(_result);
	}

	@Override
	protected final void onProgressUpdate(Object[] values) {
		Integer[] progress = (Integer[]) values;
		progressBar.setProgress(progress[0].intValue());
		// The percent uses integer division: 3 of 8 imported gives 3 * 100 / 8 = 37%. totalCount
		// is at least 1 when the task is started by CallLogImportConfirmListener, which only
		// passes a non-empty list.
		percentText.setText(importedCount * 100 / totalCount + "%");
		countText.setText(Integer.toString(importedCount));
		super.onProgressUpdate(progress);
	}

	private Void importNumbers(ArrayList[] lists) {
		if (this.isCancelled()) {
			return null;
		} else {
			Iterator iterator = lists[0].iterator();

			while (true) {
				while (iterator.hasNext()) {
					try {
						CallLogEntry entry = (CallLogEntry) iterator.next();
						// The count rises only after deleteCallLogs returns. The first exception
						// ends the loop, so the toast reports only the entries handled before the
						// failure.
						CallLogUtils.deleteCallLogs(contextRef.get(), entry.number);
						++importedCount;
						this.publishProgress(new Integer[]{importedCount});
					} catch (Exception e) {
						return null;
					}
				}
				
				return null;
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		// The dialog is shown on the UI thread before the background loop begins. Because it is
		// not cancelable, it closes only through onPostExecute or onCancelled.
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}

		super.onPreExecute();
	}

	@Override
	protected final void onCancelled() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}

		super.onCancelled();
	}
}
