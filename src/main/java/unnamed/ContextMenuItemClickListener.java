/*
 * Handles a tap in the long-press menu that ThreadItemLongClickListener builds for one message
 * thread. It closes the menu dialog and looks up the thread record at the position that listener
 * stored in stateFlag. It then acts on the tapped row's index: add or edit the contact, open a
 * chat, delete, or restore. Delete and restore remove the record from the visible list and then
 * run a task on a one-element list that reports to the activity's restore handler. Restore may
 * instead first ask the user to make this app the default SMS app.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.braverex.safebox.contact.ContactEditContact;
import com.braverex.safebox.contact.ContactNewContact;
import com.braverex.safebox.message.BkavThreadActivity;

import java.util.ArrayList;

final class ContextMenuItemClickListener implements AdapterView.OnItemClickListener {
    final ThreadItemLongClickListener parent;
    final ArrayAdapter adapter;

    ContextMenuItemClickListener(final ThreadItemLongClickListener parent, final ArrayAdapter adapter) {
        this.parent = parent;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        this.parent.activity.btalkDialog.dismiss();
        // The row's text is needed because row 0 means either add-contact or edit-contact,
        // depending on which string array filled the menu.
        final String string = ((String)this.adapter.getItem(n)).toString();
        // stateFlag holds the position saved on long-press; the tasks take a list, so the single
        // record is wrapped in one.
        final SmsRecord smsRecord = (SmsRecord)BkavThreadActivity.getThreads(this.parent.activity).get(this.parent.activity.stateFlag);
        final ArrayList<SmsRecord> list = new ArrayList<SmsRecord>();
        list.add(smsRecord);
        switch (n) {
            case 0: {
                // Only a row 0 whose text equals the add-to-contact string opens the new-contact
                // screen; any other row 0 is treated as editing the existing contact.
                if (string.equals(this.parent.activity.getString(StringIds.message_add_to_contact))) {
                    final Intent intent = new Intent(BkavThreadActivity.getContext(this.parent.activity), ContactNewContact.class);
                    intent.putExtra("number", smsRecord.address);
                    intent.putExtra("name", smsRecord.name);
                    // Request code 5 identifies this launch when a result comes back to the
                    // activity.
                    this.parent.activity.startActivityForResult(intent, 5);
                    break;
                }
                final Intent intent2 = new Intent(BkavThreadActivity.getContext(this.parent.activity), ContactEditContact.class);
                intent2.putExtra("contact_name", smsRecord.name);
                intent2.putExtra("contact_number", smsRecord.address);
                this.parent.activity.startActivity(intent2);
                break;
            }
            case 1: {
                AddressResolver.openChat(BkavThreadActivity.getContext(this.parent.activity), smsRecord.address);
                break;
            }
            case 2: {
                // The record is removed and the adapter refreshed before the task starts, so the
                // row disappears at once.
                BkavThreadActivity.getThreads(this.parent.activity).removeAll(list);
                BkavThreadActivity.getAdapter(this.parent.activity).notifyDataSetChanged();
                new DeleteSmsTask2(this.parent.activity, BkavThreadActivity.getContext(this.parent.activity), list, BkavThreadActivity.getRestoreHandler(this.parent.activity)).execute(null, null, null);
                break;
            }
            case 3: {
                // On API 21+ the app must be the default SMS app before restoring
                if (!AppPrefs.getInstance(BkavThreadActivity.getContext(this.parent.activity)).getBuildBphone(false) && Build.VERSION.SDK_INT >= 21 && !BkavThreadActivity.getContext(this.parent.activity).getPackageName().equals(AppUtils.getDefaultSmsPackage(BkavThreadActivity.getContext(this.parent.activity)))) {
                    // Unless the stored build flag is set, on API 21+ with another app as default
                    // SMS, a prompt with only an OK button is shown and the restore is not started
                    // here. Its OK listener only asks the system to switch the default, so the
                    // user must choose restore again afterwards.
                    final View inflate = View.inflate(this.parent.activity, LayoutIds5.dialog_info_nocancle, null);
                    final TextView textView = (TextView)inflate.findViewById(ResourceIds5.dialog_info_no_cancle_message);
                    final Button button = (Button)inflate.findViewById(ResourceIds5.dialog_info_no_cancle_btnok);
                    textView.setText(this.parent.activity.getString(StringIds.set_default_sms));
                    final Dialog dialog = new Dialog(this.parent.activity);
                    dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
                    dialog.setContentView(inflate);
                    dialog.show();
                    button.setOnClickListener(new SetDefaultSmsOkListener(this, dialog));
                    break;
                }
                BkavThreadActivity.getThreads(this.parent.activity).removeAll(list);
                BkavThreadActivity.getAdapter(this.parent.activity).notifyDataSetChanged();
                // Same order as delete: remove the row and refresh first, then run RestoreSmsTask
                // on the one-record list with the activity's restore handler.
                new RestoreSmsTask(this.parent.activity, BkavThreadActivity.getContext(this.parent.activity), list, BkavThreadActivity.getRestoreHandler(this.parent.activity)).execute(null, null, null);
                break;
            }
            // Any other index, for example a fifth row in a longer string array, does nothing
            // beyond closing the menu.
            default:
                break;
        }
    }
}
