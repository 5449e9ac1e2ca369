/*
 * Clears the private diary after the user confirms. The stored rows are deleted, the list adapter
 * is emptied and the paging offset is reset to 0 before the first page reloads, and then
 * DiaryClearRunnable runs on a new thread. Cancelling does nothing.
 */
package unnamed;

import com.braverex.antispam.PrivateDiaryActivity;

public final class DiaryClearCallback implements ConfirmListener {
    final PrivateDiaryActivity activity;

    public DiaryClearCallback(PrivateDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        PrivateDiaryHelper.getInstance().openDatabase();
        PrivateDiaryHelper.deleteAll();
        PrivateDiaryActivity.getAdapter(activity).clear();
        PrivateDiaryActivity.setNextOffset(activity, 0);
        activity.loadNextPage();

        Thread thread = new Thread(new DiaryClearRunnable(this));
        thread.start();
    }

    @Override
    public final void onCancel() {
    }
}
