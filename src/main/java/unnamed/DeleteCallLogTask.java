/*
 * Deletes the given call-log entries by number in the background while a non-cancelable progress
 * dialog shows the count and percent done, then refreshes the private call-log screen. The
 * constructor builds the dialog and stores it in the activity's alertDialog. onPreExecute shows
 * it, deleteEntries reports after each deletion, and onPostExecute dismisses it. A preference flag
 * is set true on construction and false at the end. Finally the list and paging are reset, and a
 * fresh load task and a database copy task start.
 */
package unnamed;

import static com.braverex.safebox.call.BkavCallLogPrivateActivity.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import com.braverex.mobile.bms.batman.R;

public final class DeleteCallLogTask extends AsyncTask {
    Activity currentActivity;
    private WeakReference<Activity> activityRef;
    private Resources resources;
    private String loadingText;
    /**
     * Count of successful deletions; the progress text and the closing toast both show it.
     */
    private int deletedCount;
    private int total;
    ProgressBar progressBar;
    TextView titleText;
    TextView totalText;
    TextView percentText;
    TextView percentNumberText;
	final BkavCallLogPrivateActivity callLogActivity;

    public DeleteCallLogTask(BkavCallLogPrivateActivity activity, Activity ac, ArrayList list) {
    	callLogActivity = activity;
	this.activityRef = new WeakReference<Activity>(ac);
	this.currentActivity = this.activityRef.get();

	if (this.currentActivity != null) {
	    this.resources = this.currentActivity.getResources();

	}

	this.loadingText = this.resources.getString(R.string.box_loading);

	this.deletedCount = 0;

	PrefStore.getInstance(getContext(activity)).putBoolean("add_delete_call_log_from_app", true);

	View lView = View.inflate(activity, R.layout.dialog_progress_horizen, null);

	this.percentText = ((TextView) lView.findViewById(R.id.progress_horizen_percent));
	this.percentNumberText = ((TextView) lView.findViewById(R.id.progress_horizen_percent_number));

	this.progressBar = ((ProgressBar) lView.findViewById(R.id.progress_horizen_progressbar));

	this.totalText = ((TextView) lView.findViewById(R.id.progress_horizen_percent_total));

	// Shows the total beside the running count, e.g. "/7".
	this.totalText.setText("/" + Integer.toString(list.size()));

	this.titleText = ((TextView) lView.findViewById(R.id.progress_horizen_title));
	this.titleText.setText(this.loadingText);

	int width = activity.getResources().getDisplayMetrics().widthPixels;

	this.total = list.size();
	this.progressBar.setMax(this.total);

	activity.alertDialog = new Dialog(getContext(activity));

	activity.alertDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
	activity.alertDialog.setContentView(lView);
	activity.alertDialog.setCancelable(false);

	activity.alertDialog.getWindow().setGravity(16);
	// The dialog takes six sevenths of the screen width; 1080 pixels gives 6480 / 7 = 925 after
	// integer division.
	activity.alertDialog.getWindow().setLayout(width * 6 / 7, ViewGroup.LayoutParams.WRAP_CONTENT);
	activity.alertDialog.setCancelable(false);
    }

    @Override
	protected final Object doInBackground(Object[] args) {
	return deleteEntries((ArrayList[]) args);
    }

    @Override
	protected final void onPostExecute(Object result) {
	Void v = (Void) result;

    if (callLogActivity.alertDialog != null && callLogActivity.alertDialog.isShowing())
        callLogActivity.alertDialog.dismiss();

    // Same panel rules as the load task's result, except that the separator is left unchanged.
    if (getAdapter(callLogActivity).isEmpty()) {
        getDescriptionLayout(callLogActivity).setVisibility(View.VISIBLE);
        getCallLogList(callLogActivity).setVisibility(View.GONE);
        if (getEditMode(callLogActivity) == 1) {
            setEditMode(callLogActivity, 0);
            getBottomButtonBar(callLogActivity).setVisibility(View.GONE);
        }
        getAddEditBar(callLogActivity).setVisibility(View.VISIBLE);
    } else {
        if (getEditMode(callLogActivity) == 1) {
            getBottomButtonBar(callLogActivity).setVisibility(View.VISIBLE);
            getAddEditBar(callLogActivity).setVisibility(View.GONE);
        } else {
            getBottomButtonBar(callLogActivity).setVisibility(View.GONE);
            getAddEditBar(callLogActivity).setVisibility(View.VISIBLE);
        }
        getDescriptionLayout(callLogActivity).setVisibility(View.GONE);
        getCallLogList(callLogActivity).setVisibility(View.VISIBLE);
    }
    getAdapter(callLogActivity).notifyDataSetChanged();
    getHandler(callLogActivity).sendMessage(getHandler(callLogActivity).obtainMessage());
    // The toast is skipped when the activity is gone or finishing.
    if (this.currentActivity != null && !this.currentActivity.isFinishing()) {
        Toast.makeText(getContext(callLogActivity), deletedCount+" " + getContext(callLogActivity).getResources().getString(R.string.call_log_count_deleted), Toast.LENGTH_SHORT).show();
    }
    PrefStore.getInstance(getContext(callLogActivity)).putBoolean("add_delete_call_log_from_app", false);

    // Reset paging and reload the list from scratch
    getAdapter(callLogActivity).clear();
    // Zeroing the offset makes the new load task read the grouped count again, since it only does
    // so when the offset is 0.
    setPageCount(callLogActivity, 0);
    setOffset(callLogActivity, 0);
    getCallLogs(callLogActivity).clear();

    setLoadTask(callLogActivity, new CallLogLoadTask2(callLogActivity, (byte) 0));
    getLoadTask(callLogActivity).execute(new Long[] {null, null, null});
    new DatabaseCopyTask(getContext(callLogActivity)).execute(new Void[]{null, null, null});

	super.onPostExecute(v);
    }

    @Override
	protected final void onProgressUpdate(Object[] values) {
	Integer[] progress = (Integer[]) values;

	this.progressBar.setProgress(progress[0].intValue());

	// Integer percent of deletions so far: 3 of 7 gives 300 / 7 = 42%.
	this.percentText.setText(this.deletedCount * 100 / this.total + "%");

	this.percentNumberText.setText(Integer.toString(this.deletedCount));

	super.onProgressUpdate(values);
    }

    private Void deleteEntries(ArrayList<CallLogEntry>... params) {

	if (!isCancelled()) {
	    // Cancellation is checked once before the loop, not before each entry.
	    for (CallLogEntry entry : params[0]) {
		try {

		    CallLogDatabase dao = getDbHelper(callLogActivity);

		    // Any exception ends the whole run at once and leaves later entries in place;
		    // onPostExecute still runs and reloads.
		    dao.deleteByNumber(entry.number);
		    this.deletedCount += 1;

		    // The 100 ms pause per entry paces the progress dialog; 10 entries take at least one
		    // second.
		    Thread.sleep(100L);
		    publishProgress(new Integer[] { Integer.valueOf(this.deletedCount) });
		} catch (Exception localException) {
		    return null;
		}
	    }
	}

	return null;
    }

    @Override
	protected final void onPreExecute() {

    // Shows the dialog built in the constructor, unless it is absent or already showing.
    if (callLogActivity.alertDialog != null && !callLogActivity.alertDialog.isShowing())
        callLogActivity.alertDialog.show();
	super.onPreExecute();
    }

    @Override
	protected final void onCancelled() {
	// A cancelled task skips onPostExecute, so the dialog is closed here instead.
	if (callLogActivity.alertDialog != null && callLogActivity.alertDialog.isShowing())
        callLogActivity.alertDialog.dismiss();
	super.onCancelled();
	}
}
