package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;

import java.util.ArrayList;
import java.util.Iterator;

final class ConfirmDeleteOkListener implements View.OnClickListener {

    final Dialog dialog;
    final ConfirmDeleteListener confirmDeleteListener;

    ConfirmDeleteOkListener(final ConfirmDeleteListener confirmDeleteListener, final Dialog dialog) {
        this.confirmDeleteListener = confirmDeleteListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        ArrayList<CallLogEntry> arraylist;

        // The dialog is cancelled only when the list is non-empty, so with an empty list the click
        // leaves it open.
        if (BkavCallLogPrivateActivity.getCallLogs(confirmDeleteListener.activity).size() > 0) {
            arraylist = new ArrayList<CallLogEntry>();
            final Iterator itr = BkavCallLogPrivateActivity.getCallLogs(confirmDeleteListener.activity).iterator();
            while (itr.hasNext()) {
                final CallLogEntry cEntry = (CallLogEntry)itr.next();
                if (cEntry.checked) {
                    arraylist.add(cEntry);
                }
            }

            if (arraylist.size() > 0) {
                // Checked entries are removed from the in-memory list before the delete task
                // starts. With nothing checked, the dialog still closes and no task runs.
                BkavCallLogPrivateActivity.getCallLogs(confirmDeleteListener.activity).removeAll(arraylist);
                new DeleteCallLogTask(confirmDeleteListener.activity, this.confirmDeleteListener.activity, arraylist).execute(new ArrayList[] {arraylist, null, null });
            }
            dialog.cancel();
        }
    }
}
