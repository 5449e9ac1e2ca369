/*
 * Opens the message screen for a row's number, passing the thread id found for that number along
 * with the number, the name and a flag saying it was opened from contacts. The thread is marked
 * read before the activity starts. FLAG_ACTIVITY_NEW_TASK lets the adapter's context start the
 * activity even when that context is not itself an activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.braverex.safebox.contact.ContactPrivateActivity;
import com.braverex.safebox.message.BkavMessageActivity;

final class SmsClickListener implements View.OnClickListener {
	final ContactListAdapter adapter;
	
	final String name;
	final String number;
	SmsClickListener(ContactListAdapter contactListAdapter, String containNumber, String contactName) {
		this.adapter = contactListAdapter;
		this.number = containNumber;
		this.name = contactName;
	}

	@Override
	public final void onClick(View view) {
		Intent intent = new Intent(this.adapter.context, BkavMessageActivity.class);
		ContactPrivateActivity.getSettings(this.adapter.activity);
		int threadId = SmsDao.getThreadIdByAddress(this.number);
		intent.putExtra("thread_id", threadId);
		intent.putExtra("number", this.number);
		intent.putExtra("name", this.name);
		intent.putExtra("open_from_contact", true);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ContactPrivateActivity.getSettings(this.adapter.activity);
		SmsDao.markThreadRead(threadId);
		this.adapter.context.startActivity(intent);
	}
}
