/*
 * On click, collects the selected conversations and their addresses, replacing the activity's
 * selected-number list with a fresh one. It starts an SmsImportTask on them only when at least one
 * is selected. The array given to execute holds the list at index 0, the only slot importSms
 * reads.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactFromSMS;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImportClickListener implements View.OnClickListener {
	final ContactFromSMS activity;
	
	public ImportClickListener(ContactFromSMS m) {
		activity = m;
	}
	
	@Override
	public void onClick(View v) {
		ArrayList<ConversationItem> items = new ArrayList<ConversationItem>();
		ConversationItem item;
		
		Iterator<ConversationItem> iterator = ContactFromSMS.getThreads(
				activity).iterator();
		ContactFromSMS.setSelectedItems(activity, new ArrayList<String>());
		while (iterator.hasNext()) {
			item = iterator.next();
			if (item.selected) {
				items.add(item);
				String number = item.address;
				ContactFromSMS.getSelectedItems(activity).add(number);
			}
		}
		
		if (items.size() > 0) {
			new SmsImportTask(activity, ContactFromSMS.getContext(activity),
					items).execute(new ArrayList[] { items, null, null });
		}
	}
}
