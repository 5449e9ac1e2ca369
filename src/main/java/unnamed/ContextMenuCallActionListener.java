/*
 * Handles a tap in the long-press menu of a message whose status is not 0, with delete at position
 * 0 and forward at position 1. Delete uses the ticked messages in selection mode 1, or the pressed
 * message alone otherwise, and closes the activity when no message remains. The menu dialog is
 * cancelled after every tap, whatever the position.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.safebox.message.BkavMessageActivity;

import java.util.ArrayList;

final class ContextMenuCallActionListener implements AdapterView.OnItemClickListener {
	final MessageItemLongClickListener menuListener;
	final SmsMessage2 message;

	ContextMenuCallActionListener(MessageItemLongClickListener menuListener,
			SmsMessage2 message) {
		this.menuListener = menuListener;
		this.message = message;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			if(BkavMessageActivity.getSelectionMode(menuListener.activity) == 1){
				ArrayList<SmsMessage2> selectedMessages = new ArrayList<SmsMessage2>();
				for (SmsMessage2 smsMessage : BkavMessageActivity.getMessages()) {
					if (smsMessage.isPending) {
						selectedMessages.add(smsMessage);
					}
				}
				// With nothing ticked, no task starts; DeleteMessagesTask itself starts a
				// DatabaseCopyTask when it finishes.
				if (selectedMessages.size() > 0) {
					// Delete messages
					new DeleteMessagesTask(menuListener.activity,
							BkavMessageActivity.getContext(menuListener.activity), selectedMessages)
							.execute(new Long[]{null, null, null});
				}
			} else {
				PrefStore prefs = PrefStore.getInstance(BkavMessageActivity.getContext(menuListener.activity));
				// The flag stays true only while the pressed message is handled.
				prefs.putBoolean("add_delete_sms_from_app",
						true);
				if (message != null) {
					BkavMessageActivity.getMessages().remove(message);
					SmsHelper.isMessageStored(BkavMessageActivity.getContext(menuListener.activity),
							message.id);
					BkavMessageActivity.getAdapter().notifyDataSetChanged();
				}
				prefs.putBoolean("add_delete_sms_from_app",
						false);
				new DatabaseCopyTask(BkavMessageActivity.getContext(menuListener.activity))
						.execute(new Void[]{null, null, null});
				if (BkavMessageActivity.getAdapter().isEmpty()) {
					menuListener.activity.finish();
				}
			}
			break;
		case 1:
			// Forward message
			Uri uri = Uri.parse("smsto:");
			// Passes the body to a compose screen that has no recipient.
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			it.putExtra("sms_body", message.body);
			menuListener.activity.startActivity(it);
			break;
		default:
			break;
		}
		menuListener.activity.dialog.cancel();
	}

}
