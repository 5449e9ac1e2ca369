/*
 * On click, it changes the stored LoginOk value to 3 when the value is nonzero, leaves 0 as it is,
 * and then closes the ContactsActivity.
 */
package unnamed;

import android.view.View;

import com.braverex.util.ui.ContactsActivity;

public final class LoginDismissListener2 implements View.OnClickListener
{

    final ContactsActivity activity;

    public LoginDismissListener2(ContactsActivity contactsActivity)
    {
        this.activity = contactsActivity;
    }

    @Override
    public final void onClick(View view)
    {
        // A missing key reads as 0, so nothing is written in that case.
        if (ContactsActivity.getPrefs(this.activity).getInt("LoginOk", 0) != 0) {
            ContactsActivity.getPrefs(this.activity).putInt("LoginOk", 3);
        }
        this.activity.finish();
    }
}
