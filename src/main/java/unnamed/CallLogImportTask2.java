package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CallLog;

import com.braverex.safebox.call.BkavCallLogImportActivity;

import java.lang.ref.WeakReference;

/**
 * Loads the system call log in the background and sends one entry per distinct number into the
 * import activity's list. The offset, loaded count and selected numbers are kept on the activity,
 * so a later run continues from where an earlier one stopped.
 */
public final class CallLogImportTask2 extends AsyncTask<Void, CallLogEntry, Void> {
	Cursor cursor = null;
    int dateColumn;
    int typeColumn;
    int numberColumn;
    
	/**
	 * This weak reference is used to build the empty-log dialog, while currentActivity below is a
	 * strong reference taken once at construction.
	 */
	private WeakReference<Activity> activityRef;

	final BkavCallLogImportActivity importActivity;
	
	Activity currentActivity;

	public CallLogImportTask2(BkavCallLogImportActivity activity, Activity act, byte marker) {
		this(activity, act);
	}
    
	private CallLogImportTask2(BkavCallLogImportActivity activity, Activity act) {
		importActivity  = activity;
        
        activityRef = new WeakReference<Activity>(act);
        currentActivity = activityRef.get();
	}
	
	@Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }
    
	@Override
	protected final Void doInBackground(Void... ap) {
		return loadCallLogs();
	}

	//called when progress value update
	@Override
	protected final void onProgressUpdate(CallLogEntry... cl) {
		// Runs on the UI thread and handles one entry per call, because publishProgress is always
		// given a single entry. The adapter is refreshed after each add.
		BkavCallLogImportActivity.getCallLogs(importActivity).add(cl[0]);
		BkavCallLogImportActivity.getAdapter(importActivity).notifyDataSetChanged();
		super.onProgressUpdate(cl);
	}

	// stops paging once everything is loaded and tells the user when the call log is empty
	@Override
	protected final void onPostExecute(Void result) {
	    BkavCallLogImportActivity.setLoading(importActivity, false);
        
        // Once the offset has reached the total count there is nothing more to page in, so the
        // scroll listener that triggers further loads is removed.
        if (BkavCallLogImportActivity.getOffset(importActivity) >= BkavCallLogImportActivity.getLoadedCount(importActivity)) {
        	BkavCallLogImportActivity.getGridView(importActivity).setOnScrollListener(null);            
        }
        
        if (BkavCallLogImportActivity.getAdapter(importActivity).isEmpty()) {
        	
        	// The dialog is skipped when the activity is gone or finishing, so no window is shown
        	// on an activity that is going away.
        	if(currentActivity!=null && !currentActivity.isFinishing()){
        		final Dialog dialog = new Dialog(activityRef.get());
        		AppUtils.showNoCancelDialog(activityRef.get(), dialog, importActivity.getString(StringIds.call_log_no_log), new DismissDialogListener(this, dialog));
        	}
        }
		super.onPostExecute(result);
	}

	
    private Void loadCallLogs() {
        int count = 0;

        BkavCallLogImportActivity.setLoading(importActivity, true);
        BkavCallLogImportActivity.setResolver(importActivity, importActivity.getContentResolver());

        // The total count is read only while it is still 0. The "_count" projection is tried
        // first, and if the provider throws, the rows of an "_id" query are counted instead. If
        // both fail, the count stays 0 and nothing is loaded.
        if (BkavCallLogImportActivity.getLoadedCount(importActivity) == 0) {
            try {
                Cursor countCursor = BkavCallLogImportActivity.getResolver(importActivity).query(
                        CallLog.Calls.CONTENT_URI, new String[] {
                            "_count"
                        },
                        null, null, null);

                if (countCursor != null) {
                    if (countCursor.moveToFirst()) {
                        BkavCallLogImportActivity.setLoadedCount(importActivity, countCursor.getInt(0));
                    }
                    countCursor.close();
                }
                
            } catch (Exception e) {
                try {
                    Cursor countCursor = BkavCallLogImportActivity.getResolver(importActivity).query(
                            CallLog.Calls.CONTENT_URI, new String[] {
                                "_id"
                            },
                            null, null, null);

                    if (countCursor != null) {
                        BkavCallLogImportActivity.setLoadedCount(importActivity, countCursor.getCount());
                        countCursor.close();
                    }
                } catch (Exception e2) {
                }
            }
        }

        // Rows are sorted newest first, so the entry kept for a repeated number is its most recent
        // call.
        if (BkavCallLogImportActivity.getLoadedCount(importActivity) > BkavCallLogImportActivity.getOffset(importActivity)) {
            try {
                cursor = BkavCallLogImportActivity.getResolver(importActivity).query(
                        CallLog.Calls.CONTENT_URI, new String[] {
                            "number", "date", "type"
                        },
                        null, null, "date desc ");

                if (cursor != null) {
                    numberColumn = cursor.getColumnIndex("number");
                    dateColumn = cursor.getColumnIndex("date");
                    typeColumn = cursor.getColumnIndex("type");
                    
                    count = cursor.getCount();
                    
                    if (count > 0) {
                        // The loop stops early on cancel, and entries already published stay in
                        // the list.
                        while (cursor.moveToNext() && !isCancelled()) {
                            BkavCallLogImportActivity.setSelectedNumber(importActivity, cursor.getString(numberColumn));
                            // The number is rewritten before the duplicate check, so
                            // selectedNumbers holds the rewritten forms.
                            BkavCallLogImportActivity.setSelectedNumber(importActivity, CallLogUtils.replacePrefix(BkavCallLogImportActivity.getSelectedNumber(importActivity), "+84", "0"));
                            
                            if (!BkavCallLogImportActivity.getSelectedNumbers(importActivity).contains(BkavCallLogImportActivity.getSelectedNumber(importActivity))) {
                                BkavCallLogImportActivity.getSelectedNumbers(importActivity).add(BkavCallLogImportActivity.getSelectedNumber(importActivity));

                                String name = AddressResolver.resolveName(BkavCallLogImportActivity.getContext(importActivity), BkavCallLogImportActivity.getSelectedNumber(importActivity));
                                long date = cursor.getLong(dateColumn);
                                int type = cursor.getInt(typeColumn);

                                BkavCallLogImportActivity.setSelectedEntry(importActivity, new CallLogEntry(name, BkavCallLogImportActivity.getSelectedNumber(importActivity), date, type));
                                publishProgress(BkavCallLogImportActivity.getSelectedEntry(importActivity));
                            }
                        }
                    }
                    cursor.close();
                    // The offset grows by the full row count, even when the loop was cancelled or
                    // skipped duplicates. Once it reaches loadedCount, later runs skip the query.
                    BkavCallLogImportActivity.setOffset(importActivity, count + BkavCallLogImportActivity.getOffset(importActivity));
                }
            } catch (RuntimeException e1) {
            } catch (Exception e2) {
            }
        }
        return null;
    }
}
