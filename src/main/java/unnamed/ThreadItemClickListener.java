/*
 * Handles a tap on a thread row. In edit mode (mode value 1), it toggles the record's selected
 * flag and its checkbox, then recounts selections across the whole list to enable or disable the
 * delete and restore buttons. Otherwise it opens the message screen for that thread, passing its
 * id, number, position and name. It also saves the position in the activity and marks the thread
 * read before the screen starts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckedTextView;

import com.braverex.safebox.message.BkavMessageActivity;
import com.braverex.safebox.message.BkavThreadActivity;

public final class ThreadItemClickListener implements AdapterView.OnItemClickListener {
    final BkavThreadActivity activity;

    public ThreadItemClickListener(final BkavThreadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        final SmsRecord smsRecord = (SmsRecord)BkavThreadActivity.getThreads(this.activity).get(n);
        if (BkavThreadActivity.getEditMode(this.activity) == 1) {
            // The checkbox is found inside the tapped row view, so the record's flag and the
            // visible check change together.
            final CheckedTextView checkedTextView = (CheckedTextView)view.findViewById(ResourceIds5.contact_item_checkbox);
            if (smsRecord.selected) {
                smsRecord.selected = false;
                checkedTextView.setChecked(false);
            }
            else {
                smsRecord.selected = true;
                checkedTextView.setChecked(true);
            }
            // Action buttons are enabled only while something is selected
            int n3 = 0;
            // The whole list is scanned on every tap; for example, after selecting two rows and
            // clearing one, n3 is 1 and both buttons stay enabled.
            for (int i = 0; i < BkavThreadActivity.getThreads(this.activity).size(); ++i) {
                if (((SmsRecord)BkavThreadActivity.getThreads(this.activity).get(i)).selected) {
                    ++n3;
                }
            }
            if (n3 > 0) {
                BkavThreadActivity.getDeleteButton(this.activity).setEnabled(true);
                BkavThreadActivity.getRestoreButton(this.activity).setEnabled(true);
                BkavThreadActivity.getRestoreButton(this.activity).setText(this.activity.getResources().getString(StringIds.button_restore));
            }
            else {
                BkavThreadActivity.getDeleteButton(this.activity).setEnabled(false);
                BkavThreadActivity.getRestoreButton(this.activity).setEnabled(false);
                BkavThreadActivity.getRestoreButton(this.activity).setText(this.activity.getResources().getString(StringIds.button_restore));
            }
        }
        else {
            final Intent intent = new Intent(BkavThreadActivity.getContext(this.activity), BkavMessageActivity.class);
            final int threadId = ((SmsRecord)BkavThreadActivity.getThreads(this.activity).get(n)).threadId;
            final String address = ((SmsRecord)BkavThreadActivity.getThreads(this.activity).get(n)).address;
            // The variable named body holds the record's name field, which is sent as the name
            // extra.
            final String body = ((SmsRecord)BkavThreadActivity.getThreads(this.activity).get(n)).name;
            intent.putExtra("thread_id", threadId);
            intent.putExtra("number", address);
            intent.putExtra("position", n);
            intent.putExtra("name", body);
            // The tapped position is kept in the activity as well as sent in the position extra.
            BkavThreadActivity.setSelectedPosition(this.activity, n);
            BkavThreadActivity.getDbHelper(this.activity);
            // The thread is marked read by its id before the message screen is started.
            SmsDao.markThreadRead(threadId);
            BkavThreadActivity.getContext(this.activity).startActivity(intent);
        }
    }
}
