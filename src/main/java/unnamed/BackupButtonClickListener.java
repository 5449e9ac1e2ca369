/*
 * Opens the backup panel of BackupFragment. It hides the menu and restore panels, shows the backup
 * panel and back button, sets each backup option checkbox from its stored preference, and enables
 * the start button. When setChecked changes a box's state, it fires the change listener attached
 * in onCreateView, so those listeners run here too and write the same values back.
 */
package unnamed;

import android.view.View;

final class BackupButtonClickListener implements View.OnClickListener {

    private BackupButtonClickListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    BackupButtonClickListener(BackupFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public void onClick(View v) {
        fragment.menuLayout.setVisibility(View.GONE);
        fragment.restoreButtonLayout.setVisibility(View.GONE);
        fragment.backupButtonLayout.setVisibility(View.VISIBLE);
        fragment.backButton.setVisibility(View.VISIBLE);
        fragment.titleText.setText(fragment.getString(
                StringResourceIds.backup_data));
        // These keys and defaults match the ones the checkbox listeners write. Only
        // backup_mergedata defaults to true, so with nothing stored, merge shows checked and every
        // other box unchecked.
        AppPrefs2 pref = AppPrefs2.getInstance(fragment.getActivity());
        if (pref.getBoolean("SaveFileInSDCARD", false)) {
            fragment.saveSdCheckbox.setChecked(true);
        } else {
            fragment.saveSdCheckbox.setChecked(false);
        }

        if (pref.getBoolean("SaveFileInServer", false)) {
            fragment.saveServerCheckbox.setChecked(true);
        } else {
            fragment.saveServerCheckbox.setChecked(false);
        }

        // If weekly_SMS_backup is true and the box was unchecked, the weekly listener sees both
        // true. It then only refills the stored day and hour texts and does not open the schedule
        // dialog.
        if (pref.getBoolean("weekly_SMS_backup", false)) {
            fragment.monthlyBackupCheckbox.setChecked(true);
        } else {
            fragment.monthlyBackupCheckbox.setChecked(false);
        }

        if (pref.getBoolean("backup_contact", false)) {
            fragment.contactsCheckbox.setChecked(true);
        } else {
            fragment.contactsCheckbox.setChecked(false);
        }

        if (pref.getBoolean("backup_sms", false)) {
            fragment.smsCheckbox.setChecked(true);
        } else {
            fragment.smsCheckbox.setChecked(false);
        }

        if (pref.getBoolean("backup_callog", false)) {
            fragment.callLogCheckbox.setChecked(true);
        } else {
            fragment.callLogCheckbox.setChecked(false);
        }

        // mergeDataCheckbox has a click listener, not a checked-change listener, so setChecked
        // here does not raise its confirmation dialog.
        if (pref.getBoolean("backup_mergedata", true)) {
            fragment.mergeDataCheckbox.setChecked(true);
        } else {
            fragment.mergeDataCheckbox.setChecked(false);
        }
        fragment.backupProcessButton.setEnabled(true);
    }

    final BackupFragment fragment;
}
