/*
 * Handles a tap on a contact row's checkbox. It first looks up the row's number in the whitelist
 * table (mode 1) or the blacklist table (mode 2). If the number is not found, it copies the new
 * checked state into the activity's contacts list. If it is found, it unchecks the box and shows a
 * message naming the number and the matching conflict text. In any other mode no lookup is made,
 * so the tap is always recorded.
 */
package unnamed;

import android.view.View;
import android.widget.CheckBox;

import com.braverex.util.ui.ContactsActivity;

final class CheckBoxClickListener implements View.OnClickListener {
    final ContactInfo2 info;
    final CheckBox checkBox;
    final ContactInfoAdapter adapter;


    CheckBoxClickListener(ContactInfoAdapter contactInfoAdapter, ContactInfo2 contactInfo, CheckBox checkBox)
    {
        this.adapter = contactInfoAdapter;
        this.info = contactInfo;
        this.checkBox = checkBox;
    }

    @Override
    public final void onClick(View view)
    {
        boolean bool = false;
        DatabaseAdapter databaseAdapter = new DatabaseAdapter(adapter.activity.getApplicationContext());
        // The database must be opened before either lookup.
        databaseAdapter.open3();
        if (adapter.activity.mode == 1) {
            bool = databaseAdapter.isInNhcWhitelist(this.info.number);
        } else {
            if (adapter.activity.mode == 2) {
                bool = databaseAdapter.isInNhcBlacklist(this.info.number);
            }
        }
        String str = "";
        // indexOf finds this exact ContactInfo2 object, because the class does not override
        // equals. The stored flag is what getView reads back when the row is redrawn.
        if (!bool)
        {
            ((ContactInfo2)ContactsActivity.getContacts(this.adapter.activity).get(ContactsActivity.getContacts(this.adapter.activity).indexOf(info))).checked = checkBox.isChecked();
        }
        else
        {
            // Undo the tap so that a conflicting number is not shown as selected.
            checkBox.setChecked(false);
            if (adapter.activity.mode == 1) {
                str = this.info.number + " - " + adapter.activity.getString(ResourceIds3.conflictWhiteList);
            } else if (adapter.activity.mode == 2) {
                str = this.info.number + " - " + adapter.activity.getString(ResourceIds3.conflictBlackList);
            }
            (new MessageDialog2(adapter.activity, str)).show();
        }
    }
}
