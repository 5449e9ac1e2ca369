/*
 * On click, starts the call log detail activity in a new task and passes it the stored number. The
 * "name" extra carries the stored name, or the number itself when the owner currently has no name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braverex.safebox.call.BkavCallLogDetailPrivateActivity;
import com.braverex.safebox.contact.ContactEditContact;

public final class CallLogDetailListener implements View.OnClickListener {

    final ContactEditContact owner;
    final String number;
    final String name;

    public CallLogDetailListener(ContactEditContact contact, String number, String name) {
        this.owner = contact;
        this.number = number;
        this.name = name;
    }

    @Override
    public final void onClick(View view) {
        Context context = ContactEditContact.getContext(owner);
        Intent intentToDetailCall = new Intent(context, BkavCallLogDetailPrivateActivity.class);
        // The test reads the owner's current name through ContactEditContact.getName, not this
        // listener's name field. If the owner's name is "", both extras hold the number, even when
        // the name field was set.
        if (ContactEditContact.getName(owner) != null
                && !ContactEditContact.getName(owner).equals("")) {
            intentToDetailCall.putExtra("number", number);
            intentToDetailCall.putExtra("name", name);
        } else {

            intentToDetailCall.putExtra("number", number);
            intentToDetailCall.putExtra("name", number);
        }
        intentToDetailCall.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner
                .startActivity(intentToDetailCall);
    }
}
