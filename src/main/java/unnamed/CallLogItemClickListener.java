package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.safebox.call.BkavCallLogDetailPrivateActivity;
import com.braverex.safebox.call.BkavCallLogPrivateActivity;

public final class CallLogItemClickListener implements AdapterView.OnItemClickListener {

	public CallLogItemClickListener(BkavCallLogPrivateActivity owner) {
		this.activity = owner;
	}

	@Override
	public final void onItemClick(final AdapterView<?> adapter, final View view,
								  final int position, final long id) {
		// Process click when in edit mode
		final CallLogEntry cEntry = (CallLogEntry) BkavCallLogPrivateActivity.getCallLogs(this.activity).get(
				position);
		// position indexes the activity's list directly, so the list and the displayed rows must
		// be in the same order.
		if (BkavCallLogPrivateActivity.getEditMode(activity) == 1) {
			// Check check box and update item selected status
			final CheckedTextView cBox = (CheckedTextView) view.findViewById(ResourceIds5.contact_item_checkbox);
			if (cEntry.checked) {
                cEntry.checked = false;
                cBox.setChecked(false);
            }
            else {
            	cEntry.checked = true;
            	cBox.setChecked(true);
            }

			// Enable or disable the delete and restore buttons
			int nSelectedItemsCount = 0;
			// The selected count is recomputed over the whole list on every click. Both buttons
			// are enabled when at least one entry is checked, and the restore label is reset
			// either way.
			for (int i = 0; i < BkavCallLogPrivateActivity.getCallLogs(this.activity).size(); i++) {
				final CallLogEntry cEntry_ = (CallLogEntry) BkavCallLogPrivateActivity.getCallLogs(
						this.activity).get(i);
				if (cEntry_.checked)
					nSelectedItemsCount++;
			}
			if (nSelectedItemsCount > 0) {
				BkavCallLogPrivateActivity.getDeleteButton(activity).setEnabled(true);
				BkavCallLogPrivateActivity.getRestoreButton(activity).setEnabled(true);
				BkavCallLogPrivateActivity.getRestoreButton(activity).setText(
						this.activity.getResources().getString(StringIds.button_restore));
			} else {
				BkavCallLogPrivateActivity.getDeleteButton(activity).setEnabled(false);
				BkavCallLogPrivateActivity.getRestoreButton(activity).setEnabled(false);
				BkavCallLogPrivateActivity.getRestoreButton(activity).setText(
						this.activity.getResources().getString(StringIds.button_restore));
			}
		} else {
			final String number = ((CallLogEntry) BkavCallLogPrivateActivity.getCallLogs(this.activity).get(position)).number;
			final ContactInfo ct = BkavCallLogPrivateActivity.getContactStore(activity).getContactByNumber(BkavCallLogPrivateActivity.getContext(activity), number);
			final Intent intent = new Intent(this.activity, BkavCallLogDetailPrivateActivity.class);
			// With no matching contact the number is also sent as the name, so the detail screen
			// always receives both extras.
			if (ct != null) {
                intent.putExtra("number", number);
		    	intent.putExtra("name", ct.name);
            }else{
            	intent.putExtra("number", number);
            	intent.putExtra("name", number);
            }
			this.activity.startActivity(intent);
		}
	}

	final BkavCallLogPrivateActivity activity;
}
