/*
 * Places a call to the number captured for one list row, using the adapter's context, when that
 * row's call area is tapped.
 */
package unnamed;

import android.view.View;

final class CallClickListener implements View.OnClickListener {
	final ContactListAdapter adapter;
	final String number;
	CallClickListener(ContactListAdapter contactListAdapter, String containNumber) {
		this.adapter = contactListAdapter;
		this.number = containNumber;
	}
	
	@Override
	public final void onClick(View view) {
		AddressResolver.makeCall(this.adapter.context, this.number);
	}
}
