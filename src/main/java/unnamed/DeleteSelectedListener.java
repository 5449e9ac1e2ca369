package unnamed;

import android.view.View;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class DeleteSelectedListener implements View.OnClickListener {

	public DeleteSelectedListener(BkavCallLogPrivateActivity owner) {
		this.activity = owner;
	}

	@Override
	public final void onClick(final View v) {
		ArrayList<CallLogEntry> arraylist;

		if (BkavCallLogPrivateActivity.getCallLogs(this.activity).size() > 0) {
			arraylist = new ArrayList<CallLogEntry>();
			final Iterator itr = BkavCallLogPrivateActivity.getCallLogs(this.activity).iterator();
			while (itr.hasNext()) {
				final CallLogEntry cEntry = (CallLogEntry) itr.next();
				if (cEntry.checked)
					arraylist.add(cEntry);
			}
			// Checked entries leave the in-memory list before the task starts. The same list
			// reaches the task both through the constructor and as its first parameter. With
			// nothing checked, nothing happens.
			if (arraylist.size() > 0) {
				BkavCallLogPrivateActivity.getCallLogs(this.activity).removeAll(arraylist);
				new CallLogRestoreTask(this.activity, activity, arraylist).execute(
						new ArrayList[] { arraylist, null, null });
			}
		}
	}
	final BkavCallLogPrivateActivity activity;
}
