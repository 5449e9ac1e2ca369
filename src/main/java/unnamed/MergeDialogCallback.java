/*
 * Result handler for the merge recommendation dialog. Cancel stores false and leaves the box
 * unchecked; confirm stores true and checks the box again.
 */
package unnamed;

final class MergeDialogCallback implements ConfirmListener {

    MergeDialogCallback(MergeCheckClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCancel() {
        listener.fragment.getActivity();
        AppPrefs2.getInstance(listener.fragment
                .getActivity())
                .putBoolean("backup_mergedata", false);
    }

    @Override
    public void onConfirm() {
        AppPrefs2.getInstance(listener.fragment
                .getActivity())
                .putBoolean("backup_mergedata", true);
        // setChecked does not call the box's click listener, so checking it here does not reopen
        // the dialog.
        listener.fragment.mergeDataCheckbox.setChecked(true);
    }

    final MergeCheckClickListener listener;
}
