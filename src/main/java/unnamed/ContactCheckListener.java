/*
 * Saves the contacts checkbox state under backup_contact on every change, including setChecked
 * from code; WeeklyBackupCheckListener reads this key to require some content before it schedules.
 */
package unnamed;

import android.widget.CompoundButton;

final class ContactCheckListener implements CompoundButton.OnCheckedChangeListener {

    private ContactCheckListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    ContactCheckListener(BackupFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        AppPrefs2.getInstance(fragment.getActivity()).
                putBoolean("backup_contact", flag);
    }

    final BackupFragment fragment;
}
