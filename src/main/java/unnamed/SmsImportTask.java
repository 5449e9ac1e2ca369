/*
 * Imports the addresses of the selected SMS conversations as contacts on a background thread
 * behind a non-cancelable progress dialog. The flow matches the call-log import: the constructor
 * sizes the dialog and bar from the list, and onPreExecute shows it. importSms inserts each
 * normalized address that getContactByNumber does not find, and onPostExecute passes the selected
 * numbers and the insert count to ContactPrivateActivity.handleNumbersResultAlt before finishing
 * the activity. Progress here is published only after a successful insert, so the bar and counters
 * show inserted contacts rather than conversations processed.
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

import com.braverex.safebox.contact.ContactFromSMS;
import com.braverex.safebox.contact.ContactPrivateActivity;

import java.util.ArrayList;

public final class SmsImportTask extends
		AsyncTask<ArrayList<ConversationItem>, Integer, Void> {
	final ContactFromSMS activity;
	private Resources r;
	private String title;
	/**
	 * Counts successful inserts; it is also the value published as progress and the one shown in
	 * the counters.
	 */
	private int imported;
	private int total;

	private Dialog progress;
	TextView percentText;
	TextView numberText;
	ProgressBar progressBar;
	TextView totalText;
	TextView titleText;

	public SmsImportTask(final ContactFromSMS m, Context c,
			ArrayList<ConversationItem> entries) {

		activity = m;
		r = c.getResources();
		title = r.getString(StringIds.box_loading);
		imported = 0;

		View view = LayoutInflater.from(c).inflate(
				LayoutIds5.dialog_progress_horizen,
				null);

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

		// As in the call-log import, the dialog width is 13/14 of the screen: 1080 pixels give
		// 1002.
		int width = m.getResources().getDisplayMetrics().widthPixels;
		total = entries.size();

		progressBar.setMax(total);

		progress = new Dialog(c);
		progress.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		progress.setContentView(view);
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
	protected Void doInBackground(ArrayList<ConversationItem>... entries) {
		return importSms(entries);
	}

	@Override
	protected void onPostExecute(Void result) {
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}

		// The intent keys match the call-log import: "number" holds the selected addresses and
		// "count" holds the inserts.
		Intent contactReturnedIntent = new Intent();
        contactReturnedIntent.putStringArrayListExtra("number", ContactFromSMS.getSelectedItems(this.activity));
        contactReturnedIntent.putExtra("count", this.imported);
        ContactPrivateActivity.handleNumbersResultAlt(ContactFromSMS.getContext(this.activity), contactReturnedIntent);
        this.activity.finish();

        super.onPostExecute(result);
	}

	private Void importSms(ArrayList<ConversationItem>... params) {

		// Cancellation is checked once, before the loop.
		if (!isCancelled()) {
			ArrayList<ConversationItem> entries = params[0];
			for (ConversationItem conv : entries) {
				try {
					String name = conv.displayName;
					String number = conv.address;
					
					long result = -1;

					// With a null or empty display name, the normalized address also becomes the
					// contact's name.
					if (name == null || name.equals("")) {
						number = AppUtils.normalizePhone(number);

						ContactInfo contact = new ContactInfo(number, number);

						ContactInfo contactByNumber = ContactFromSMS
								.getDataManager(activity).getContactByNumber(
										ContactFromSMS.getContext(activity),
										number);
						
						// An address already stored is not inserted again, so result stays -1 for
						// it.
						if (contactByNumber == null) {

							result = ContactFromSMS.getDataManager(activity)
									.insert(ContactFromSMS.getContext(activity),
											contact);
						}

						ContentValues values = new ContentValues();
					} else {
						number = AppUtils.normalizePhone(number);
						
						ContactInfo contact = new ContactInfo(name, number);

						ContactInfo contactByNumber = ContactFromSMS
								.getDataManager(activity).getContactByNumber(
										ContactFromSMS.getContext(activity),
										number);

						if (contactByNumber == null) {
							result = ContactFromSMS.getDataManager(activity)
									.insert(ContactFromSMS.getContext(activity),
											contact);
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

					// Progress advances only on an insert: importing 5 conversations of which 2
					// already exist leaves the bar at 3 of 5.
					if (result > -1) {
						imported++;
						publishProgress(imported);
					}
				} catch (Exception ex) {

				}
			}
		}

		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		progressBar.setProgress(values[0]);

		// The percentage is computed from the imported field with integer division, so 3 of 5
		// gives 60%. total is never zero here, because an empty list publishes nothing.
		String text = imported * 100 / total + "%";
		percentText.setText(text);

		text = Integer.toString(imported);
		numberText.setText(text);

		super.onProgressUpdate(values);
	}

	@Override
	protected void onCancelled() {
		// onPostExecute is skipped after a cancellation, so no result intent is sent and the
		// activity is not finished.
		if (progress != null && progress.isShowing()) {
			progress.dismiss();
		}

		super.onCancelled();
	}
}
