package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactFromCallLog;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * On click, gathers every checked call log entry and resets the owner's selected-items list to the
 * normalized numbers of those entries. If at least one entry is checked, it starts
 * CallLogImportTask3 with them; with none checked, nothing runs.
 */
public final class ImportSelectedListener implements View.OnClickListener {

    final ContactFromCallLog activity;

    public ImportSelectedListener(ContactFromCallLog log) {
        activity = log;
    }

    @Override
    public final void onClick(View arg0) {
        ArrayList localArrayList = new ArrayList();
        Iterator localIterator = ContactFromCallLog.getCallLogEntries(activity).iterator();
        // A fresh list replaces the old one before the loop, so selections from an earlier click
        // do not accumulate.
        ContactFromCallLog.setSelectedItems(activity, new ArrayList());
        while (true) {
            if (localIterator.hasNext()) {
                CallLogEntry localEntry = (CallLogEntry) localIterator.next();
                if (!localEntry.checked)
                    continue;

                localArrayList.add(localEntry);
                // Each number is normalized with AppUtils.normalizePhone before it is recorded as
                // selected.
                String normalizePhone = AppUtils.normalizePhone(localEntry.number);
                ContactFromCallLog
                        .getSelectedItems(activity).add(normalizePhone);
                continue;
            }

            if (localArrayList.size() > 0) {
                CallLogImportTask3 importTask = new CallLogImportTask3(
                        activity,
                        ContactFromCallLog.getContext(activity), localArrayList);
                // The same list goes to the task's constructor and as the first execute argument.
                importTask.execute(new ArrayList[]{localArrayList, null, null});
            }
            return;
        }
    }
}
