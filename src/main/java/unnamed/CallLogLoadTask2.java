/*
 * Loads grouped private call-log entries in the background, appends those not yet listed to the
 * activity's list, and then sets which panels of the screen are visible. The activity's offset
 * holds the total grouped count and its page count holds how many entries have been added. Loading
 * runs only while offset exceeds page count, and the list's scroll listener is dropped once they
 * meet. New entries pass one at a time through publishProgress to the UI thread, where they are
 * added and the adapter refreshed.
 */
package unnamed;

import static com.braverex.safebox.call.BkavCallLogPrivateActivity.*;

import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.telephony.PhoneNumberUtils;
import android.view.View;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallLogLoadTask2 extends AsyncTask implements DialogInterface.OnCancelListener {

    final BkavCallLogPrivateActivity activity;

    /**
     * The byte argument is ignored; it only selects this public constructor.
     */
    public CallLogLoadTask2(BkavCallLogPrivateActivity activity, byte b) {
        this(activity);
    }

    private CallLogLoadTask2(BkavCallLogPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
    protected final Object doInBackground(Object[] params) {

        return loadCallLogs();
    }

    @Override
    protected final void onPostExecute(Object result) {
        Void v = (Void) result;

        setLoading(this.activity, false);

        getAdapter(this.activity).notifyDataSetChanged();

        // An empty list shows the separator and description panel instead of the list, and leaves
        // edit mode because nothing is left to select.
        if (getAdapter(this.activity).isEmpty()) {

            getCallLogSeparator(this.activity).setVisibility(View.VISIBLE);
            getDescriptionLayout(this.activity).setVisibility(View.VISIBLE);
            getCallLogList(this.activity).setVisibility(View.GONE);
            if (getEditMode(this.activity) == 1) {
                setEditMode(this.activity, 0);
                getBottomButtonBar(this.activity).setVisibility(View.GONE);
            }

            getAddEditBar(this.activity).setVisibility(View.VISIBLE);
        } else {

            getCallLogSeparator(this.activity).setVisibility(View.GONE);

            // With entries present, edit mode 1 swaps the add/edit bar for the bottom button bar;
            // any other mode does the reverse.
            if (getEditMode(this.activity) == 1) {

                getBottomButtonBar(this.activity).setVisibility(View.VISIBLE);
                getAddEditBar(this.activity).setVisibility(View.GONE);
            } else {

                getBottomButtonBar(this.activity).setVisibility(View.GONE);
                getAddEditBar(this.activity).setVisibility(View.VISIBLE);
            }

            getDescriptionLayout(this.activity).setVisibility(View.GONE);
            getCallLogList(this.activity).setVisibility(View.VISIBLE);
        }

        // Everything is loaded, stop paging on scroll
        if (getPageCount(this.activity) >= getOffset(this.activity)) {
            // For example, a total of 5 grouped calls with 5 already added gives 5 >= 5, so later
            // scrolling starts no further load.
            getCallLogList(this.activity).setOnScrollListener(null);
        }

        super.onPostExecute(v);
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        // Each progress call carries one entry, which is added to the activity's list on the UI
        // thread before the adapter refreshes.
        CallLogEntry[] entries = (CallLogEntry[]) values;

        getCallLogs(activity).add(entries[0]);

        getAdapter(activity).notifyDataSetChanged();
        super.onProgressUpdate(entries);
    }

    private Void loadCallLogs() {

        setLoading(this.activity, true);
        // An offset of 0 means the total has not been read, so it is fetched from the grouped
        // count; if that read fails, the offset stays 0 and the fetch below is skipped.
        if (getOffset(this.activity) == 0) {
            try {

                CallLogDatabase dao = getDbHelper(this.activity);
                Context context = getContext(this.activity);
                setOffset(this.activity, dao.getGroupedCount());
            } catch (Exception localException1) {
            }

        }

        if (getOffset(this.activity) > getPageCount(this.activity)) {
            try {

                CallLogDatabase dao = getDbHelper(this.activity);

                Context context = getContext(this.activity);
                ArrayList<CallLogEntry> list = dao.getGroupedCalls(context);

                // Fetched entries are matched only against a copy of the list shown so far, using
                // PhoneNumberUtils.compare, so differently formatted forms of one number count as
                // a match.
                ArrayList<CallLogEntry> oldEntries = new ArrayList<CallLogEntry>(getCallLogs(this.activity));
                ArrayList<CallLogEntry> missing = new ArrayList<CallLogEntry>();
                for (CallLogEntry newEntry : list) {

                    // When nothing is shown yet, every fetched entry counts as missing.
                    if (oldEntries.size() == 0) {
                        missing.add(newEntry);
                    } else {
                        boolean found = false;
                        Iterator localIterator = oldEntries.iterator();
                        while (localIterator.hasNext() && !found) {
                            CallLogEntry oldEntry = (CallLogEntry) localIterator.next();
                            boolean equal = PhoneNumberUtils.compare(newEntry.number, oldEntry.number);
                            if (equal) {
                                found = true;
                            }
                        }
                        if (!found) {
                            missing.add(newEntry);
                        }
                    }
                }

                // Fetched entries missing from the list are published once each and the page
                // count grows by their number.
                boolean containsAll = missing.isEmpty();
                if (!containsAll && list.size() > 0) {
                    for (int k = 0; k < missing.size(); k++) {
                        publishProgress(new CallLogEntry[]{missing.get(k)});
                    }
                    // Example: offset 5, page count 0, and 3 unseen entries give 3 publishes and a
                    // page count of 3, so offset still exceeds page count and the next run fetches
                    // again.
                    setPageCount(this.activity, getPageCount(this.activity) + missing.size());
                }
            } catch (Exception e) {
                // Any failure while fetching or matching is only logged; the method still returns
                // normally, so onPostExecute runs.
                AppUtils.appendLog("Lỗi khi đang load call log riêng tư" + e.getMessage());
            }
        }

        return null;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected final void onCancelled() {
        super.onCancelled();
    }

    @Override
	public final void onCancel(DialogInterface dialog) {
	// Cancelling the attached dialog cancels this task, with interruption allowed.
	cancel(true);
    }
}
