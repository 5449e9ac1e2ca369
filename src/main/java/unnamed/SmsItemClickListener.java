/*
 * Toggles a conversation's selection when its row is tapped and keeps the import button in step
 * with how many are selected. The model flag and the row's checkbox are flipped together, then
 * every thread is recounted. With any selected, the button is enabled and labelled with the count;
 * otherwise it is disabled and shows the plain label.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.safebox.contact.ContactFromSMS;

public final class SmsItemClickListener implements AdapterView.OnItemClickListener{
	
	final ContactFromSMS activity;

	public SmsItemClickListener(ContactFromSMS m) {
		this.activity = m;
	}

	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		try {
			ConversationItem conv = ContactFromSMS.getThreads(this.activity).get(position);
			CheckedTextView ck = (CheckedTextView) view.findViewById(ResourceIds5.contact_item_checkbox);
			if (conv.selected) {
				conv.selected = false;
				ck.setChecked(false);
			} else {
				conv.selected = true;
				ck.setChecked(true);
			}
			// The count is rebuilt from the flags on every tap, so it always matches them.
			int checked = 0;
			for (int i = 0; i < ContactFromSMS.getThreads(this.activity).size(); i++) {
				ConversationItem conv0 = ContactFromSMS.getThreads(this.activity).get(i);
				if (conv0.selected) {
					checked++;
				}
			}

			if (checked > 0) {
				ContactFromSMS.getImportButton(this.activity).setEnabled(true);
				// With three conversations selected, the label reads the import string followed by
				// " (3)".
				String title = activity.getResources().getString(StringIds.button_import) + " (" + checked + ")";
				ContactFromSMS.getImportButton(this.activity).setText(title);
			} else {
				ContactFromSMS.getImportButton(this.activity).setEnabled(false);
				String title = this.activity.getResources().getString(StringIds.button_import);
				ContactFromSMS.getImportButton(this.activity).setText(title);
			}
		} catch (Exception ex) {

		}
	}

}
