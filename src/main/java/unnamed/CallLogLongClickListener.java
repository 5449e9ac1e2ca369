/*
 * Handles a long press on a call-log row by showing a dialog menu titled with the entry's name or
 * number. The pressed position goes into the activity's count field and the dialog into its
 * addContactDialog field. The menu click listener later reads that position and dismisses that
 * dialog. The menu items come from one of two string arrays, chosen by whether the number matches
 * a stored contact.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;
import com.braverex.mobile.bms.batman.R;

public final class CallLogLongClickListener implements AdapterView.OnItemLongClickListener {
    final BkavCallLogPrivateActivity activity;

    public CallLogLongClickListener(BkavCallLogPrivateActivity activity) {
        this.activity = activity;
    }

    @Override
	public final boolean onItemLongClick(AdapterView<?> parent, final View v, final int position, long id) {
        // Saved so the menu listener can find the same entry once an item is tapped.
        this.activity.count = position;

        ArrayAdapter localArrayAdapter = new ArrayAdapter(BkavCallLogPrivateActivity.getContext(this.activity), R.layout.dialog_listview_item);

        View view = View.inflate(this.activity, R.layout.dialog_listview_title, null);

        TextView title = (TextView) view.findViewById(R.id.title);

        ListView content = (ListView) view.findViewById(R.id.dialog_listview_content);

        CallLogEntry entry = (CallLogEntry) BkavCallLogPrivateActivity.getCallLogs(this.activity).get(position);

        String titlestr = entry.name;
        final String number = entry.number;

        // A missing name, or a name equal to the number, makes the number the title.
        if (titlestr == null || titlestr.equals(number)) {
            titlestr = number;
        }

        title.setText(titlestr);
        BkavCallLogPrivateActivity.getContactStore(this.activity);
        // The menu offers "add to contacts" only when the number is not a known contact
        if (ContactDatabase.getContactByNumber(BkavCallLogPrivateActivity.getContext(this.activity), number) == null) {
            String[] menu = this.activity.getResources().getStringArray(R.array.call_log_context_menu_not_in_contact);

            for (int i = 0; i < menu.length; i++) {
                localArrayAdapter.add(menu[i]);
            }
        } else {
            String[] menu = this.activity.getResources().getStringArray(R.array.call_log_context_menu);

            for (int i = 0; i < menu.length; i++) {
                localArrayAdapter.add(menu[i]);
            }
        }

        content.setAdapter(localArrayAdapter);
        this.activity.addContactDialog = new Dialog(BkavCallLogPrivateActivity.getContext(this.activity));

        this.activity.addContactDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        this.activity.addContactDialog.setContentView(view);

        this.activity.addContactDialog.show();

        // The item listener gets this listener and the menu adapter so it can read the tapped
        // label and the saved position.
        content.setOnItemClickListener(new CallLogMenuClickListener(this, localArrayAdapter));

	// Returning true consumes the long press, so no regular item click follows.
	return true;
    }
}
