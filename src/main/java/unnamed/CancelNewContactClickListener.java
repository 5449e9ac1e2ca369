/*
 * Finishes the new-contact screen on click without setting a result, so the caller gets the
 * default canceled result.
 */
package unnamed;

import android.view.View;

import com.braverex.safebox.contact.ContactNewContact;

public final class CancelNewContactClickListener implements
		View.OnClickListener {
	final ContactNewContact activity;

	public CancelNewContactClickListener(final ContactNewContact activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View paramView) {
		this.activity.finish();
	}
}
