/*
 * Toggles a message's isPending mark and the row's checkbox when a row is tapped in selection mode
 * 1; taps in other modes do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.safebox.message.BkavMessageActivity;
import com.braverex.mobile.bms.batman.R;

public final class MessageItemClickListener implements AdapterView.OnItemClickListener {
	final BkavMessageActivity activity;

	public MessageItemClickListener(BkavMessageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			SmsMessage2 message = BkavMessageActivity.getMessages().get(position);
			// Selection mode 1: messages can be checked for deletion
			if (BkavMessageActivity.getSelectionMode(activity) == 1) {
				CheckedTextView messageCheckBox = (CheckedTextView) view
						.findViewById(R.id.message_chat_checkbox);
				// The checkbox is set directly on the tapped row, so no adapter refresh is needed;
				// the adapter later rebuilds it from isPending.
				if (message.isPending) {
					messageCheckBox.setChecked(false);
					message.isPending = false;
				} else {
					messageCheckBox.setChecked(true);
					message.isPending = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
