/*
 * List item handler that opens the message import screen for the tapped conversation. It passes
 * the conversation's thread id, message count and address as extras.
 */
package unnamed;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.braverex.safebox.message.BkavMessageImportActivity;
import com.braverex.safebox.message.BkavThreadImportActivity;

public final class ThreadItemClickListener2
implements AdapterView.OnItemClickListener {
    final BkavThreadImportActivity activity;

    public ThreadItemClickListener2(BkavThreadImportActivity bkavThreadImportActivity) {
        this.activity = bkavThreadImportActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int n, long l) {
        // Any failure, such as a position past the end of the item list, is logged and the tap
        // does nothing.
        try {
            Intent intent = new Intent(BkavThreadImportActivity.getContext(this.activity), BkavMessageImportActivity.class);
            // The tapped position indexes the activity's item list directly, so that list must be
            // in the same order as the adapter's rows.
            ConversationItem conversationItem = BkavThreadImportActivity.getSmsItems(this.activity).get(n);
            intent.putExtra("thread_id", conversationItem.threadId);
            intent.putExtra("msg_count", conversationItem.messageCount);
            intent.putExtra("number", conversationItem.address);
            this.activity.startActivity(intent);
        }
        catch (Exception exception) {
            Log.e("ThreadItemClickListener2", "Failed to open message screen", exception);
        }
    }
}
