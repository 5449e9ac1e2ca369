/*
 * Places a call to the row entry's number through the adapter's context when the row's call area
 * is tapped.
 */
package unnamed;

import android.view.View;

final class CallLogRowClickListener implements View.OnClickListener {
    final CallLogAdapter adapter;
    final CallLogEntry item;

    CallLogRowClickListener(CallLogAdapter adapter, CallLogEntry item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
	public final void onClick(View v) {
	AddressResolver.makeCall(adapter.context, item.number);
    }
}
