/*
 * Runs when the user confirms deletion. It closes the dialog, collects every thread record marked
 * selected, removes those records from the shown list and refreshes the adapter. It then starts a
 * DeleteSmsTask2 on them that reports to the activity's restore handler.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.braverex.safebox.message.BkavThreadActivity;

import java.util.ArrayList;

final class DeleteConfirmOkListener2 implements View.OnClickListener {
    final DeleteConfirmClickListener2 parent;
    final Dialog dialog;

    DeleteConfirmOkListener2(final DeleteConfirmClickListener2 parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.cancel();
        // The size is read once before the loop; nothing inside the loop changes the list, so
        // every index stays valid.
        final int size = BkavThreadActivity.getThreads(this.parent.activity).size();
        if (size > 0) {
            final ArrayList<SmsRecord> list = new ArrayList<SmsRecord>();
            for (int i = 0; i < size; ++i) {
                if (((SmsRecord)BkavThreadActivity.getThreads(this.parent.activity).get(i)).selected) {
                    list.add((SmsRecord)BkavThreadActivity.getThreads(this.parent.activity).get(i));
                }
            }
            // With nothing selected, no task is created and the list is left untouched.
            if (list.size() > 0) {
                BkavThreadActivity.getThreads(this.parent.activity).removeAll(list);
                BkavThreadActivity.getAdapter(this.parent.activity).notifyDataSetChanged();
                // The task is stored in the activity first, and the instance that is started is
                // read back from the activity.
                BkavThreadActivity.setDeleteTask(this.parent.activity, new DeleteSmsTask2(this.parent.activity, BkavThreadActivity.getContext(this.parent.activity), list, BkavThreadActivity.getRestoreHandler(this.parent.activity)));
                BkavThreadActivity.getDeleteTask(this.parent.activity).execute(null, null, null);
            }
        }
    }
}
