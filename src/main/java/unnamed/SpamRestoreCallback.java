package unnamed;

import com.braverex.antispam.SpamDiaryActivity;

/** "OK" on a blocked SMS puts it back in the inbox and white-lists its sender. */
final class SpamRestoreCallback implements ConfirmListener {

    final SpamDiaryActivity activity;

    SpamRestoreCallback(SpamDiaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConfirm() {
        activity.markNonSpam(activity);
    }

    @Override
    public final void onCancel() {
    }
}
