package unnamed;

import com.braverex.antispam.SpamDiaryActivity;

/** Confirmed "clear log": empties the spam diary and its list, then rewrites the backup. */
public final class SpamClearCallback implements ConfirmListener {

    final SpamDiaryActivity activity;

    public SpamClearCallback(SpamDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        SpamDiaryManager.getInstance(activity).refresh();
        SpamDiaryManager.deleteAll();
        SpamDiaryActivity.getAdapter(activity).clear();
        SpamDiaryActivity.setNextOffset(activity, 0);
        activity.loadNextPage();
        new Thread(new SpamReloadRunnable(activity)).start();
    }

    @Override
    public final void onCancel() {
    }
}
