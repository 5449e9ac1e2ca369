/*
 * Handles a tap in the long-press menu of a message whose status is 0, acting on positions 0 to 5
 * of the menu list. Each case works on the activity's shared message list and adapter, and closes
 * the dialog that MessageItemLongClickListener stored on the activity. Cases 3 and 4 depend on the
 * selection mode: in mode 1 they act on every message whose isPending flag is set, and otherwise
 * on the long-pressed message alone.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.braverex.safebox.message.BkavMessageActivity;

import java.util.ArrayList;
import com.braverex.mobile.bms.batman.R;

final class ContextMenuActionListener implements AdapterView.OnItemClickListener {
	/**
	 * Gives access to the activity whose dialog, input field and sync task these cases use.
	 */
	final MessageItemLongClickListener menuListener;
	/**
	 * The long-pressed message; case 0 reads its address, and cases 1 and 2 read its body.
	 */
	final SmsMessage2 message;

	ContextMenuActionListener(MessageItemLongClickListener menuListener,
			SmsMessage2 message) {
		this.menuListener = menuListener;
		this.message = message;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		switch (position) {
		case 0:
			AddressResolver.copyAddress(BkavMessageActivity.getContext(menuListener.activity),
					message.address);
			menuListener.activity.dialog.dismiss();
			break;

		case 1:
			// Opens a compose screen with no recipient and the body prefilled, so the text can be
			// sent on to someone else.
			Uri uri = Uri.parse("smsto:");
			Intent it = new Intent(Intent.ACTION_SENDTO, uri);
			it.putExtra("sms_body", message.body);
			menuListener.activity
					.startActivity(it);
			menuListener.activity.dialog.dismiss();
			break;
		case 2:
			// Copies the body into the activity's message input field and confirms this with a
			// toast.
			menuListener.activity.messageInput.setText(message
					.body);
			Toast.makeText(BkavMessageActivity.getContext(menuListener.activity),
					R.string.message_clipboard, Toast.LENGTH_SHORT)
					.show();
			menuListener.activity.dialog.dismiss();
			break;
		case 3:
			if(BkavMessageActivity.getSelectionMode(menuListener.activity) == 1){
				// Collects the messages ticked in selection mode; if none are ticked, no task
				// starts and only the dialog closes.
				ArrayList<SmsMessage2> selectedMessages = new ArrayList<SmsMessage2>();
				for (SmsMessage2 smsMessage : BkavMessageActivity.getMessages()) {
					if (smsMessage.isPending) {
						selectedMessages.add(smsMessage);
					}
				}
				if (selectedMessages.size() > 0) {
					// Delete messages
					new DeleteSmsTask(menuListener.activity,
							BkavMessageActivity.getContext(menuListener.activity), selectedMessages)
							.execute(new Long[]{null, null, null});
					menuListener.activity.syncTask = new DatabaseCopyTask(
							BkavMessageActivity.getContext(menuListener.activity));
					menuListener.activity.syncTask.execute(new Void[]{null, null, null});
				}
			} else {
				PrefStore prefs = PrefStore.getInstance(BkavMessageActivity.getContext(menuListener.activity));
				// The flag is true only around the single-message call and is set back to false
				// after it, whether or not message is null.
				prefs.putBoolean("add_delete_sms_from_app",
						true);
				if (message != null) {
					SmsHelper.restoreMessage(BkavMessageActivity.getContext(menuListener.activity),
							message.id);
					// Removing the message from the shared list and notifying the adapter updates
					// the screen at once, without a reload.
					BkavMessageActivity.getMessages().remove(message);
					BkavMessageActivity.getAdapter().notifyDataSetChanged();
				}
				prefs.putBoolean("add_delete_sms_from_app",
						false);

				menuListener.activity.syncTask = new DatabaseCopyTask(
						BkavMessageActivity.getContext(menuListener.activity));
				menuListener.activity.syncTask.execute(new Void[]{null, null, null});

				// Closes the conversation screen once its last message is gone.
				if (BkavMessageActivity.getAdapter().isEmpty()) {
					menuListener.activity.finish();
				}
			}
			menuListener.activity.dialog.dismiss();
			break;
		case 4:
			if(BkavMessageActivity.getSelectionMode(menuListener.activity) == 1){
				ArrayList<SmsMessage2> selectedMessages = new ArrayList<SmsMessage2>();
				for (SmsMessage2 smsMessage : BkavMessageActivity.getMessages()) {
					if (smsMessage.isPending) {
						selectedMessages.add(smsMessage);
					}
				}
				if (selectedMessages.size() > 0) {
					// Delete messages
					new DeleteMessagesTask(menuListener.activity,
							BkavMessageActivity.getContext(menuListener.activity), selectedMessages)
							.execute(new Long[]{null, null, null});
					menuListener.activity.syncTask = new DatabaseCopyTask(
							BkavMessageActivity.getContext(menuListener.activity));
					menuListener.activity.syncTask.execute(new Void[]{null, null, null});
				}
			} else {
				PrefStore prefs = PrefStore.getInstance(BkavMessageActivity.getContext(menuListener.activity));
				prefs.putBoolean("add_delete_sms_from_app",
						true);
				// Follows the same single-message path as case 3, but calls
				// SmsHelper.isMessageStored and removes the list entry before that call.
				if (message != null) {
					BkavMessageActivity.getMessages().remove(message);
					SmsHelper.isMessageStored(BkavMessageActivity.getContext(menuListener.activity),
							message.id);
					BkavMessageActivity.getAdapter().notifyDataSetChanged();
				}
				prefs.putBoolean("add_delete_sms_from_app",
						false);

				menuListener.activity.syncTask = new DatabaseCopyTask(
						BkavMessageActivity.getContext(menuListener.activity));
				menuListener.activity.syncTask.execute(new Void[]{null, null, null});
				
				if(BkavMessageActivity.getAdapter().isEmpty()){
					menuListener.activity.finish();
				}
			}
			menuListener.activity.dialog.cancel();
			break;
		case 5:
			// Toggle between simple mode (0) and delete selection mode (1)
			if (BkavMessageActivity.getSelectionMode(menuListener.activity) == 0) {
				BkavMessageActivity.setSelectionMode(menuListener.activity,
						1);
				BkavMessageActivity.setContextMenuItems(menuListener.activity,
						BkavMessageActivity.getResources(menuListener.activity)
						.getStringArray(
								R.array.message_detail_context_menu2));
			} else {
				BkavMessageActivity.setSelectionMode(menuListener.activity,
						0);
				BkavMessageActivity.setContextMenuItems(menuListener.activity,
						BkavMessageActivity.getResources(menuListener.activity)
						.getStringArray(R.array.message_detail_context_menu));
			}
		// Redrawing every row shows or hides the checkboxes for the new mode; in mode 0 the
		// adapter also clears isPending on each row it draws.
		BkavMessageActivity.getAdapter().notifyDataSetChanged();
			menuListener.activity.dialog.dismiss();
			break;
		// Any other position leaves the dialog open.
		default:
			break;
		}
	}

}
