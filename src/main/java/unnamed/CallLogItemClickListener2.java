/*
 * Toggles the checked state of the tapped call log entry and its checkbox, then recounts every
 * checked entry to update the import button. The button is enabled and shows the count, for
 * example "<import text> (2)" with two entries checked. It is disabled and shows the plain text
 * when none are checked.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.safebox.contact.ContactFromCallLog;

public final class CallLogItemClickListener2 implements AdapterView.OnItemClickListener {

    final ContactFromCallLog activity;

    public CallLogItemClickListener2(ContactFromCallLog log) {
        activity = log;
    }

    @Override
    public final void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        // The clicked position is used directly as an index into the owner's entry list, so that
        // list must be in the same order as the rows shown.
        CallLogEntry clickedItem =
                ContactFromCallLog.getCallLogEntries(activity).get(arg2);
        CheckedTextView checkBox = (CheckedTextView) arg1.findViewById(ResourceIds5.contact_item_checkbox);

        if (clickedItem.checked) {
            clickedItem.checked = false;
            checkBox.setChecked(false);
        } else {
            clickedItem.checked = true;
            checkBox.setChecked(true);
        }

        // The whole list is recounted on every click rather than adjusting a running total, so the
        // count cannot drift from the entries' flags.
        int selected = 0;
        for (int i = 0; i < ContactFromCallLog.getCallLogEntries(
                activity).size(); i++) {
            CallLogEntry item = ContactFromCallLog
                    .getCallLogEntries(activity).get(i);
            if (item.checked) {
                selected++;
            }
        }

        if (selected > 0) {
            ContactFromCallLog.getImportButton(activity).setEnabled(true);
            ContactFromCallLog.getImportButton(activity).setText(
                    activity.getResources().getString(StringIds.button_import) + " (" + selected
                            + ")");
        } else {
            ContactFromCallLog.getImportButton(activity).setEnabled(false);
            ContactFromCallLog.getImportButton(activity).setText(
                    activity.getResources().getString(StringIds.button_import));
        }
    }
}
