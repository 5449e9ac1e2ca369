/*
 * Import button handler. It gathers the checked entries and their numbers. When any are checked,
 * it stores the numbers as the numberList extra of a RESULT_OK result intent and starts
 * CallLogImportTask with the entries.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.braverex.safebox.call.BkavCallLogImportActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class CallLogImportConfirmListener implements View.OnClickListener {
	final BkavCallLogImportActivity activity;
	
	public CallLogImportConfirmListener(BkavCallLogImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		Iterator iterator = BkavCallLogImportActivity.getCallLogs(activity).iterator();
		ArrayList list = new ArrayList<CallLogEntry>();
		ArrayList<String> numberList = new ArrayList<String>();
		
		while (iterator.hasNext()) {
			CallLogEntry entry = (CallLogEntry) iterator.next();
			if (entry.checked) {
				list.add(entry);
				numberList.add(entry.number);
			}
		}
		
		if (list.size() > 0) {
			// The intent must be set before the task runs, because the task's onPostExecute reads
			// numberList back from activity.intent. With nothing checked, no result is set and no
			// task starts.
			activity.intent = new Intent();
			activity.intent.putStringArrayListExtra("numberList", numberList);
			activity.setResult(Activity.RESULT_OK, activity.intent);
			(new CallLogImportTask(activity, activity, list)).execute(new ArrayList[]{list, null, null});
		}
		
		return;
	}
}
