/*
 * Handles clicks on the merge-data checkbox. Checking it saves backup_mergedata at once;
 * unchecking it first shows a recommendation dialog, and MergeDialogCallback decides the stored
 * value.
 */
package unnamed;

import android.view.View;

final class MergeCheckClickListener implements View.OnClickListener {

    private MergeCheckClickListener(BackupFragment fragment) {
        this.fragment = fragment;
    }

    MergeCheckClickListener(BackupFragment fragment, byte unused) {
        this(fragment);
    }

    @Override
    public void onClick(View v) {
        // CompoundButton toggles its state before onClick runs, so isChecked is already the new
        // state; false here means the user has just unchecked it.
        if (!fragment.mergeDataCheckbox.isChecked()) {
            WidgetHelper.showDialogWithSubtitle(
                    fragment.getActivity(), fragment
                            .getString(StringResourceIds.recommendation),
                    fragment
                            .getString(StringResourceIds.confirm_merge_data_checkbox_uncheck),
                    new MergeDialogCallback(this));
        } else {
            AppPrefs2.getInstance(fragment
                    .getActivity())
                    .putBoolean("backup_mergedata",
                            fragment.mergeDataCheckbox.isChecked());
        }
    }

    final BackupFragment fragment;

}
