/*
 * Routes a click to a list action chosen by the ContactsActivity's current mode: modes 1 and 2
 * both call addCheckedToList, mode 3 calls applyCheckedContacts, and any other mode does nothing.
 */
package unnamed;

import android.view.View;

import com.braverex.util.ui.ContactsActivity;

public final class ActionClickListener2 implements View.OnClickListener
{
    final ContactsActivity activity;

    public ActionClickListener2(ContactsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        switch (activity.mode)
        {
            case 1:
                ContactsActivity.addCheckedToList(activity);
                break;
            case 3:
                ContactsActivity.applyCheckedContacts(activity);
                break;
            // Mode 2 runs the same action as mode 1; as the last case it needs no break.
            case 2:
                ContactsActivity.addCheckedToList(activity);
        }
    }
}
