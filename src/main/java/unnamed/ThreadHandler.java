/*
 * Handler that, on any message, empties the thread activity's conversation list, redraws it, and
 * starts a fresh LoadConversationsTask unless the current load task is still running.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.braverex.safebox.message.BkavThreadActivity;

public final class ThreadHandler extends Handler {

    public ThreadHandler(BkavThreadActivity bkavThreadListActivity) {
        activity = bkavThreadListActivity;
    }

    public final void handleMessage(Message message) {
            BkavThreadActivity.getThreads(activity).clear();
            BkavThreadActivity.getAdapter(activity).notifyDataSetChanged();
            // No reload starts when the activity has no load task at all. A new task object is
            // built each time because an AsyncTask can be executed only once.
            if (BkavThreadActivity.getLoadTask(activity) != null
                    && BkavThreadActivity.getLoadTask(activity).getStatus() != AsyncTask.Status.RUNNING) {
                BkavThreadActivity.setLoadTask(activity, new LoadConversationsTask(activity, BkavThreadActivity.getContext(activity)));
                BkavThreadActivity.getLoadTask(activity).execute(new Void[] { null, null, null });
            }
    }

    final BkavThreadActivity activity;
}
