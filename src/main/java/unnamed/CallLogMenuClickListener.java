/*
 * Acts on the item chosen in the long-press menu for the entry at the activity's saved count
 * position. Position 0 opens a new-contact or edit-contact screen depending on the label, 1 places
 * a call, and 2 opens the message thread for the number. Positions 3 and 4 remove the entry from
 * the shown list and start a restore or delete task on it. Each branch first dismisses the
 * activity's menu dialog.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.braverex.safebox.call.BkavCallLogPrivateActivity;
import com.braverex.safebox.contact.ContactEditContact;
import com.braverex.safebox.contact.ContactNewContact;
import com.braverex.safebox.message.BkavMessageActivity;

import java.util.ArrayList;
import com.braverex.mobile.bms.batman.R;

final class CallLogMenuClickListener implements AdapterView.OnItemClickListener {
    final CallLogLongClickListener parent;
    final ArrayAdapter adapter;

    CallLogMenuClickListener(CallLogLongClickListener parent, ArrayAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The label matters only at position 0, where it tells the add-to-contact item apart; all
        // other branches depend on position alone.
        String name = ((String) this.adapter.getItem(position)).toString();

        CallLogEntry entry = (CallLogEntry) BkavCallLogPrivateActivity.getCallLogs(this.parent.activity).get(this.parent.activity.count);

        // The entry is wrapped in a one-item list, the form that removeAll and the restore and
        // delete tasks take.
        ArrayList list = new ArrayList();
        list.add(entry);

        switch (position) {
        case 0:
            this.parent.activity.addContactDialog.dismiss();

            // Adding opens the new-contact screen for a result with request code 5, passing number
            // and name; otherwise the edit screen receives them under contact_ keys.
            if (name.equals(this.parent.activity.getString(R.string.message_add_to_contact))) {
                this.parent.activity.addContactDialog.dismiss();
                Intent in = new Intent(BkavCallLogPrivateActivity.getContext(this.parent.activity), ContactNewContact.class);
                in.putExtra("number", entry.number);
                in.putExtra("name", entry.name);
                this.parent.activity.startActivityForResult(in, 5);
            } else {
                this.parent.activity.addContactDialog.dismiss();
                Intent intent = new Intent(BkavCallLogPrivateActivity.getContext(this.parent.activity), ContactEditContact.class);
                intent.putExtra("contact_name", entry.name);
                intent.putExtra("contact_number", entry.number);
                this.parent.activity.startActivity(intent);
                return;
            }
            break;
        case 1:
            this.parent.activity.addContactDialog.dismiss();
		AddressResolver.makeCall(BkavCallLogPrivateActivity.getContext(this.parent.activity), entry.number);
		break;
        case 2:
            this.parent.activity.addContactDialog.dismiss();
            SmsDao.getInstance(BkavCallLogPrivateActivity.getContext(this.parent.activity));

            Intent intent = new Intent(BkavCallLogPrivateActivity.getContext(this.parent.activity), BkavMessageActivity.class);

            BkavCallLogPrivateActivity.getContext(this.parent.activity);

            // The thread is looked up by number and marked read before the message screen opens
            // with that thread id and number.
            int threadId = SmsDao.getThreadIdByAddress(entry.number);
            String number = entry.number;
            intent.putExtra("thread_id", threadId);
            intent.putExtra("number", number);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            SmsDao.markThreadRead(threadId);
            BkavCallLogPrivateActivity.getContext(this.parent.activity).startActivity(intent);
            break;
        case 3:
            this.parent.activity.addContactDialog.dismiss();

            // The entry leaves the shown list before the task starts, so its row disappears
            // without waiting for the task.
            BkavCallLogPrivateActivity.getCallLogs(this.parent.activity).removeAll(list);

            CallLogRestoreTask restoreTask = new CallLogRestoreTask(this.parent.activity, this.parent.activity, list);

            restoreTask.execute(new ArrayList[]{list, null, null});
            break;
        case 4:
            this.parent.activity.addContactDialog.dismiss();

            // Same order as restore: remove from the shown list, then delete in the background.
            // Positions above 4 do nothing.
            BkavCallLogPrivateActivity.getCallLogs(this.parent.activity).removeAll(list);

            DeleteCallLogTask deleteCallLogTask = new DeleteCallLogTask(this.parent.activity, this.parent.activity, list);

            deleteCallLogTask.execute(new ArrayList[]{list, null, null});
        }
    }
}
