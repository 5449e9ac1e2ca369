/*
 * Toggles the tapped entry's checked flag and its row checkbox. It then recounts every checked
 * entry to enable or disable the import button and to show the count in the button's label.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.safebox.call.BkavCallLogImportActivity;

public final class CallLogImportItemClickListener implements AdapterView.OnItemClickListener {
	final BkavCallLogImportActivity activity;
	
	public CallLogImportItemClickListener(BkavCallLogImportActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
		CallLogEntry entry = (CallLogEntry) BkavCallLogImportActivity.getCallLogs(activity).get(position);
		CheckedTextView chkCall = (CheckedTextView) v.findViewById(ResourceIds5.contact_item_checkbox);
		
		if (entry.checked) {
			entry.checked = false;
			chkCall.setChecked(false);
		} else {
			entry.checked = true;
			chkCall.setChecked(true);
		}

		int checkedCount = 0;
		
		// Rescanning the whole list ties the count to the entries' own flags rather than to a
		// running total.
		for (int index = 0; index < BkavCallLogImportActivity.getCallLogs(activity).size(); ++index) {
			if (((CallLogEntry) BkavCallLogImportActivity.getCallLogs(activity).get(index)).checked) {
				++checkedCount;
			}
		}

		// With three entries checked, the button is enabled and reads the button_import string
		// followed by " (3)". With none checked, it is disabled and shows the plain string.
		if (checkedCount > 0) {
			BkavCallLogImportActivity.getImportButton(activity).setEnabled(true);
			BkavCallLogImportActivity.getImportButton(activity).setText(activity.getResources().getString(StringIds.button_import) + " (" + checkedCount + ")");
		} else {
			BkavCallLogImportActivity.getImportButton(activity).setEnabled(false);
			BkavCallLogImportActivity.getImportButton(activity).setText(activity.getResources().getString(StringIds.button_import));
		}

		return;
	}
}
