/*
 * Opens a context menu dialog for a long-pressed thread. It builds a titled list dialog and stores
 * it in the activity's shared btalkDialog field, and stores the pressed position in stateFlag;
 * ContextMenuItemClickListener reads both. The title shows the record's name unless the name is
 * empty or equals the number. The menu items come from one of two string arrays, chosen by whether
 * the number matches a contact.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.braverex.safebox.message.BkavThreadActivity;

public final class ThreadItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final BkavThreadActivity activity;

    public ThreadItemLongClickListener(final BkavThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onItemLongClick(final AdapterView<?> adapterView, final View view, final int stateFlag, final long n) {
        final ArrayAdapter arrayAdapter = new ArrayAdapter(BkavThreadActivity.getContext(this.activity), LayoutIds5.dialog_listview_item);
        final View inflate = View.inflate(BkavThreadActivity.getContext(this.activity), LayoutIds5.dialog_listview_title, null);
        final TextView textView = (TextView)inflate.findViewById(ResourceIds5.title);
        final ListView listView = (ListView)inflate.findViewById(ResourceIds5.dialog_listview_content);
        final SmsRecord smsRecord = (SmsRecord)BkavThreadActivity.getThreads(this.activity).get(stateFlag);
        final String body = smsRecord.name;
        final String address = smsRecord.address;
        this.activity.btalkDialog = new Dialog(BkavThreadActivity.getContext(this.activity));
        this.activity.btalkDialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        this.activity.btalkDialog.setContentView(inflate);
        this.activity.btalkDialog.show();
        // stateFlag must hold this position before any menu tap, because the item listener looks
        // the record up by it rather than receiving it.
        this.activity.stateFlag = stateFlag;
        listView.setAdapter(arrayAdapter);
        // For example, a name of 555 with number 555 shows 555 from the address branch, as does an
        // empty name.
        if (!body.equals("") && !body.equals(address)) {
            textView.setText(body);
        }
        else {
            textView.setText(address);
        }
        BkavThreadActivity.getConfigManager(this.activity);
        // The menu offers different entries depending on whether the sender is a known contact
        if (ContactDatabase.getContactByNumber(BkavThreadActivity.getContext(this.activity), address) == null) {
            final String[] stringArray = this.activity.getResources().getStringArray(ResArrayIds.message_context_menu_not_in_contact);
            for (int i = 0; i < stringArray.length; ++i) {
                arrayAdapter.add(stringArray[i]);
            }
        }
        else {
            final String[] stringArray2 = this.activity.getResources().getStringArray(ResArrayIds.message_context_menu);
            for (int j = 0; j < stringArray2.length; ++j) {
                arrayAdapter.add(stringArray2[j]);
            }
        }
        listView.setOnItemClickListener(new ContextMenuItemClickListener(this, arrayAdapter));
        // Returning true consumes the long press, so an ordinary item click is not also delivered.
        return true;
    }
}
