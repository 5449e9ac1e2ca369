/*
 * Switches the private contacts screen in and out of edit mode. Mode 0 becomes 1 and the bottom
 * button bar replaces the add/edit bar. Any other mode becomes 0 and the bars swap back. The
 * adapter is then notified so its rows are redrawn.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactPrivateActivity;

public final class ToggleEditClickListener implements View.OnClickListener
{
    final ContactPrivateActivity activity;
 
    public ToggleEditClickListener(ContactPrivateActivity paramSafeBoxPrivateContactsActivity)
    {
        this.activity = paramSafeBoxPrivateContactsActivity;
    }
 
    @Override
    public final void onClick(View paramView)
    {
        if (ContactPrivateActivity.getEditMode(activity) == 0)
        {
        	ContactPrivateActivity.setEditMode(activity, 1);
            ContactPrivateActivity.getButtonBarAddEdit(activity).setVisibility(View.GONE);
            ContactPrivateActivity.getBottomButtonBar(activity).setVisibility(View.VISIBLE);
        }
        else
        {
        	ContactPrivateActivity.setEditMode(activity, 0);
            ContactPrivateActivity.getButtonBarAddEdit(activity).setVisibility(View.VISIBLE);
            ContactPrivateActivity.getBottomButtonBar(activity).setVisibility(View.GONE);
        }
 
        ContactPrivateActivity.getAdapter(activity).notifyDataSetChanged();
    }
}
