/*
 * Confirmation callback: on confirm with a non-empty item list, it builds a task from the
 * activity's contact manager for the activity and items, stores that task as the activity's
 * pending task and starts it. An empty list, or cancel, does nothing.
 */
package unnamed;

import com.braverex.safebox.message.BkavThreadActivity;

import java.util.ArrayList;

public final class ThreadDeleteTask implements ConfirmListener {
    final BkavThreadActivity activity;
    final ArrayList items;

    public ThreadDeleteTask(final BkavThreadActivity activity, final ArrayList items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onConfirm() {
        if (this.items.size() > 0) {
            BkavThreadActivity.setPendingTask(this.activity, BkavThreadActivity.getContactManager().createTask(this.activity, this.items));
            BkavThreadActivity.getPendingTask(this.activity).execute(null, null, null);
        }
    }

    @Override
    public final void onCancel() {
    }
}
