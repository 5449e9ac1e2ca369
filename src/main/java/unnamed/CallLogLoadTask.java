package unnamed;

import android.annotation.TargetApi;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.CallLog;

import com.braverex.antispam.CallLogSmsActivity;

import java.util.ArrayList;
import java.util.Date;

/**
 * An asynchronous task for loading call or SMS log entries
 */
public final class CallLogLoadTask extends AsyncTask<Object, CallLogContactInfo, Void> {

	private final CallLogSmsActivity activity;

	/**
	 * Constructs a new loader for call log or SMS data
	 * 
	 * @param callActivity
	 *            The activity on which to add data
	 */
	private CallLogLoadTask(CallLogSmsActivity callActivity) {
	    activity = callActivity;
    }

	/**
	 * Constructs a new loader for call log or SMS data; the byte argument is
	 * ignored
	 * 
	 * @param callActivity
	 *            The activity on which to add data
	 */
	public CallLogLoadTask(CallLogSmsActivity callActivity, byte unused) {
		this(callActivity);
	}

	/**
	 * Loads call log or SMS entries in the background
	 * 
	 * @param dontCareAboutIt
	 *            (unused)
	 * @return No return, here
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	@Override
	protected final Void doInBackground(Object... dontCareAboutIt) {
		return loadEntries();
	}

	/**
	 * Updates call list
	 */
	@Override
	protected final void onPostExecute(Void arg0) {
		CallLogSmsActivity.getAdapter(activity).notifyDataSetChanged();
		super.onPostExecute(arg0);
	}

	/**
	 * Adds a call or SMS logs
	 */
	@Override
	protected final void onProgressUpdate(CallLogContactInfo... values) {
		CallLogContactInfo info = values[0];
		if (activity.addType == 1) {
			CallLogSmsActivity.getCallLogList(activity).add(info);
		} else if (activity.addType == 2) {
			CallLogSmsActivity.getSmsList(activity).add(info);
		}
		CallLogSmsActivity.getAdapter(activity).notifyDataSetChanged();
		super.onProgressUpdate(values);
	}

	/**
	 * Loads call log entries from call logs or SMS entries from the SMS
	 * conversations; after every 20 entries it waits until the activity asks
	 * for more
	 * 
	 * @return Always null
	 */
	@TargetApi(Build.VERSION_CODES.FROYO)
	private Void loadEntries() {
		activity.position=0;
		activity.loaded = true;
		if (activity.addType == 1) {
			// The list shows this list, so it is emptied on the UI thread and told so.
			activity.runOnUiThread(() -> {
				CallLogSmsActivity.getCallLogList(activity).clear();
				CallLogSmsActivity.getAdapter(activity).notifyDataSetChanged();
			});
			ArrayList<String> res = new ArrayList<String>();
			try {
				Cursor cursor = activity.getApplicationContext()
						.getContentResolver()
						.query(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC");
				if (cursor != null) {
					int str_number = cursor.getColumnIndex("number");
					int time = cursor.getColumnIndex("date");
					cursor.getColumnIndex("type"); 
					if (cursor.getCount() > 0) {
						while (cursor.moveToNext() && !isCancelled()) {
							CallLogContactInfo callLogInfo;
							String _number = cursor.getString(str_number);
							if (!res.contains(_number)) {
								callLogInfo = new CallLogContactInfo(activity);
								res.add(_number);
								callLogInfo.number = _number;
								callLogInfo.summary = WidgetHelper
										.findContactName(
												activity
														.getApplicationContext(),
												_number);
								Date dateCallLog =  new Date(
										cursor.getLong(time));
								callLogInfo.name =  WidgetHelper.formatDateTime(dateCallLog);
								long id = WidgetHelper.getContactId(
										activity.getApplicationContext(),
										_number);
								Bitmap bitmap = WidgetHelper
										.loadContactPhoto(activity.getContentResolver(),
												id);
								if (bitmap != null) {
									callLogInfo.photo = bitmap;
								}
								publishProgress(callLogInfo);
								activity.position++;
								if (activity.position >= 20) {
									activity.loaded = false;
								}
								while (activity.loaded == false) {
									if (isCancelled()) {
										break;
									}
								}
							}
						}
					}
					cursor.close();
				}
			} catch (Exception e) {

			}

		} else if (activity.addType == 2) {
			activity.runOnUiThread(() -> {
				CallLogSmsActivity.getSmsList(activity).clear();
				CallLogSmsActivity.getAdapter(activity).notifyDataSetChanged();
			});
			Uri uri = Uri.parse("content://sms/conversations");
			try {
				Cursor cursor = activity.getApplicationContext()
						.getContentResolver()
						.query(uri, new String[] { "thread_id" }, null, null, "date desc");
				if (cursor != null) {
					if (cursor.getCount() > 0) {
						while (cursor.moveToNext() && !isCancelled()) {
							CallLogContactInfo smsInfo = CallLogSmsActivity.findLatestSms(activity,
									activity.getApplicationContext(),
									cursor.getLong(0));
							if (smsInfo != null) {
								long id = WidgetHelper.getContactId(
										activity.getApplicationContext(),
										smsInfo.number);
								Bitmap bitmap = WidgetHelper
										.loadContactPhoto(activity.getContentResolver(),
												id);
								if (bitmap != null) {
									smsInfo.photo = bitmap;
								}
								publishProgress(smsInfo);
								activity.position++;
								if (activity.position >= 20) {
									activity.loaded = false;
								}
								while (activity.loaded == false) {
									if (isCancelled()) {
										break;
									}
								}
							}
						}
					}
					cursor.close();
				}
			} catch (Exception e) {

			}
		}
		return null;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
}
