/*
 * Saves the call-log checkbox state under backup_callog on every change, including setChecked from
 * code; WeeklyBackupCheckListener reads this key to require some content before it schedules.
 */
package unnamed;

import android.widget.CompoundButton;

final class CallLogCheckListener implements CompoundButton.OnCheckedChangeListener {

    private CallLogCheckListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    CallLogCheckListener(BackupFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        AppPrefs2.getInstance(fragment.getActivity()).
                putBoolean("backup_callog", flag);
    }

    final BackupFragment fragment;
}
