/*
 * Opens an options dialog when a message row is long-pressed and chooses the menu by the message's
 * status. Status 0 uses the message_detail_context_menu items handled by
 * ContextMenuActionListener; any other status uses the message_detail_context_menu_call items
 * handled by ContextMenuCallActionListener. The dialog is stored in the activity's dialog field so
 * those listeners can close it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.safebox.message.BkavMessageActivity;
import com.braverex.mobile.bms.batman.R;

public final class MessageItemLongClickListener implements
		AdapterView.OnItemLongClickListener {
	final BkavMessageActivity activity;

	public MessageItemLongClickListener(BkavMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		try {
			SmsMessage2 message = BkavMessageActivity.getMessages().get(position);
			if (message.status == 0) {
				// The menu items are reset from the resource array on each long press, then read
				// back through getMenuItems for the adapter.
				BkavMessageActivity.setContextMenuItems(activity, BkavMessageActivity
						.getResources(activity).getStringArray(R.array.message_detail_context_menu));

				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						BkavMessageActivity.getContext(activity), R.layout.dialog_listview_item,
						BkavMessageActivity.getMenuItems(activity));
				View menuTitle = View.inflate(BkavMessageActivity.getContext(activity),
						R.layout.dialog_listview_title, null);
				TextView titleText = (TextView) menuTitle
						.findViewById(R.id.title);
				ListView listView = (ListView) menuTitle
						.findViewById(R.id.dialog_listview_content);
				listView.setAdapter(adapter);
				titleText.setText("Tùy chọn");

				// A new dialog replaces the activity's dialog field on each long press; its window
				// background is made transparent so only the inflated layout is drawn.
				activity.dialog = new Dialog(BkavMessageActivity.getContext(activity));
				activity.dialog
						.getWindow()
						.getDecorView()
						.setBackgroundResource(
								android.R.color.transparent);
				activity.dialog.setContentView(menuTitle);
				activity.dialog.show();

				
				// The listener receives the pressed message, so the chosen action applies to that
				// message.
				listView.setOnItemClickListener(new ContextMenuActionListener(this, message));
			} else {
				BkavMessageActivity.setContextMenuItems(activity, BkavMessageActivity
						.getResources(activity).getStringArray(R.array.message_detail_context_menu_call));
				// Display menu context
				ArrayAdapter<String> adapter = new ArrayAdapter<String>(
						BkavMessageActivity.getContext(activity), android.R.layout.simple_list_item_1,
						BkavMessageActivity.getMenuItems(activity));
				View menuTitle = View.inflate(BkavMessageActivity.getContext(activity),
						R.layout.dialog_listview_title, null);
				TextView titleText = (TextView) menuTitle
						.findViewById(R.id.title);
				ListView listView = (ListView) menuTitle
						.findViewById(R.id.dialog_listview_content);
				listView.setAdapter(adapter);
				titleText.setText("Tùy chọn");

				activity.dialog = new Dialog(BkavMessageActivity.getContext(activity));
				activity.dialog
						.getWindow()
						.getDecorView()
						.setBackgroundResource(
								android.R.color.transparent);
				activity.dialog.setContentView(menuTitle);
				activity.dialog.show();

				
				listView.setOnItemClickListener(new ContextMenuCallActionListener(this, message));

			}
		} catch (RuntimeException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false reports the long press to the list view as not consumed.
		return false;
	}

}
