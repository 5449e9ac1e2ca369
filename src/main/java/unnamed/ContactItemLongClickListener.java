/*
 * Shows a popup menu for a long-pressed contact row. The dialog is built from a title view and a
 * list of the contact menu strings. It is titled with the contact's name, or with its number when
 * the name is null, and it is kept in the activity's static dialog field. The row position goes
 * into the activity's selectedCount field, where ContactMenuClickListener reads it back to find
 * the contact once a menu entry is chosen.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.safebox.contact.ContactPrivateActivity;

public final class ContactItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final ContactPrivateActivity activity;

	public ContactItemLongClickListener(
			ContactPrivateActivity contactPrivateActivity) {
		activity = contactPrivateActivity;
	}

	@Override
	public final boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {

		ArrayAdapter<String> adapter = new ArrayAdapter<String>(
				ContactPrivateActivity.getAppContext(), LayoutIds5.dialog_listview_item,
				activity.getResources().getStringArray(
						ResArrayIds.contact_menu_array));

		View dialogView = View.inflate(ContactPrivateActivity.getAppContext(),
				LayoutIds5.dialog_listview_title, null);
		TextView title = (TextView) dialogView.findViewById(ResourceIds5.title);
		ListView listView = (ListView) dialogView
				.findViewById(ResourceIds5.dialog_listview_content);
		ContactItem item = ContactPrivateActivity.getItems(activity).get(position);
		String name = item.name;
		String number = item.number;
		listView.setAdapter(adapter);
		if (name != null) {
			title.setText(name);
		} else
			title.setText(number);
		listView.setDivider(null);

		ContactPrivateActivity.dialog = new Dialog(ContactPrivateActivity
				.getAppContext());
		ContactPrivateActivity.dialog.getWindow().getDecorView().setBackgroundResource(
						android.R.color.transparent);

		ContactPrivateActivity.dialog.setContentView(dialogView);
		ContactPrivateActivity.dialog.show();
		activity.selectedCount = position;
		listView.setOnItemClickListener(new ContactMenuClickListener(this));

		// Returning true consumes the long press, so the ordinary item click does not also fire.
		return true;
	}
}
