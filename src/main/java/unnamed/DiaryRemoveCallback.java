/*
 * Confirm callback that removes the activity's selected diary entry. It opens the helper's
 * database, deletes the entry, sets the activity's next offset to the new count, and removes the
 * item from the adapter and refreshes it. It then starts a StartupRunnable on a new thread. Cancel
 * does nothing.
 */
package unnamed;

import com.braverex.antispam.PrivateDiaryActivity;

final class DiaryRemoveCallback
        implements ConfirmListener {
    final SpamListItemClickListener owner;

    DiaryRemoveCallback(SpamListItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onConfirm() {
        // Opened first because deleteEntry and count both use it.
        PrivateDiaryHelper.getInstance().openDatabase();
        PrivateDiaryHelper.deleteEntry(this.owner.activity.selectedItem);
        PrivateDiaryActivity.setNextOffset(this.owner.activity,
                PrivateDiaryHelper.count());
        PrivateDiaryActivity.getAdapter(this.owner.activity).remove(
                this.owner.activity.selectedItem);
        PrivateDiaryActivity.getAdapter(this.owner.activity)
                .notifyDataSetChanged();
        new Thread(new StartupRunnable(this)).start();
    }

    @Override
    public final void onCancel() {
    }
}
