/*
 * Imports the chosen call-log entries as contacts through the owner's data manager on a background
 * thread, while a non-cancelable horizontal progress dialog counts through them. The constructor
 * builds the dialog and sizes the bar from the entry count, and onPreExecute shows it. importCalls
 * inserts each normalized number that getContactByNumber does not find, and onProgressUpdate moves
 * the bar and the percentage. onPostExecute hands the selected numbers and the insert count to
 * ContactPrivateActivity.handleNumbersResult, then finishes the ContactFromCallLog activity. The
 * list passed to execute must be the one given to the constructor, because the constructor fixes
 * the total used for the bar and the percentage.
 */
package unnamed;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.braverex.safebox.contact.ContactFromCallLog;
import com.braverex.safebox.contact.ContactPrivateActivity;

import java.util.ArrayList;

public final class CallLogImportTask3 extends
		AsyncTask<ArrayList<CallLogEntry>, Integer, Void> {
	
	/**
	 * This is the owning activity. It supplies the data manager, the context and the selected
	 * numbers, and it is finished when the import ends.
	 */
	final ContactFromCallLog activity;
	private Resources r;
	private String title;
	/**
	 * Counts successful inserts. It is written on the background thread and reported in the result
	 * intent under "count".
	 */
	private int imported;
	/**
	 * Holds the entry count from the constructor; it is both the bar's maximum and the percentage
	 * divisor.
	 */
	private int total;
	
	private Dialog progress;
	TextView percentText;
	TextView numberText;
	ProgressBar progressBar;
	TextView totalText;
	TextView titleText;
	
	public CallLogImportTask3(final ContactFromCallLog m, Context c,
			ArrayList<CallLogEntry> entries) {
		
		activity = m;
		r = c.getResources();
		title = r.getString(StringIds.box_loading);
		imported = 0;
		
		View view = LayoutInflater.from(c).inflate(
				LayoutIds5.dialog_progress_horizen, null);
		
		percentText = (TextView) view
				.findViewById(ResourceIds5.progress_horizen_percent);
		
		numberText = (TextView) view
				.findViewById(ResourceIds5.progress_horizen_percent_number);
		
		progressBar = (ProgressBar) view
				.findViewById(ResourceIds5.progress_horizen_progressbar);
		
		totalText = (TextView) view
				.findViewById(ResourceIds5.progress_horizen_percent_total);
		
		String str = Integer.toString(entries.size());
		str = "/" + str;
		totalText.setText(str);
		
		titleText = (TextView) view
				.findViewById(ResourceIds5.progress_horizen_title);
		
		titleText.setText(title);
		
		// The dialog is sized to 13/14 of the screen width: on a 1080-pixel screen, 1080 * 13 / 14
		// = 1002 with integer division.
		int width = m.getResources().getDisplayMetrics().widthPixels;
		total = entries.size();
		
		progressBar.setMax(total);
		
		progress = new Dialog(c);
		progress.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		progress.setContentView(view);
		// The dialog is not cancelable, so the user cannot close it while the import runs.
		progress.setCancelable(false);
		
		progress.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		progress.getWindow().setLayout(width * 13 / 14,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		
		progress.setCancelable(false);
	}
	
	@Override
	protected void onPreExecute() {
		if (progress != null && !progress.isShowing()) {
			progress.show();
		}
		super.onPreExecute();
	}
	
	@Override
	protected Void doInBackground(ArrayList<CallLogEntry>... entries) {
		return importCalls(entries);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		// Runs on the UI thread after every entry has been tried. The intent carries the selected
		// numbers under "number" and the insert count under "count".
		Intent contactReturnedIntent = new Intent();
		contactReturnedIntent
				.putStringArrayListExtra("number",
						ContactFromCallLog.getSelectedItems(this.activity));
		contactReturnedIntent.putExtra("count", imported);
		ContactPrivateActivity.handleNumbersResult(
				ContactFromCallLog.getContext(this.activity),
				contactReturnedIntent);
		this.activity.finish();
		
		super.onPostExecute(result);
	}
	
	private Void importCalls(ArrayList<CallLogEntry>... params) {
		
		// Cancellation is checked once, before the loop; a cancel that arrives during the loop
		// does not stop it.
		if (!isCancelled()) {
			ArrayList<CallLogEntry> entries = params[0];
			int done = 0;
			for (CallLogEntry e : entries) {
				try {
					String name = e.name;
					String number = e.number;
					
					long result = -1;
					// With a null or empty name, the normalized number also serves as the
					// contact's name.
					if (name == null || name.equals("")) {
						number = AppUtils.normalizePhone(number);
						
						ContactInfo contact = new ContactInfo(number, number);
						ContactInfo contactByNumber = ContactFromCallLog
								.getDataManager(activity).getContactByNumber(
										ContactFromCallLog.getContext(activity),
										number);

						// A contact that already has this normalized number is not inserted again,
						// so result stays -1 and it is not counted as imported.
						if (contactByNumber == null) {

							result = ContactFromCallLog.getDataManager(
									activity)
									.insert(ContactFromCallLog
											.getContext(activity), contact);
						}

						ContentValues values = new ContentValues();
						String key = contact.key;
						if (key.length() > 6) {
							String dbKey = key.substring(key.length() - 6);
							StringBuffer sb = new StringBuffer(dbKey);
							sb.reverse();
							key = key.substring(0, key.length() - 6)
									+ sb.toString();
						}
					} else {
						number = AppUtils.normalizePhone(number);

						ContactInfo contact = new ContactInfo(name, number);
						ContactInfo contactByNumber = ContactFromCallLog
								.getDataManager(activity).getContactByNumber(
										ContactFromCallLog.getContext(activity),
										number);

						if (contactByNumber == null) {
							result = ContactFromCallLog.getDataManager(
									activity)
									.insert(ContactFromCallLog
											.getContext(activity), contact);
						}

						ContentValues values = new ContentValues();
						String key = contact.key;
						if (key.length() > 6) {
							String dbKey = key.substring(key.length() - 6);
							StringBuffer sb = new StringBuffer(dbKey);
							sb.reverse();
							key = key.substring(0, key.length() - 6)
									+ sb.toString();
						}
					}
					
					// Only an insert that returns 0 or more counts. Skipped duplicates and failed
					// inserts leave result at -1.
					if (result > -1) {
						imported++;
					}
					// done counts every entry that finished without an exception, so the bar
					// reaches the total even when many numbers already existed. An entry that
					// throws is skipped without advancing it.
					publishProgress(++done);
				} catch (Exception ex) {
					
				}
			}
		}

		return null;
	}
	
	@Override
	protected void onProgressUpdate(Integer... values) {
		// values[0] is the number of entries processed so far.
		progressBar.setProgress(values[0]);
		
		// Integer percentage: 3 of 7 processed gives 300 / 7 = 42%. total is never zero when this
		// runs, because an empty list publishes no progress.
		String text = values[0] * 100 / total + "%";
		percentText.setText(text);
		
		text = Integer.toString(values[0]);
		numberText.setText(text);
		
		super.onProgressUpdate(values);
	}
	
	@Override
	protected void onCancelled() {
		// Cancellation only removes the dialog. onPostExecute does not run after a cancel, so no
		// result is delivered and the activity stays open.
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}
		super.onCancelled();
	}
}
