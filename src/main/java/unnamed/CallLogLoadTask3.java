/*
 * Loads the device call log into the owner ContactFromCallLog one page at a time, dropping numbers
 * it has already seen. On the background thread, loadCallLog counts the call log once, then
 * queries up to 100 rows, newest first, from the current offset. For each new number it resolves a
 * display name and publishes an entry, and onProgressUpdate appends that entry to the owner's list
 * and refreshes the adapter. onPostExecute clears the loading flag and removes the grid's scroll
 * listener once the offset reaches the count. When nothing was loaded, it shows a notice that
 * finishes the activity. All paging state lives in the owner and is reached through its static
 * accessors.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CallLog;
import android.util.Log;

import com.braverex.safebox.contact.ContactFromCallLog;

import java.lang.ref.WeakReference;

public final class CallLogLoadTask3 extends
		AsyncTask<Object, CallLogEntry, Void> implements
		DialogInterface.OnCancelListener {
	
	final ContactFromCallLog owner;
	Cursor cursor = null;
	private WeakReference<Activity> mActivityRef;
	/**
	 * Used for the null and isFinishing checks before the empty-log dialog is shown.
	 */
	Activity activity;
	private Context context;
	int numberColumn;
	int dateColumn;
	int typeColumn;
	
	public CallLogLoadTask3(ContactFromCallLog m, Activity c, byte b) {
		this(m, c);
	}
	
	private CallLogLoadTask3(ContactFromCallLog m, Activity c) {
		
		owner = m;
		mActivityRef = new WeakReference<Activity>(c);
		activity = mActivityRef.get();
		context = c;
	}
	
	@Override
	protected Void doInBackground(Object... params) {

		return loadCallLog();
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		ContactFromCallLog.setLoading(owner, false);
		// Once the offset has reached the counted total no page remains, so the grid's scroll
		// listener is cleared.
		if (ContactFromCallLog.getLoadOffset(owner) >= ContactFromCallLog
				.getLastCount(owner)) {
			ContactFromCallLog.getGridView(owner).setOnScrollListener(null);
		}
		
		// The notice is shown only when the adapter has no rows and the activity reference is
		// non-null and not finishing.
		if (ContactFromCallLog.getAdapter(owner).isEmpty()
				&& activity != null && !activity.isFinishing()) {
			Dialog dialog = new Dialog(context);
			
			AppUtils.showNoCancelDialog(context, dialog,
					this.owner.getString(StringIds.call_log_no_log),
					new DismissAndFinishListener(this, dialog));
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected void onProgressUpdate(CallLogEntry... values) {
		
		// This runs on the UI thread, so the owner's list and adapter are changed here rather than
		// from doInBackground.
		ContactFromCallLog.getCallLogEntries(owner).add(values[0]);
		ContactFromCallLog.getAdapter(owner).notifyDataSetChanged();
		super.onProgressUpdate(values);
	}
	
	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
	}
	
	private Void loadCallLog() {
		
		ContactFromCallLog.setLoading(owner, true);
		ContactFromCallLog.setResolver(owner, owner.getContentResolver());
		
		// Counting runs only while the stored count is 0, so after a successful count later pages
		// reuse it. An empty call log leaves it at 0, and it is counted again on each run.
		if (ContactFromCallLog.getLastCount(owner) == 0) {
			try {
				// Asks the provider for the "_count" column. If that query throws, the fallback
				// reads every _ID row and uses the cursor's row count.
				Cursor cur = ContactFromCallLog.getResolver(owner).query(
						CallLog.Calls.CONTENT_URI, new String[] { "_count" },
						null, null, null);
				
				if (cur != null) {
					if (cur.moveToFirst()) {
						int val = cur.getInt(0);
						ContactFromCallLog.setLastCount(owner, val);
					}
					cur.close();
				}
			} catch (Exception ex) {
				try {
					Cursor cur = ContactFromCallLog.getResolver(owner).query(
							CallLog.Calls.CONTENT_URI,
							new String[] { CallLog.Calls._ID }, null, null,
							null);
					if (cur != null) {
						int count = cur.getCount();
						ContactFromCallLog.setLastCount(owner, count);
						cur.close();
					}
				} catch (Exception ex2) {
					
					Log.w("CallLogLoadTask3", "Could not count call log", ex2);
				}
			}
		}
		
		// No page is queried once the offset has reached the count.
		if (ContactFromCallLog.getLastCount(owner) > ContactFromCallLog
				.getLoadOffset(owner)) {
			try {
				// The sort order carries the paging clause: with offset 200, rows are sorted by
				// date descending, the first 200 are skipped and at most the next 100 are
				// returned.
				cursor = ContactFromCallLog
						.getResolver(owner)
						.query(CallLog.Calls.CONTENT_URI,
								new String[] { CallLog.Calls.NUMBER,
										CallLog.Calls.DATE, CallLog.Calls.TYPE },
								null,
								null,
								"date desc limit 100 offset "
										+ ContactFromCallLog
												.getLoadOffset(owner));
				if (cursor != null) {
					numberColumn = cursor.getColumnIndex(CallLog.Calls.NUMBER);
					dateColumn = cursor.getColumnIndex(CallLog.Calls.DATE);
					typeColumn = cursor.getColumnIndex(CallLog.Calls.TYPE);
					
					int count = cursor.getCount();
					
					if (count > 0) {
						while (cursor.moveToNext()) {
							ContactFromCallLog.setSelectedNumber(owner, cursor
									.getString(numberColumn));
              
              // The number is passed through CallLogUtils.replacePrefix with "+84" and "0" before
              // the duplicate check, so the check compares rewritten numbers.
              ContactFromCallLog.setSelectedNumber(owner, CallLogUtils.replacePrefix(ContactFromCallLog.getSelectedNumber(owner), "+84", "0"));
              
							// The owner's number list persists across pages, so a number seen in
							// an earlier page is never published again.
							boolean found = ContactFromCallLog.getNumbers(owner)
									.contains(
											ContactFromCallLog
													.getSelectedNumber(owner));
							
							if (!found) {
								
								ContactFromCallLog.getNumbers(owner)
										.add(ContactFromCallLog
												.getSelectedNumber(owner));
								
								// The name lookup runs only for numbers not seen before.
								String name = AddressResolver.resolveName(
										context,
										ContactFromCallLog
												.getSelectedNumber(owner));
								
								long date = cursor.getLong(dateColumn);
								int type = cursor.getInt(typeColumn);
								
								ContactFromCallLog.setSelectedEntry(owner,
										new CallLogEntry(name,
												ContactFromCallLog
														.getSelectedNumber(owner),
												date, type));
								
								publishProgress(ContactFromCallLog
										.getSelectedEntry(owner));
								
							}

						}
					}
					
					cursor.close();
					
					// The offset advances by the rows fetched, duplicates included: a full page of
					// 100 moves it from 0 to 100 even if only 40 entries were added.
					ContactFromCallLog.setLoadOffset(owner, ContactFromCallLog
							.getLoadOffset(owner) + count);
				}
			} catch (Exception ex) {
				Log.w("CallLogLoadTask3", "Could not load call log page", ex);
			}
		}
		
		return null;
	}
	
	@Override
	protected void onCancelled() {
		
		super.onCancelled();
	}
	
	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancels the task with interruption allowed when the attached dialog is cancelled.
		this.cancel(true);
	}
	
}
