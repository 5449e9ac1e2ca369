/*
 * Cancels whatever dialog the static ContactPrivateActivity.dialog field holds at the moment of
 * the click, keeping no state of its own.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactPrivateActivity;

public final class DismissDialogClickListener implements View.OnClickListener
{
    @Override
    public final void onClick(View paramView)
    {
        ContactPrivateActivity.dialog.cancel();
    }
}
