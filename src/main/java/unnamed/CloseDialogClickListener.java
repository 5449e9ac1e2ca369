/*
 * Dismisses the dialog given at construction when clicked. It acts on that one fixed instance, not
 * on whatever the static ContactPrivateActivity.dialog field holds.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.contact.ContactPrivateActivity;

public final class CloseDialogClickListener implements View.OnClickListener
{
    final ContactPrivateActivity activity;
    final Dialog dialog;
 
    public CloseDialogClickListener(ContactPrivateActivity paramSafeBoxPrivateContactsActivity, Dialog paramDialog)
    {
        this.activity = paramSafeBoxPrivateContactsActivity;
        this.dialog = paramDialog;
    }
 
    @Override
    public final void onClick(View paramView)
    {
        this.dialog.dismiss();
    }
}
