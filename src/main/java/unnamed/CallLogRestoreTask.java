package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.provider.CallLog;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Moves call logs kept in CallLogDatabase back into the system call log, one input entry at a
 * time, behind a progress dialog that cannot be cancelled.
 */
public final class CallLogRestoreTask extends AsyncTask<ArrayList<CallLogEntry>, Integer, Void>
{
	final BkavCallLogPrivateActivity activity;
	TextView percentText;
	private Resources resources;
	private String loadingText;
	ProgressBar progressBar;
	private int restoredCount;
	TextView titleText;
	private int total;
	TextView totalText;
	TextView percentNumberText;
	Activity hostActivity;
	private WeakReference<Activity> activityRef;

	/**
	 * The dialog is built here and stored on the activity's alertDialog, so onPreExecute,
	 * onCancelled and onPostExecute all act on that same dialog. The
	 * "add_delete_call_log_from_app" flag set here stays true until onPostExecute clears it.
	 */
	public CallLogRestoreTask(BkavCallLogPrivateActivity context, Activity activity,
			ArrayList<CallLogEntry> callLogEntries)
	{
		this.activity = context;
		activityRef = new WeakReference<Activity>(activity);
		hostActivity = activityRef.get();
		if (hostActivity != null) {
			resources = hostActivity.getResources();
		}
		loadingText = resources.getString(StringIds.box_loading);
		restoredCount = 0;
		PrefStore
				.getInstance(BkavCallLogPrivateActivity.getContext(context))
				.putBoolean("add_delete_call_log_from_app", true);
		View view = View.inflate(context, LayoutIds5.dialog_progress_horizen, null);
		percentText = (TextView) view.findViewById(ResourceIds5.progress_horizen_percent);
		percentNumberText = (TextView) view.findViewById(ResourceIds5.progress_horizen_percent_number);
		progressBar = (ProgressBar) view.findViewById(ResourceIds5.progress_horizen_progressbar);
		totalText = (TextView) view.findViewById(ResourceIds5.progress_horizen_percent_total);
		totalText.setText("/" + Integer.toString(callLogEntries.size()));
		titleText = (TextView) view.findViewById(ResourceIds5.progress_horizen_title);
		titleText.setText(loadingText);
		int width = context.getResources().getDisplayMetrics().widthPixels;
		total = callLogEntries.size();
		progressBar.setMax(total);
		context.alertDialog = new Dialog(BkavCallLogPrivateActivity.getContext(context));
		context.alertDialog.getWindow().getDecorView()
				.setBackgroundResource(android.R.color.transparent);
		context.alertDialog.setContentView(view);
		context.alertDialog.setCancelable(false);
		context.alertDialog.getWindow().setGravity(Gravity.CENTER_VERTICAL);
		// The dialog is 13/14 of the screen width. For example, 1080 px gives 14040 / 14 = 1002
		// px.
		context.alertDialog.getWindow().setLayout((width * 13) / 14,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		context.alertDialog.setCancelable(false);
	}

	/**
	 * Each input entry restores every stored row for its number. Any exception ends the loop, and
	 * entries already handled stay restored and counted.
	 */
	private Void restoreCallLogs(ArrayList<CallLogEntry>... arrayListArray)
	{
		// Stays true until onPostExecute resets it.
		RestoreState.restoring = true;
		try
		{
			if (!isCancelled())
			{
				// Only the first argument list is read.
				Iterator<CallLogEntry> iterator = arrayListArray[0].iterator();
				while (true)
				{
					try
					{
						if (!iterator.hasNext())
						{
							return null;
						}
						CallLogEntry log = iterator.next();

						Context context = BkavCallLogPrivateActivity.getContext(activity);
						String number = log.number;
						ContentResolver contentResolver = context.getContentResolver();
						// Insert to provider calllog
						CallLogDatabase.getInstance(context);
						for (CallLogEntry entry : CallLogDatabase.queryByNumber(number))
						{
							long date = entry.date;
							long duration = entry.duration;
							long type = entry.type;
							ContentValues contentValues = new ContentValues();
							contentValues.put("number", number);
							contentValues.put("date", date);
							contentValues.put("duration", duration);
							contentValues.put("type", type);
							// Restored rows are written with new = 0, so they count as already
							// seen.
							contentValues.put("new", 0);
							contentResolver.insert(CallLog.Calls.CONTENT_URI, contentValues);
							CallLogDatabase.deleteByNumber(number);
						}

						// This paces the loop to at least 300 ms per entry, so 20 entries take at
						// least 6 s. An interrupt from cancel(true) throws here and ends the loop.
						Thread.sleep(300L);
						// Counts input entries, not inserted rows.
						restoredCount++;
						publishProgress(new Integer[] { Integer.valueOf(restoredCount) });
					}
					catch (Exception e)
					{
						break;
					}
				}
			}
		}
		catch (Exception e)
	{	}
		return null;
	}

	@Override
	protected final Void doInBackground(ArrayList<CallLogEntry>[] params)
	{
		return restoreCallLogs(params);
	}
	@Override
	protected final void onCancelled()
	{
		if ((activity.alertDialog != null) && (activity.alertDialog.isShowing()))
		{
			activity.alertDialog.dismiss();
		}
		super.onCancelled();
	}
	@Override
	protected final void onPostExecute(Void result)
	{
		// Waits 3 s on the UI thread before the flag reset and list refresh.
		SystemClock.sleep(3000L);
		RestoreState.restoring = false;
		BkavCallLogPrivateActivity.getAdapter(activity).notifyDataSetChanged();
		if (activity.alertDialog != null && activity.alertDialog.isShowing())
		{
			activity.alertDialog.dismiss();
		}

		// With nothing left to show, the description replaces the list and edit mode is left.
		if (BkavCallLogPrivateActivity.getAdapter(activity).isEmpty())
		{
			BkavCallLogPrivateActivity.getDescriptionLayout(activity).setVisibility(View.VISIBLE);
			BkavCallLogPrivateActivity.getCallLogList(activity).setVisibility(View.GONE);
			if (BkavCallLogPrivateActivity.getEditMode(activity) == 1)
			{
				BkavCallLogPrivateActivity.setEditMode(activity, 0);
				BkavCallLogPrivateActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
				BkavCallLogPrivateActivity.getBottomButtonBar(activity).setVisibility(View.GONE);
			}
		}
		else
		{
			if (BkavCallLogPrivateActivity.getEditMode(activity) == 1)
			{
				BkavCallLogPrivateActivity.getBottomButtonBar(activity).setVisibility(View.VISIBLE);
				BkavCallLogPrivateActivity.getAddEditBar(activity).setVisibility(View.GONE);
			}
			else
			{
				BkavCallLogPrivateActivity.getBottomButtonBar(activity).setVisibility(View.GONE);
				BkavCallLogPrivateActivity.getAddEditBar(activity).setVisibility(View.VISIBLE);
			}
			BkavCallLogPrivateActivity.getDescriptionLayout(activity).setVisibility(View.GONE);
			BkavCallLogPrivateActivity.getCallLogList(activity).setVisibility(View.VISIBLE);
		}
		BkavCallLogPrivateActivity.getAdapter(activity).notifyDataSetChanged();

		BkavCallLogPrivateActivity.getHandler(activity).sendMessage(
				BkavCallLogPrivateActivity.getHandler(activity).obtainMessage());
		// The toast appears only while the host activity is alive.
		if (hostActivity != null && !hostActivity.isFinishing()) {
			Toast.makeText(
					hostActivity,
					restoredCount
							+ " "
							+ hostActivity.getResources().getString(
									StringIds.call_log_count_restored),
					Toast.LENGTH_SHORT).show();
		}
		PrefStore.getInstance(
				BkavCallLogPrivateActivity.getContext(activity))
				.putBoolean("add_delete_call_log_from_app", false);
		new DatabaseCopyTask(BkavCallLogPrivateActivity.getContext(activity)).execute(null, null,
				null);

		// Paging state and the cached list are reset before a fresh CallLogLoadTask2 starts, so
		// loading begins again at offset 0.
		BkavCallLogPrivateActivity.getAdapter(activity).clear();
		BkavCallLogPrivateActivity.setPageCount(activity, 0);
		BkavCallLogPrivateActivity.setOffset(activity, 0);
		BkavCallLogPrivateActivity.getCallLogs(activity).clear();
		BkavCallLogPrivateActivity.setLoadTask(activity, new CallLogLoadTask2(activity, (byte) 0));
		BkavCallLogPrivateActivity.getLoadTask(activity).execute(null, null, null);
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute()
	{
		if ((activity.alertDialog != null) && (!activity.alertDialog.isShowing()))
		{
			activity.alertDialog.show();
		}
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Integer[] values)
	{
		progressBar.setProgress(values[0]);
		// Integer percent that truncates, e.g. 3 of 8 gives 300 / 8 = 37%. total is at least 1
		// here, because progress is only published after an entry.
		percentText.setText((restoredCount * 100) / total + "%");
		percentNumberText.setText(Integer.toString(restoredCount));
		super.onProgressUpdate(values);
	}
}
