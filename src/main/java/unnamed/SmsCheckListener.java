/*
 * Saves the SMS checkbox state under backup_sms on every change, including setChecked from code;
 * WeeklyBackupCheckListener reads this key to require some content before it schedules.
 */
package unnamed;

import android.widget.CompoundButton;

final class SmsCheckListener implements CompoundButton.OnCheckedChangeListener {

    private SmsCheckListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    SmsCheckListener(BackupFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        AppPrefs2.getInstance(fragment.getActivity()).
                putBoolean("backup_sms", flag);
    }

    final BackupFragment fragment;
}
