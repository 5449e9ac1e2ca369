/*
 * Finishes the new-contact activity on click with no result set, so the caller sees the canceled
 * default and nothing is saved.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactNewContact;

public final class CloseNewContactClickListener implements View.OnClickListener {
	final ContactNewContact activity;

	public CloseNewContactClickListener(final ContactNewContact activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
