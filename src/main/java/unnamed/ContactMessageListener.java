/*
 * On click, finds the SMS thread for the number currently typed into the owner's phone field,
 * marks that thread read and opens the message activity in a new task. The activity receives the
 * thread id and the name and number given at construction. The getCallManager calls discard their
 * results.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braverex.safebox.contact.ContactEditContact;
import com.braverex.safebox.message.BkavMessageActivity;

public final class ContactMessageListener implements View.OnClickListener {

    final String name;
    final String number;
    final ContactEditContact owner;

    public ContactMessageListener(ContactEditContact contact, String name, String number) {
        this.owner = contact;
        this.name = name;
        this.number = number;
    }

    @Override
    public final void onClick(View view) {
        Context context = ContactEditContact.getContext(owner);
        Intent intentToMessage = new Intent(context, BkavMessageActivity.class);
        ContactEditContact.getCallManager(owner);
        context = ContactEditContact.getContext(owner);
        // The thread is looked up from the edited text, not the number field, so the thread id and
        // the "number" extra can refer to different values if the field was changed.
        String threadIdQueryString = ContactEditContact.getPhoneNumberInput(owner).getText().toString();
        int threadId = SmsDao.getThreadIdByAddress(threadIdQueryString);
        intentToMessage.putExtra("thread_id", threadId);
        intentToMessage.putExtra("name", name);
        intentToMessage.putExtra("number", number);
        intentToMessage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ContactEditContact.getCallManager(owner);
        // The thread is marked read before the message screen opens.
        SmsDao.markThreadRead(threadId);
        context = ContactEditContact.getContext(owner);
        context.startActivity(intentToMessage);
    }
}
