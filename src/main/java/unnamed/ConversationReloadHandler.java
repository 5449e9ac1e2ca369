/*
 * Handler that reloads the open conversation from scratch whenever it receives a message. It
 * resets the activity's paging offset, loaded count and shared message list, resolves a missing
 * thread id from the address, and then starts a fresh LoadMessagesTask.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.braverex.safebox.message.BkavMessageActivity;

public final class ConversationReloadHandler extends Handler {
    final BkavMessageActivity activity;

    public ConversationReloadHandler(BkavMessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg) {
        AsyncTask task = BkavMessageActivity.getLoadTask(activity);
        // A reload happens only when a load task already exists and is not running, so two loads
        // never overlap; a message that arrives during a load does nothing.
        if (task != null && task.getStatus() != AsyncTask.Status.RUNNING) {
            BkavMessageActivity.setOffset(activity, 0);
            BkavMessageActivity.setLoadedCount(activity, 0);
            BkavMessageActivity.getMessages().clear();
            // A thread id of zero or less is treated as unknown. The value
            // SmsHelper.countByAddress returns for the address is stored as the thread id before
            // loading.
            if (BkavMessageActivity.getThreadId(activity) <= 0) {
                int threadId = SmsHelper.countByAddress(BkavMessageActivity.getContext(activity), BkavMessageActivity.getAddress(activity));
                BkavMessageActivity.setThreadId(activity, threadId);
            }

            LoadMessagesTask loadTask = new LoadMessagesTask(activity, BkavMessageActivity.getContext(activity), 12, BkavMessageActivity.getThreadId(activity));
            BkavMessageActivity.setLoadTask(activity, loadTask);
            BkavMessageActivity.getLoadTask(activity).execute(new Long[]{null, null, null});
        }
    }
}
