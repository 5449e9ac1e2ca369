/*
 * Carries out a confirmed delete. It closes the confirmation dialog, collects every item in the
 * activity's list whose selected flag is set, removes them from that list, and passes them with
 * the activity's handler to the contact manager's delete task.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.contact.ContactPrivateActivity;

import java.util.ArrayList;
import java.util.Iterator;

final class DeleteConfirmOkListener implements View.OnClickListener
{
    final DeleteConfirmClickListener parent;
    final Dialog dialog;
 
    DeleteConfirmOkListener(DeleteConfirmClickListener paramSafeBoxPrivateContactsButtonClickListener, Dialog paramDialog)
    {
        this.parent = paramSafeBoxPrivateContactsButtonClickListener;
        this.dialog = paramDialog;
    }
 
    @SuppressWarnings("unchecked")
    @Override
    public final void onClick(View paramView)
    {
        // The dialog is cancelled first, so it closes even when no item turns out to be selected.
        this.dialog.cancel();
        if (ContactPrivateActivity.getItems(this.parent.activity).size() > 0)
        {
            ArrayList localArrayList1 = new ArrayList();
            Iterator localIterator = ContactPrivateActivity.getItems(this.parent.activity).iterator();
            while (localIterator.hasNext())
            {
                ContactItem localSafeBoxContactsItem = (ContactItem)localIterator.next();
                if (localSafeBoxContactsItem.selected) {
                    localArrayList1.add(localSafeBoxContactsItem);
                }
            }
            // If no item is selected, no task is started. With 5 items and 1 selected, a
            // one-element list goes to the task and 4 items stay in the list.
            if (localArrayList1.size() > 0)
            {
                ContactPrivateActivity.getItems(this.parent.activity).removeAll(localArrayList1);
                ContactPrivateActivity.getContactManager()
                        .createDeleteTask(this.parent.activity, localArrayList1, ContactPrivateActivity.getHandler(this.parent.activity))
                        .execute(null, null, null);
            }
        }
     }
}
